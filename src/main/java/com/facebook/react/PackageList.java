/*
 * Each call to getPackages returns a new mutable list holding the core package first and the
 * splash-screen package second. The constructor ignores its host argument.
 */
package com.facebook.react;

import com.facebook.react.shell.MainReactPackage;

import org.devio.rn.splashscreen.SplashScreenReactPackage;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The native packages the app depends on. In a React Native project the build generates this class;
 * here it is kept by hand.
 */
public class PackageList {
  public PackageList(ReactNativeHost reactNativeHost) {
  }

  public ArrayList<ReactPackage> getPackages() {
    return new ArrayList<>(Arrays.<ReactPackage>asList(
      new MainReactPackage(),
      new SplashScreenReactPackage()));
  }
}
