/*
 * Wraps the dependency-free ManagerModule.provideFlightDataManager. Both get() and the static
 * proxy call the module and pass the result through checkNotNull.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.io.FlightDataManager;

/**
 * With only the module to hold, each get() simply calls provideFlightDataManager again and returns
 * what it produces.
 */
public final class ManagerModule_ProvideFlightDataManagerFactory
        implements Factory<FlightDataManager> {
    private final ManagerModule module;

    public ManagerModule_ProvideFlightDataManagerFactory(ManagerModule module) {
        this.module = module;
    }

    @Override
    public FlightDataManager get() {
        return Preconditions.checkNotNull(
                module.provideFlightDataManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFlightDataManagerFactory create(ManagerModule module) {
        return new ManagerModule_ProvideFlightDataManagerFactory(module);
    }

    public static FlightDataManager proxyProvideFlightDataManager(ManagerModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFlightDataManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
