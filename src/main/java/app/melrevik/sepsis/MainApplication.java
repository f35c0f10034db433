/*
 * Android application object that creates the app's single React Native host when the object is
 * constructed and returns that same host on every call. On process start it copies the build's
 * new-architecture switch into React's TurboModule flag, then initializes SoLoader.
 */
package app.melrevik.sepsis;

import android.app.Application;

import app.melrevik.sepsis.newarchitecture.MainApplicationReactNativeHost;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.config.ReactFeatureFlags;
import com.facebook.soloader.SoLoader;

public class MainApplication extends Application implements ReactApplication {

  /**
   * The host is built in the field initializer, so it exists before onCreate runs.
   */
  private final ReactNativeHost mReactNativeHost = new MainApplicationReactNativeHost(this);

  @Override
  public ReactNativeHost getReactNativeHost() {
    return mReactNativeHost;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ReactFeatureFlags.useTurboModules = BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
    SoLoader.init(this, /* native exopackage */ false);
  }
}
