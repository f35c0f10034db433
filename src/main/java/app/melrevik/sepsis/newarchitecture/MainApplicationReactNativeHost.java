/*
 * Configures the React Native host for the new architecture. Developer support follows the debug
 * build flag, packages come from the autolinked list, and the JS entry module is "index".
 * TurboModules are built through the app's own delegate builder. The JSI module package supplies
 * one spec, a UIManager provider that fills a Fabric component factory with core and app
 * components and builds a view manager registry from this host's instance manager. That provider
 * is created only when getJSIModuleProvider is called for the given application context.
 */
package app.melrevik.sepsis.newarchitecture;

import android.app.Application;

import app.melrevik.sepsis.BuildConfig;
import app.melrevik.sepsis.newarchitecture.components.MainComponentsRegistry;
import app.melrevik.sepsis.newarchitecture.modules.MainApplicationTurboModuleManagerDelegate;

import com.facebook.react.PackageList;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactPackageTurboModuleManagerDelegate;
import com.facebook.react.bridge.JSIModulePackage;
import com.facebook.react.bridge.JSIModuleProvider;
import com.facebook.react.bridge.JSIModuleSpec;
import com.facebook.react.bridge.JSIModuleType;
import com.facebook.react.bridge.JavaScriptContextHolder;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.UIManager;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.react.fabric.CoreComponentsRegistry;
import com.facebook.react.fabric.FabricJSIModuleProvider;
import com.facebook.react.fabric.ReactNativeConfig;
import com.facebook.react.uimanager.ViewManagerRegistry;

import java.util.ArrayList;
import java.util.List;

public class MainApplicationReactNativeHost extends ReactNativeHost {
  public MainApplicationReactNativeHost(Application application) {
    super(application);
  }

  @Override
  public boolean getUseDeveloperSupport() {
    return BuildConfig.DEBUG;
  }

  @Override
  protected List<ReactPackage> getPackages() {
    // The autolinked list is returned as is; manually linked packages would be appended here.
    @SuppressWarnings("UnnecessaryLocalVariable")
    List<ReactPackage> packages = new PackageList(this).getPackages();
    // Packages that cannot be autolinked yet can be added manually here
    
    return packages;
  }

  @Override
  protected String getJSMainModuleName() {
    return "index";
  }

  @Override
  protected ReactPackageTurboModuleManagerDelegate.Builder getReactPackageTurboModuleManagerDelegateBuilder() {
    // TurboModule lookups go through the app's own delegate builder.
    return new MainApplicationTurboModuleManagerDelegate.Builder();
  }

  @Override
  protected JSIModulePackage getJSIModulePackage() {
    return 
      new 
        JSIModulePackage() {
          @Override
          public List<JSIModuleSpec> getJSIModules(
            final ReactApplicationContext reactApplicationContext,
            final JavaScriptContextHolder jsContext) {
              // This list ends up with exactly one spec, the Fabric UIManager.
              final List<JSIModuleSpec> specs = new ArrayList<>();

                specs.add(
                  new JSIModuleSpec() {
                    @Override
                    public JSIModuleType getJSIModuleType() {
                      return JSIModuleType.UIManager;
                    }
                    @Override
                    public JSIModuleProvider<UIManager> getJSIModuleProvider() {
                      final ComponentFactory componentFactory = new ComponentFactory();
                      // Core components are registered first, then the app's own components, both
                      // into the same factory.
                      CoreComponentsRegistry.register(componentFactory);

                      MainComponentsRegistry.register(componentFactory);

                      // The enclosing host's instance manager supplies the view managers for this
                      // application context.
                      final ReactInstanceManager reactInstanceManager = MainApplicationReactNativeHost.this.getReactInstanceManager();

                      ViewManagerRegistry viewManagerRegistry =
                      new ViewManagerRegistry(
                        reactInstanceManager.getOrCreateViewManagers(
                          reactApplicationContext));

                      // The Fabric provider takes the filled factory, the default Fabric config
                      // and the registry built above.
                      return new FabricJSIModuleProvider(
                      reactApplicationContext,
                      componentFactory,
                      ReactNativeConfig.DEFAULT_CONFIG,
                      viewManagerRegistry);
                    }
                  });
              // Only the UIManager module is returned.
              return specs;
            }
          };
     }
  }
