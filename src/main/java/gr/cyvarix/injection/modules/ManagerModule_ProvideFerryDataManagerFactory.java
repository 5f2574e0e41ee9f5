/*
 * Wraps ManagerModule.provideFerryDataManager, which takes no arguments, so this factory needs
 * only the module. get() and the static proxy both call it and reject a null result through
 * checkNotNull.
 */
package gr.cyvarix.injection.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.io.FerryDataManager;

/**
 * With no providers to hold, every get() simply invokes the module method again and returns its
 * result.
 */
public final class ManagerModule_ProvideFerryDataManagerFactory
        implements Factory<FerryDataManager> {
    private final ManagerModule module;

    public ManagerModule_ProvideFerryDataManagerFactory(ManagerModule module) {
        this.module = module;
    }

    @Override
    public FerryDataManager get() {
        return Preconditions.checkNotNull(
                module.provideFerryDataManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFerryDataManagerFactory create(ManagerModule module) {
        return new ManagerModule_ProvideFerryDataManagerFactory(module);
    }

    public static FerryDataManager proxyProvideFerryDataManager(ManagerModule instance) {
        return Preconditions.checkNotNull(
                instance.provideFerryDataManager(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
