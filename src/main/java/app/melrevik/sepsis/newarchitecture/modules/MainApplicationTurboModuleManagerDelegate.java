/*
 * TurboModule delegate for the app's packages. React Native gets it only through the nested
 * Builder, which passes on the context and the package list unchanged. Its native half comes from
 * sepsis_appmodules, the same library that MainComponentsRegistry loads. The base delegate's
 * constructor calls maybeLoadOtherSoLibraries before initHybrid, so the library is already loaded
 * when the native method is bound.
 */
package app.melrevik.sepsis.newarchitecture.modules;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.soloader.SoLoader;

import java.util.List;

/**
 * The app's TurboModule delegate: the packages' Java TurboModules, and the C++ ones from its native
 * half in src/main/jni.
 */
public class MainApplicationTurboModuleManagerDelegate
    extends ReactPackageTurboModuleManagerDelegate {

  protected MainApplicationTurboModuleManagerDelegate(
      ReactApplicationContext reactApplicationContext, List<ReactPackage> packages) {
    super(reactApplicationContext, packages);
  }

  @Override
  protected native HybridData initHybrid();

  @Override
  protected synchronized void maybeLoadOtherSoLibraries() {
    // Loading a library SoLoader has already loaded does nothing, so this call is harmless even
    // when the component registry got there first.
    SoLoader.loadLibrary("sepsis_appmodules");
  }

  /**
   * The host test checks that the host returns a Builder of this type, which is the only way this
   * delegate gets created.
   */
  public static class Builder extends ReactPackageTurboModuleManagerDelegate.Builder {
    @Override
    protected MainApplicationTurboModuleManagerDelegate build(
        ReactApplicationContext context, List<ReactPackage> packages) {
      return new MainApplicationTurboModuleManagerDelegate(context, packages);
    }
  }
}
