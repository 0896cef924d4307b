package com.windmill.sdk.splash;

/**
 * Stand-in for the Windmill SDK splash "eye" (the small view a splash may leave after closing).
 * Used as a type only; the stand-in never makes one.
 */
public interface IWMSplashEyeAd {
}
