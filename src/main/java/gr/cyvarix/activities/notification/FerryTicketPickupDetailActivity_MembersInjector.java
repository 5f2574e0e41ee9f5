/*
 * Fills the two injected fields of a FerryTicketPickupDetailActivity. The providers are held from
 * construction. injectMembers takes one value from each, the presenter first and the application
 * configuration second. It writes each value through a static setter straight into the activity's
 * package-private field. The activity calls this injection at the start of onCreate, before it
 * starts the presenter or reads appConfig, so both must be set by then.
 */
package gr.cyvarix.activities.notification;

import dagger.MembersInjector;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.contracts.ferries.FerryTicketPickupDetailContract;

import javax.inject.Provider;

public final class FerryTicketPickupDetailActivity_MembersInjector
    implements MembersInjector<FerryTicketPickupDetailActivity> {
  /**
   * Asked once per injection. Whether activities share a presenter follows the provider's scope.
   */
  private final Provider<FerryTicketPickupDetailContract.Presenter> ferryTicketPickupDetailPresenterProvider;

  private final Provider<ApplicationConfiguration> appConfigProvider;

  public FerryTicketPickupDetailActivity_MembersInjector(
      Provider<FerryTicketPickupDetailContract.Presenter> ferryTicketPickupDetailPresenterProvider,
      Provider<ApplicationConfiguration> appConfigProvider) {
    this.ferryTicketPickupDetailPresenterProvider = ferryTicketPickupDetailPresenterProvider;
    this.appConfigProvider = appConfigProvider;
  }

  public static MembersInjector<FerryTicketPickupDetailActivity> create(
      Provider<FerryTicketPickupDetailContract.Presenter> ferryTicketPickupDetailPresenterProvider,
      Provider<ApplicationConfiguration> appConfigProvider) {
    return new FerryTicketPickupDetailActivity_MembersInjector(ferryTicketPickupDetailPresenterProvider,
        appConfigProvider);
  }

  @Override
  public void injectMembers(FerryTicketPickupDetailActivity instance) {
    // The presenter is set before the configuration. Neither setter reads the other field, so the
    // order has no effect on the result.
    injectFerryTicketPickupDetailPresenter(instance, ferryTicketPickupDetailPresenterProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
  }

  public static void injectFerryTicketPickupDetailPresenter(FerryTicketPickupDetailActivity instance,
      FerryTicketPickupDetailContract.Presenter ferryTicketPickupDetailPresenter) {
    instance.ferryTicketPickupDetailPresenter = ferryTicketPickupDetailPresenter;
  }

  public static void injectAppConfig(FerryTicketPickupDetailActivity instance,
      ApplicationConfiguration appConfig) {
    instance.appConfig = appConfig;
  }
}
