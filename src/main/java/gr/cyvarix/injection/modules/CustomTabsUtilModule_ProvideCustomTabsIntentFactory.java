/*
 * Wraps CustomTabsUtilModule.provideCustomTabsIntent as a Factory, resolving the Activity from
 * contextProvider on each get() and rejecting a null intent with a NullPointerException.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.support.customtabs.CustomTabsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CustomTabsUtilModule_ProvideCustomTabsIntentFactory
    implements Factory<CustomTabsIntent> {
  private final CustomTabsUtilModule module;

  private final Provider<Activity> contextProvider;

  public CustomTabsUtilModule_ProvideCustomTabsIntentFactory(
      CustomTabsUtilModule module, Provider<Activity> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CustomTabsIntent get() {
    // Each call builds a new CustomTabsIntent from whichever Activity the provider returns at that
    // moment.
    return Preconditions.checkNotNull(
        module.provideCustomTabsIntent(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomTabsUtilModule_ProvideCustomTabsIntentFactory create(
      CustomTabsUtilModule module, Provider<Activity> contextProvider) {
    return new CustomTabsUtilModule_ProvideCustomTabsIntentFactory(module, contextProvider);
  }

  /**
   * Static variant for a caller holding both the module and the Activity; it applies the same null
   * check as get().
   */
  public static CustomTabsIntent proxyProvideCustomTabsIntent(
      CustomTabsUtilModule instance, Activity context) {
    return Preconditions.checkNotNull(
        instance.provideCustomTabsIntent(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
