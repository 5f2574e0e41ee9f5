/*
 * Builds the checkout web view presenter on demand. It pulls an AppDatabase, an Activity and a
 * RemoteConfigUtil from injected providers and hands them to
 * PresenterModule.provideCheckoutWebViewPresenter. The instance path resolves them through get(),
 * while the static proxy method accepts already-resolved values so callers can skip the providers.
 * Both paths reject a null result.
 */
package gr.cyvarix.injection.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class PresenterModule_ProvideCheckoutWebViewPresenterFactory implements Factory<CheckoutWebViewContract.Presenter> {
  /**
   * The module's provide method does the actual construction; this factory only supplies its
   * arguments.
   */
  private final PresenterModule module;

  private final Provider<AppDatabase> appDatabaseProvider;

  private final Provider<Activity> contextProvider;

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  public PresenterModule_ProvideCheckoutWebViewPresenterFactory(
      PresenterModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Activity> contextProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    this.module = module;
    this.appDatabaseProvider = appDatabaseProvider;
    this.contextProvider = contextProvider;
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
  }

  @Override
  public CheckoutWebViewContract.Presenter get() {
    // Each call asks every provider again, in argument order, so each get() does a fresh lookup. A
    // null from the module throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideCheckoutWebViewPresenter(
            appDatabaseProvider.get(), contextProvider.get(), remoteConfigUtilProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideCheckoutWebViewPresenterFactory create(
      PresenterModule module,
      Provider<AppDatabase> appDatabaseProvider,
      Provider<Activity> contextProvider,
      Provider<RemoteConfigUtil> remoteConfigUtilProvider) {
    return new PresenterModule_ProvideCheckoutWebViewPresenterFactory(
        module, appDatabaseProvider, contextProvider, remoteConfigUtilProvider);
  }

  /**
   * Same null rule as get(), but the caller passes the module and all three dependencies directly.
   */
  public static CheckoutWebViewContract.Presenter proxyProvideCheckoutWebViewPresenter(
      PresenterModule instance,
      AppDatabase appDatabase,
      Activity context,
      RemoteConfigUtil remoteConfigUtil) {
    return Preconditions.checkNotNull(
        instance.provideCheckoutWebViewPresenter(appDatabase, context, remoteConfigUtil),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
