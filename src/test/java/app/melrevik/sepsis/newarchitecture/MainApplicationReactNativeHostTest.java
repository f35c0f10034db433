/*
 * Checks what the application's host gives React Native: two packages in order, with the core
 * package first and the splash screen second. It also checks that developer support is off, that
 * the JS entry module is "index", that the TurboModule builder is the app's own, and that exactly
 * one JSI module is present, the UIManager.
 */
package app.melrevik.sepsis.newarchitecture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.melrevik.sepsis.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.devsupport.DisabledDevSupportManager;
import com.facebook.react.shell.MainReactPackage;

import java.util.List;

import org.devio.rn.splashscreen.SplashScreenReactPackage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationReactNativeHostTest {

  @Test
  public void theAppsHostHandsReactNativeItsPackagesAndNewArchitectureParts() {
    Application application = RuntimeEnvironment.getApplication();
    // This cast holds only because MainApplication builds a MainApplicationReactNativeHost; any
    // other host would make it throw.
    MainApplicationReactNativeHost host =
        (MainApplicationReactNativeHost) ((ReactApplication) application).getReactNativeHost();

    List<ReactPackage> packages = host.getPackages();
    assertEquals(2, packages.size());
    assertTrue(packages.get(0) instanceof MainReactPackage);
    assertTrue(packages.get(1) instanceof SplashScreenReactPackage);
    assertFalse(host.getUseDeveloperSupport());
    // With developer support off, the instance manager gets the disabled dev-support manager, so
    // no dev menu or packager connection is set up.
    assertTrue(
        host.getReactInstanceManager().getDevSupportManager() instanceof DisabledDevSupportManager);
    assertEquals("index", host.getJSMainModuleName());
    assertTrue(
        host.getReactPackageTurboModuleManagerDelegateBuilder()
            instanceof MainApplicationTurboModuleManagerDelegate.Builder);

    // The second argument, the JavaScript context holder, is passed as null; the test needs only
    // the list of specs and runs no JS.
    List<JSIModuleSpec> specs =
        host.getJSIModulePackage().getJSIModules(new ReactApplicationContext(application), null);
    assertEquals(1, specs.size());
    assertEquals(JSIModuleType.UIManager, specs.get(0).getJSIModuleType());
  }
}
