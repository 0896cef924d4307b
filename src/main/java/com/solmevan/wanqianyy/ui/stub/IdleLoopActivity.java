/*
 * Shows a single screen by inflating a fixed layout when the activity is created. The other public
 * methods are independent of each other and of that screen: they print a fixed line, return the
 * current time as a Date, compare successive clock readings, throw a wrapped exception, or run an
 * empty loop. None of them reads or writes any field, so they can be called in any order.
 */
package com.solmevan.wanqianyy.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.solmevan.wanqianyy.R;

import java.util.Date;

public class IdleLoopActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Activity requires this super call, and the framework throws if onCreate returns without
		// it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wqyy_com_solmevan_wanqianyy_ui_ynyntob40_activity_zpadgib34);
	}

	/**
	 * The args array is ignored, and each of the five printHello variants writes the same "Hello"
	 * line to standard output.
	 */
	public static void printHello1(String[] args) {
		System.out.println("Hello");
	}
	public static void printHello2(String[] args) {
		System.out.println("Hello");
	}
	public static void printHello3(String[] args) {
		System.out.println("Hello");
	}
	public static void printHello4(String[] args) {
		System.out.println("Hello");
	}
	public static void printHello5(String[] args) {
		System.out.println("Hello");
	}


	/**
	 * Each call builds a new Date from the current wall-clock time, so two calls made a moment
	 * apart can return different values.
	 */
	public Date getNow() {
		return new Date();
	}
	public Date getCurrentDate() {
		return new Date();
	}
	public Date getSystemDate() {
		return new Date();
	}

	public void checkTimeFlow1() {
		long start = System.currentTimeMillis();

		// Each test reads the clock again, so start is compared with up to two later readings. At
		// millisecond resolution an immediate equal reading is common, which selects the middle
		// branch, and only a backward clock adjustment selects the first.
		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public void checkTimeFlow2() {
		long start = System.currentTimeMillis();

		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public void checkTimeFlow3() {
		long start = System.currentTimeMillis();

		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}
	public void checkTimeFlow4() {
		long start = System.currentTimeMillis();

		if (System.currentTimeMillis() < start) {
			System.out.println("Time travelling, woo hoo!");
		} else if (System.currentTimeMillis() == start) {
			System.out.println("Time stood still!");
		} else {
			System.out.println("Ok, time still moving forward");
		}
	}

	public void throwFailure1() {
		try {
			// The checked exception is caught at once and rethrown wrapped, so every call ends in
			// a RuntimeException whose cause carries "Failed", and no throws clause is needed.
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	public void throwFailure2() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	public void throwFailure3() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}
	public void throwFailure4() {
		try {
			throw new Exception("Failed");
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void idleLoop1() {
		// Ten iterations with an empty body and no side effects.
		for (int i = 0; i < 10; i++) {}
	}
	public void idleLoop2() {
		for (int i = 0; i < 10; i++) {}
	}
	public void idleLoop3() {
		for (int i = 0; i < 10; i++) {}
	}
	public void idleLoop4() {
		for (int i = 0; i < 10; i++) {}
	}

}
