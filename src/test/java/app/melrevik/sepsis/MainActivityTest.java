/*
 * Robolectric tests that launch MainActivity and check its theme for the day and night qualifiers,
 * the splash dialog, and the settings of the React root view. They also check that a night-mode
 * switch recreates the activity, and that React reloads only when the locale changes. A reload is
 * detected by searching the log for the message that ReactInstanceManager writes when it recreates
 * its context.
 */
package app.melrevik.sepsis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.view.ViewGroup;

import com.facebook.common.logging.FLog;
import com.facebook.react.ReactRootView;
import com.facebook.react.uimanager.common.UIManagerType;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  @Config(qualifiers = "notnight")
  public void launchesInDayModeWithTheLightTheme() {
    assertLaunches(R.style.LightTheme);
  }

  @Test
  @Config(qualifiers = "night")
  public void launchesInNightModeWithTheDarkTheme() {
    assertLaunches(R.style.DarkTheme);
  }

  private static void assertLaunches(int theme) {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    // The theme is read from the shadow, so the check does not depend on how the activity applies
    // it.
    assertEquals(theme, (int) shadowOf(activity).callGetThemeResId());
    // The splash screen shows as a dialog, so the latest dialog must still be showing right after
    // setup.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    ReactRootView root =
        (ReactRootView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals("Sepsis", root.getJSModuleName());
    assertEquals(UIManagerType.DEFAULT, root.getUIManagerType());
    // Null app properties mean the root view was started with no launch options at all.
    assertNull("no concurrentRoot launch option", root.getAppProperties());
  }

  @Test
  @Config(qualifiers = "notnight")
  public void aNightModeSwitchRecreatesTheActivityInTheDarkTheme() {
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity dayActivity = controller.get();
    // Changing the qualifier alters the global configuration. The no-argument configurationChange
    // then applies it, and because the activity is replaced, its theme is chosen again from
    // scratch.
    RuntimeEnvironment.setQualifiers("night");
    controller.configurationChange();
    assertNotSame(dayActivity, controller.get());
    assertEquals(R.style.DarkTheme, (int) shadowOf(controller.get()).callGetThemeResId());
  }

  @Test
  public void onlyALocaleChangeReloadsReact() {
    // Verbose level is needed for FLog to record the recreate message; without it reactReloaded
    // would always be false.
    FLog.setMinimumLoggingLevel(FLog.VERBOSE);
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity activity = controller.get();
    Configuration config = new Configuration(activity.getResources().getConfiguration());
    // currentLocale is a static value that MainActivity sets at launch in Locale.toString form,
    // for example en_US.
    String launchLocale = MainActivity.currentLocale;
    assertEquals(config.locale.toString(), launchLocale);

    config.orientation = Configuration.ORIENTATION_LANDSCAPE;
    // Swapping width and height imitates a rotation, a change other than locale, which must keep
    // the same activity and must not reload React.
    config.screenWidthDp = config.screenHeightDp;
    config.screenHeightDp = activity.getResources().getConfiguration().screenWidthDp;
    // Clearing the log ensures messages written during launch cannot count as a reload.
    ShadowLog.clear();
    controller.configurationChange(config);
    assertSame(activity, controller.get());
    assertFalse(reactReloaded());
    assertEquals(launchLocale, MainActivity.currentLocale);

    // The configuration still carries the rotated values from the previous step, so the locale is
    // the only difference from the current one.
    config.setLocale(Locale.FRANCE);
    controller.configurationChange(config);
    assertSame(activity, controller.get());
    assertTrue(reactReloaded());
    assertEquals("fr_FR", MainActivity.currentLocale);
  }

  private static boolean reactReloaded() {
    return ShadowLog.getLogs().stream()
        .anyMatch(log -> log.msg.equals("ReactInstanceManager.recreateReactContextInBackground()"));
  }
}
