/*
 * Hosts the React Native component "Sepsis" in an Android activity, picking a light or dark theme
 * from the system night mode, and reloads the React context in the background when the device
 * locale changes. The nested delegate turns on the Fabric root view and concurrent root only when
 * the new-architecture build flag is set. The static currentLocale is shared state: onCreate sets
 * it, and onConfigurationChanged compares against it.
 */
package app.melrevik.sepsis;

import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {

  @Override
  protected String getMainComponentName() {
    return "Sepsis";
  }

  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new MainActivityDelegate(this, getMainComponentName());
  }

  public static class MainActivityDelegate extends ReactActivityDelegate {
    public MainActivityDelegate(ReactActivity activity, String mainComponentName) {
      super(activity, mainComponentName);
    }

    @Override
    protected ReactRootView createRootView() {
      // The Fabric switch and the concurrent-root switch below both follow the same build flag, so
      // the two stay in step.
      ReactRootView reactRootView = new ReactRootView(getContext());
      reactRootView.setIsFabric(BuildConfig.IS_NEW_ARCHITECTURE_ENABLED);
      return reactRootView;
    }

    @Override
    protected boolean isConcurrentRootEnabled() {
      return BuildConfig.IS_NEW_ARCHITECTURE_ENABLED;
    }
  }
  /**
   * Being static, this value outlives a single activity instance within the process.
   */
  static String currentLocale;
  @Override
    protected void onCreate(Bundle savedInstanceState) {

      // Picks the theme matching the system's dark or light mode on loading

      int currentNightMode = getResources().getConfiguration().uiMode
      & Configuration.UI_MODE_NIGHT_MASK;

      switch (currentNightMode) {
        case Configuration.UI_MODE_NIGHT_NO:
           setTheme(R.style.LightTheme);
          break;
        case Configuration.UI_MODE_NIGHT_YES:
          setTheme(R.style.DarkTheme);
          break;
        // An undefined or unrecognised night mode falls back to the light theme, the same as
        // UI_MODE_NIGHT_NO.
        default:
            setTheme(R.style.LightTheme);
           break;
      }
        

  
    // The theme is set before super.onCreate so it is in place when the window is created.
    SplashScreen.show(this);

  // Remembers the locale so a language change can reload the React context
  currentLocale = getResources().getConfiguration().locale.toString();
  // Passing null rather than savedInstanceState means the activity starts without restoring any
  // saved instance state.
  super.onCreate(null); 
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
      super.onConfigurationChanged(newConfig);
      String newlocale = newConfig.locale.toString();
      // Only a locale change causes a reload; for example, moving from "en_US" to "de_DE" rebuilds
      // the React context, while a dark-mode switch alone does not.
      if (!currentLocale.equals(newlocale)) {
          currentLocale = newlocale;
          getReactInstanceManager().recreateReactContextInBackground();
      }
  }
}
