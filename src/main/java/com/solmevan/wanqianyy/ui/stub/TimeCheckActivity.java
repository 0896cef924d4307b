/*
 * Displays one screen by setting a fixed layout in onCreate, and holds groups of standalone public
 * methods that touch no instance state. They print a constant greeting, return a fresh Date for
 * the current moment, classify how the system clock moved between two reads, raise a
 * RuntimeException wrapping a checked one, or loop without effect. Because nothing is shared
 * between them, each can be called alone and in any order.
 */
package com.solmevan.wanqianyy.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.solmevan.wanqianyy.R;

import java.util.Date;

public class TimeCheckActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The superclass call must come first; the framework reports an error if an Activity's
		// onCreate skips it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wqyy_com_solmevan_wanqianyy_ui_ynyntob40_activity_zkeymg6);
	}

	/**
	 * All six printHello methods ignore their argument array and print the identical line, so they
	 * differ only by name.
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
	public static void printHello6(String[] args) {
		System.out.println("Hello");
	}


	/**
	 * The five Date getters behave the same way: each allocates a new Date set to the time of the
	 * call, at millisecond precision.
	 */
	public Date getNow() {
		return new Date();
	}
	public Date getCurrentDate() {
		return new Date();
	}
	public Date getClockDate() {
		return new Date();
	}
	public Date getSystemDate() {
		return new Date();
	}
	public Date getTimestamp() {
		return new Date();
	}

	public void checkTimeFlow1() {
		long start = System.currentTimeMillis();

		// The clock is sampled anew in each condition. If the first later sample equals start, the
		// second test takes yet another sample, so the reported branch depends on timing between
		// calls. Backward wall-clock changes are the only way to reach the first message.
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
	public void checkTimeFlow5() {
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
			// The thrown Exception never leaves the method unwrapped: the catch turns it into an
			// unchecked RuntimeException with the original as its cause, so callers need not
			// declare it.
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

	/**
	 * Runs i from 0 to 9 and discards it; nothing is computed or stored.
	 */
	public void idleLoop() {
		for (int i = 0; i < 10; i++) {
			// do nothing
		}
	}

}
