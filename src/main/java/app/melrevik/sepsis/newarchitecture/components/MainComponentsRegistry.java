/*
 * Calling register binds a native counterpart to the given ComponentFactory and returns the Java
 * owner of that binding. The class's static block loads the shared sepsis_appmodules library the
 * first time the class is used, which is before any instance exists. As a result, the native
 * initHybrid can always be resolved by the time the private constructor calls it.
 */
package app.melrevik.sepsis.newarchitecture.components;

import com.facebook.jni.HybridData;
import com.facebook.proguard.annotations.DoNotStrip;
import com.facebook.react.fabric.ComponentFactory;
import com.facebook.soloader.SoLoader;

/**
 * The app's Fabric components, registered into the ComponentFactory after the core ones. Its native
 * half is in src/main/jni.
 */
@DoNotStrip
public class MainComponentsRegistry {
  static {
    SoLoader.loadLibrary("sepsis_appmodules");
  }

  /**
   * Holds the pointer to the native half. The DoNotStrip annotations keep this field and the
   * native-facing members under their names through shrinking, so JNI code can still find them.
   */
  @DoNotStrip private final HybridData mHybridData;

  @DoNotStrip
  private native HybridData initHybrid(ComponentFactory componentFactory);

  @DoNotStrip
  private MainComponentsRegistry(ComponentFactory componentFactory) {
    mHybridData = initHybrid(componentFactory);
  }

  @DoNotStrip
  public static MainComponentsRegistry register(ComponentFactory componentFactory) {
    return new MainComponentsRegistry(componentFactory);
  }
}
