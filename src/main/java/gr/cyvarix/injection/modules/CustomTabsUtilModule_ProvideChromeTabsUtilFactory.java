/*
 * Adapts CustomTabsUtilModule.provideChromeTabsUtil to a Factory by pulling an Activity and a
 * CustomTabsIntent from two providers and passing both to the module. The intent provider may
 * itself depend on the same Activity, so both values normally come from one activity-level graph.
 * A null result from the module throws NullPointerException.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;
import android.support.customtabs.CustomTabsIntent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.customtabs.CustomTabsUtil;

import javax.inject.Provider;

public final class CustomTabsUtilModule_ProvideChromeTabsUtilFactory
    implements Factory<CustomTabsUtil> {
  private final CustomTabsUtilModule module;

  private final Provider<Activity> contextProvider;

  /**
   * Delivers the intent that the module's own provideCustomTabsIntent builds when wired through
   * the graph.
   */
  private final Provider<CustomTabsIntent> customTabsIntentProvider;

  public CustomTabsUtilModule_ProvideChromeTabsUtilFactory(
      CustomTabsUtilModule module,
      Provider<Activity> contextProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.customTabsIntentProvider = customTabsIntentProvider;
  }

  @Override
  public CustomTabsUtil get() {
    // Arguments are evaluated left to right, so the Activity is fetched before the intent. Every
    // get() builds a new CustomTabsUtil, because no instance is kept here.
    return Preconditions.checkNotNull(
        module.provideChromeTabsUtil(contextProvider.get(), customTabsIntentProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CustomTabsUtilModule_ProvideChromeTabsUtilFactory create(
      CustomTabsUtilModule module,
      Provider<Activity> contextProvider,
      Provider<CustomTabsIntent> customTabsIntentProvider) {
    return new CustomTabsUtilModule_ProvideChromeTabsUtilFactory(
        module, contextProvider, customTabsIntentProvider);
  }

  /**
   * Lets a caller that already has the Activity and intent skip both providers; the null check is
   * unchanged.
   */
  public static CustomTabsUtil proxyProvideChromeTabsUtil(
      CustomTabsUtilModule instance, Activity context, CustomTabsIntent customTabsIntent) {
    return Preconditions.checkNotNull(
        instance.provideChromeTabsUtil(context, customTabsIntent),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
