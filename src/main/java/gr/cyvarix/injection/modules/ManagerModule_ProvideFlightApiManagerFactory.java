/*
 * Produces FlightApiManager by calling ManagerModule.provideFlightApiManager with values drawn
 * from three providers: the flight service, the FlightDataManager and the authentication manager.
 * The FlightDataManager provider is where the binding built by provideFlightDataManager arrives,
 * so this factory is the link between the data manager and the flight API manager. get() resolves
 * the providers, calls the module and rejects null. create() and the static proxy offer the same
 * construction through a static factory and with direct values.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.FlightApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.flight.FlightApiManager;
import gr.cyvarix.io.FlightDataManager;

import javax.inject.Provider;

/**
 * Keeps only final references and builds a new result on each get(); singleton sharing is not
 * handled in this class.
 */
public final class ManagerModule_ProvideFlightApiManagerFactory implements Factory<FlightApiManager> {
    private final ManagerModule module;
    private final Provider<FlightApiService> apiServiceProvider;
    private final Provider<FlightDataManager> flightDataManagerProvider;
    private final Provider<AuthenticationApiManager> authManagerProvider;

    /**
     * Stores providers in the same order as the module method's parameters: service, data manager,
     * authentication manager.
     */
    public ManagerModule_ProvideFlightApiManagerFactory(
            ManagerModule module,
            Provider<FlightApiService> apiServiceProvider,
            Provider<FlightDataManager> flightDataManagerProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        this.module = module;
        this.apiServiceProvider = apiServiceProvider;
        this.flightDataManagerProvider = flightDataManagerProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public FlightApiManager get() {
        // The flight service is obtained first, then the data manager, then the authentication
        // manager. A null from the module is turned into a NullPointerException by checkNotNull.
        return Preconditions.checkNotNull(
                module.provideFlightApiManager(
                        apiServiceProvider.get(),
                        flightDataManagerProvider.get(),
                        authManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFlightApiManagerFactory create(
            ManagerModule module,
            Provider<FlightApiService> apiServiceProvider,
            Provider<FlightDataManager> flightDataManagerProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        return new ManagerModule_ProvideFlightApiManagerFactory(
                module, apiServiceProvider, flightDataManagerProvider, authManagerProvider);
    }

    /**
     * Lets a caller that already holds the flight service, data manager and authentication manager
     * build the manager without any Provider objects, with the same null rule as get().
     */
    public static FlightApiManager proxyProvideFlightApiManager(
            ManagerModule instance,
            FlightApiService flightApiService,
            FlightDataManager flightDataManager,
            AuthenticationApiManager authenticationApiManager) {
        return Preconditions.checkNotNull(
                instance.provideFlightApiManager(
                        flightApiService, flightDataManager, authenticationApiManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
