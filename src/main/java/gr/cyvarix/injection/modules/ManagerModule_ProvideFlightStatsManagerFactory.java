/*
 * Yields FlightStatsManager by passing an ExtrasApi and the authentication manager, each read from
 * its own provider, to ManagerModule.provideFlightStatsManager. get() fetches both values lazily
 * and rejects a null result. create() wraps the constructor, and the static proxy does the same
 * module call with concrete arguments.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.flight.FlightStatsManager;

import javax.inject.Provider;

/**
 * Each get() builds anew from the module; this class holds no previous instance.
 */
public final class ManagerModule_ProvideFlightStatsManagerFactory
        implements Factory<FlightStatsManager> {
    private final ManagerModule module;
    private final Provider<ExtrasApi> extrasApiProvider;
    private final Provider<AuthenticationApiManager> authManagerProvider;

    public ManagerModule_ProvideFlightStatsManagerFactory(
            ManagerModule module,
            Provider<ExtrasApi> extrasApiProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        this.module = module;
        this.extrasApiProvider = extrasApiProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public FlightStatsManager get() {
        // Extras API first, then the authentication manager, matching the module's parameter
        // order. A null return raises a NullPointerException with the message shown.
        return Preconditions.checkNotNull(
                module.provideFlightStatsManager(extrasApiProvider.get(), authManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFlightStatsManagerFactory create(
            ManagerModule module,
            Provider<ExtrasApi> extrasApiProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        return new ManagerModule_ProvideFlightStatsManagerFactory(
                module, extrasApiProvider, authManagerProvider);
    }

    /**
     * The extrasService parameter is the same ExtrasApi that the provider field supplies in get();
     * only the naming differs.
     */
    public static FlightStatsManager proxyProvideFlightStatsManager(
            ManagerModule instance,
            ExtrasApi extrasService,
            AuthenticationApiManager authenticationApiManager) {
        return Preconditions.checkNotNull(
                instance.provideFlightStatsManager(extrasService, authenticationApiManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
