/*
 * Stand-in for React Native's native runtime under Robolectric. Its JS engine and bridge are Android
 * .so files that can't load on the JVM, and SoLoader.init throws there. This Robolectric shadow of
 * SoLoader makes init switch on SoLoader's own test mode, in which every library load is a no-op; the
 * first native call (React's context thread, WritableNativeMap.initHybrid) then ends that thread.
 * Registered in src/test/resources/robolectric.properties.
 */
package app.melrevik.sepsis;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {
  @Implementation
  protected static void init(Context context, boolean nativeExopackage) {
    // Both arguments are ignored, while the real SoLoader.init uses the context to find the app's
    // native libraries.
    SoLoader.setInTestMode();
  }
}
