/*
 * Fills both injected fields of FerryCheckoutWebViewActivity. The RemoteConfigUtil field it
 * inherits is set through the parent class's injector, and the presenter is set here. Each
 * injectMembers call takes a fresh get() from each provider.
 */
package gr.cyvarix.activities.ferries;

import dagger.MembersInjector;

import gr.cyvarix.activities.abstracts.DefaultWebViewActivity_MembersInjector;
import gr.cyvarix.contracts.ferries.FerryCheckoutContract;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class FerryCheckoutWebViewActivity_MembersInjector
    implements MembersInjector<FerryCheckoutWebViewActivity> {

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<FerryCheckoutContract.Presenter> ferryCheckoutPresenterProvider;

  public FerryCheckoutWebViewActivity_MembersInjector(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<FerryCheckoutContract.Presenter> ferryCheckoutPresenterProvider) {
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.ferryCheckoutPresenterProvider = ferryCheckoutPresenterProvider;
  }

  public static MembersInjector<FerryCheckoutWebViewActivity> create(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<FerryCheckoutContract.Presenter> ferryCheckoutPresenterProvider) {
    return new FerryCheckoutWebViewActivity_MembersInjector(remoteConfigUtilProvider,
        ferryCheckoutPresenterProvider);
  }

  @Override
  public void injectMembers(FerryCheckoutWebViewActivity instance) {
    // The inherited field is set first, through the parent injector's static helper rather than by
    // assigning it again here.
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, remoteConfigUtilProvider.get());
    injectFerryCheckoutPresenter(instance, ferryCheckoutPresenterProvider.get());
  }

  /**
   * Static so that callers can inject the presenter without an injector instance.
   */
  public static void injectFerryCheckoutPresenter(FerryCheckoutWebViewActivity instance,
      FerryCheckoutContract.Presenter ferryCheckoutPresenter) {
    // Direct assignment, so the field must not be private and the activity must stay in this
    // package.
    instance.ferryCheckoutPresenter = ferryCheckoutPresenter;
  }
}
