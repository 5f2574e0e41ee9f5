/*
 * Performs members injection for FlightSearchFragment, which has no injected fields of its own.
 * injectMembers asks the FlightDataManager provider for a value on each call and passes it to the
 * base class's static injector for the field declared there.
 */
package gr.cyvarix.fragments;

import dagger.MembersInjector;

import gr.cyvarix.fragments.abstracts.DefaultFlightSearchFragment_MembersInjector;
import gr.cyvarix.io.FlightDataManager;

import javax.inject.Provider;

public final class FlightSearchFragment_MembersInjector implements MembersInjector<FlightSearchFragment> {

    private final Provider<FlightDataManager> flightDataManagerProvider;

    public FlightSearchFragment_MembersInjector(Provider<FlightDataManager> flightDataManagerProvider) {
        this.flightDataManagerProvider = flightDataManagerProvider;
    }

    public static MembersInjector<FlightSearchFragment> create(Provider<FlightDataManager> flightDataManagerProvider) {
        return new FlightSearchFragment_MembersInjector(flightDataManagerProvider);
    }

    @Override
    public void injectMembers(FlightSearchFragment instance) {
        DefaultFlightSearchFragment_MembersInjector.injectFlightDataManager(instance, flightDataManagerProvider.get());
    }
}
