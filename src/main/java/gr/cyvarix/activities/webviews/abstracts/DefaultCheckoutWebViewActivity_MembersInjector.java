/*
 * Fills the injected fields of a DefaultCheckoutWebViewActivity from two providers. injectMembers
 * sets the base class's remote config field through the base class's injector, then sets the
 * checkout presenter. Each value is taken from its provider when injection runs. The activity must
 * be injected before it uses either field.
 */
package gr.cyvarix.activities.webviews.abstracts;

import dagger.MembersInjector;

import gr.cyvarix.activities.abstracts.DefaultWebViewActivity_MembersInjector;
import gr.cyvarix.contracts.CheckoutWebViewContract;
import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Provider;

public final class DefaultCheckoutWebViewActivity_MembersInjector
    implements MembersInjector<DefaultCheckoutWebViewActivity> {
  private final Provider<RemoteConfigUtil> remoteConfigUtilProvider;

  private final Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider;

  public DefaultCheckoutWebViewActivity_MembersInjector(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider) {
    this.remoteConfigUtilProvider = remoteConfigUtilProvider;
    this.checkoutWebViewPresenterProvider = checkoutWebViewPresenterProvider;
  }

  /**
   * The static factory just calls the constructor, so callers can get the injector as a
   * MembersInjector without naming this class.
   */
  public static MembersInjector<DefaultCheckoutWebViewActivity> create(
      Provider<RemoteConfigUtil> remoteConfigUtilProvider,
      Provider<CheckoutWebViewContract.Presenter> checkoutWebViewPresenterProvider) {
    return new DefaultCheckoutWebViewActivity_MembersInjector(
        remoteConfigUtilProvider, checkoutWebViewPresenterProvider);
  }

  @Override
  public void injectMembers(DefaultCheckoutWebViewActivity instance) {
    DefaultWebViewActivity_MembersInjector.injectRemoteConfigUtil(
        instance, remoteConfigUtilProvider.get());
    // The base class's field is set first and the presenter second, so both are filled before
    // onCreate goes on to start the presenter.
    injectCheckoutWebViewPresenter(instance, checkoutWebViewPresenterProvider.get());
  }

  /**
   * Writes the protected field directly, which works because this class is in the same package as
   * the activity. Being static, it can also be called by other injectors that have the presenter
   * at hand.
   */
  public static void injectCheckoutWebViewPresenter(
      DefaultCheckoutWebViewActivity instance,
      CheckoutWebViewContract.Presenter checkoutWebViewPresenter) {
    instance.checkoutWebViewPresenter = checkoutWebViewPresenter;
  }
}
