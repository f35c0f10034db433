// The native halves of the app's new-architecture registries, whose Java halves are
// newarchitecture.components.MainComponentsRegistry and
// newarchitecture.modules.MainApplicationTurboModuleManagerDelegate. The app declares no Fabric
// component and no TurboModule of its own: both hand on React Native's core ones.

#include <CoreComponentsRegistry.h>
#include <ReactCommon/TurboModuleManagerDelegate.h>
#include <fbjni/fbjni.h>
#include <rncore.h>

namespace facebook {
namespace react {

class MainComponentsRegistry : public jni::HybridClass<MainComponentsRegistry> {
 public:
  constexpr static auto kJavaDescriptor =
      "Lapp/melrevik/sepsis/newarchitecture/components/MainComponentsRegistry;";

  static void registerNatives() {
    registerHybrid({makeNativeMethod("initHybrid", MainComponentsRegistry::initHybrid)});
  }

 private:
  friend HybridBase;

  static jni::local_ref<jhybriddata> initHybrid(
      jni::alias_ref<jhybridobject>,
      ComponentFactory *delegate) {
    delegate->buildRegistryFunction =
        [](EventDispatcher::Weak const &eventDispatcher,
           ContextContainer::Shared const &contextContainer) {
          return CoreComponentsRegistry::sharedProviderRegistry()
              ->createComponentDescriptorRegistry(
                  {eventDispatcher, contextContainer, nullptr});
        };
    return makeCxxInstance();
  }
};

class MainApplicationTurboModuleManagerDelegate
    : public jni::HybridClass<
          MainApplicationTurboModuleManagerDelegate,
          TurboModuleManagerDelegate> {
 public:
  static constexpr auto kJavaDescriptor =
      "Lapp/melrevik/sepsis/newarchitecture/modules/MainApplicationTurboModuleManagerDelegate;";

  static void registerNatives() {
    registerHybrid({makeNativeMethod(
        "initHybrid", MainApplicationTurboModuleManagerDelegate::initHybrid)});
  }

  std::shared_ptr<TurboModule> getTurboModule(
      const std::string &,
      const std::shared_ptr<CallInvoker> &) override {
    return nullptr;
  }

  std::shared_ptr<TurboModule> getTurboModule(
      const std::string &name,
      const JavaTurboModule::InitParams &params) override {
    return rncore_ModuleProvider(name, params);
  }

 private:
  friend HybridBase;

  static jni::local_ref<jhybriddata> initHybrid(jni::alias_ref<jhybridobject>) {
    return makeCxxInstance();
  }
};

} // namespace react
} // namespace facebook

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *) {
  return facebook::jni::initialize(vm, [] {
    facebook::react::MainApplicationTurboModuleManagerDelegate::registerNatives();
    facebook::react::MainComponentsRegistry::registerNatives();
  });
}
