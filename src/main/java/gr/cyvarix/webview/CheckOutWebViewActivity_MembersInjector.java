/*
 * Fills CheckOutWebViewActivity's injected fields from providers whenever injectMembers is called.
 * Remote config and the presenter are set through the parent classes' injector helpers, then
 * flightApiManager directly. Each injection calls get() on every provider, so scoping decides
 * whether instances are shared.
 */
package gr.cyvarix.webview;

import dagger.MembersInjector;

import gr.cyvarix.activities.abstracts.DefaultWebViewActivity_MembersInjector;
import gr.cyvarix.activities.webviews.abstracts.DefaultCheckoutWebViewActivity_MembersInjector;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class CheckOutWebViewActivity_MembersInjector
    implements MembersInjector<CheckOutWebViewActivity> {

  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider;

  private final Provider<FlightApiManager> flightApiManagerProvider;

  public CheckOutWebViewActivity_MembersInjector(Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider,
      Provider<FlightApiManager> flightApiManagerProvider) {
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.checkoutWebViewPresenterProvider = checkoutWebViewPresenterProvider;
    this.flightApiManagerProvider = flightApiManagerProvider;
  }

  /**
   * Static factory equivalent to calling the constructor with the same three providers.
   */
  public static MembersInjector<CheckOutWebViewActivity> create(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider,
      Provider<FlightApiManager> flightApiManagerProvider) {
    return new CheckOutWebViewActivity_MembersInjector(remoteConfigUtilProvider, checkoutWebViewPresenterProvider,
        flightApiManagerProvider);
  }

  /**
   * Parent-class fields are filled before this class's own field.
   */
  @Override
  public void injectMembers(CheckOutWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(instance, remoteConfigUtilProvider.get());
    DefaultCheckoutWebViewActivity_MembersInjector.injectCheckoutWebViewPresenter(instance,
        checkoutWebViewPresenterProvider.get());
    injectFlightApiManager(instance, flightApiManagerProvider.get());
  }

  /**
   * Assigns the field directly, which works because flightApiManager is package-private and this
   * class shares the package.
   */
  public static void injectFlightApiManager(CheckOutWebViewActivity instance,
      FlightApiManager flightApiManager) {
    instance.flightApiManager = flightApiManager;
  }
}
