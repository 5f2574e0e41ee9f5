/*
 * Dagger members injector for DestinationSelectorActivity. It keeps a Provider of the presenter,
 * and when injectMembers runs it takes one presenter from it and writes it straight into the
 * activity's package-visible field.
 */
package gr.cyvarix.activities.selectors;

import dagger.MembersInjector;

import gr.cyvarix.contracts.DestinationSelectorContract;

import javax.inject.Provider;

public final class DestinationSelectorActivity_MembersInjector implements MembersInjector<DestinationSelectorActivity> {

  private final Provider<DestinationSelectorContract.Presenter> destinationSelectorPresenterProvider;

  public DestinationSelectorActivity_MembersInjector(
      Provider<DestinationSelectorContract.Presenter> destinationSelectorPresenterProvider) {
    this.destinationSelectorPresenterProvider = destinationSelectorPresenterProvider;
  }

  public static MembersInjector<DestinationSelectorActivity> create(
      Provider<DestinationSelectorContract.Presenter> destinationSelectorPresenterProvider) {
    return new DestinationSelectorActivity_MembersInjector(destinationSelectorPresenterProvider);
  }

  @Override
  public void injectMembers(DestinationSelectorActivity instance) {
    // Calls get() on every injection; whether instances are shared depends on how the provider is
    // bound.
    injectDestinationSelectorPresenter(instance, destinationSelectorPresenterProvider.get());
  }

  /**
   * Static, so a presenter obtained elsewhere can be assigned without a Provider.
   */
  public static void injectDestinationSelectorPresenter(DestinationSelectorActivity instance,
      DestinationSelectorContract.Presenter destinationSelectorPresenter) {
    instance.destinationSelectorPresenter = destinationSelectorPresenter;
  }
}
