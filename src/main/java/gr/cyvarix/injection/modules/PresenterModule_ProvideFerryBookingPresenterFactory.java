/*
 * Creates the ferry booking list presenter from a UserBookingApiManager and a BaseView. Both are
 * obtained from providers on every get() and passed to
 * PresenterModule.provideFerryBookingPresenter. A static proxy performs the same call with values
 * already in hand, and both paths refuse a null result.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.contracts.abstracts.BaseView;
import gr.cyvarix.contracts.ferries.BookingListContract;
import gr.cyvarix.externalServices.user.UserBookingApiManager;

import javax.inject.Provider;

public final class PresenterModule_ProvideFerryBookingPresenterFactory implements Factory<BookingListContract.Presenter> {
  private final PresenterModule module;

  private final Provider<UserBookingApiManager> userApiManagerProvider;

  /**
   * Supplies the view as the BaseView abstraction, not as a concrete activity or fragment.
   */
  private final Provider<BaseView> viewProvider;

  public PresenterModule_ProvideFerryBookingPresenterFactory(PresenterModule module,
      Provider<UserBookingApiManager> userApiManagerProvider, Provider<BaseView> viewProvider) {
    this.module = module;
    this.userApiManagerProvider = userApiManagerProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BookingListContract.Presenter get() {
    // The API manager is resolved before the view. If the module returns null, checkNotNull throws
    // NullPointerException with this message instead.
    return Preconditions.checkNotNull(module.provideFerryBookingPresenter(userApiManagerProvider.get(), viewProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static PresenterModule_ProvideFerryBookingPresenterFactory create(PresenterModule module,
      Provider<UserBookingApiManager> userApiManagerProvider, Provider<BaseView> viewProvider) {
    return new PresenterModule_ProvideFerryBookingPresenterFactory(module, userApiManagerProvider, viewProvider);
  }

  /**
   * Direct-argument variant for callers that already hold the manager and the view.
   */
  public static BookingListContract.Presenter proxyProvideFerryBookingPresenter(
      PresenterModule instance, UserBookingApiManager userBookingApiManager, BaseView view) {
    return Preconditions.checkNotNull(instance.provideFerryBookingPresenter(userBookingApiManager, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
