/*
 * Produces FerryApiManager objects from the module's provideFerryApiManager, using two providers:
 * one for the shared authentication manager and one for the ferry service. get() reads both
 * providers, calls the module and applies a non-null check. A static create() builds the factory,
 * and a static proxy performs the module call with already-resolved arguments.
 */
package gr.cyvarix.injection.modules;

import com.brivelix.api.api.FerryApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.ferry.FerryApiManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideFerryApiManagerFactory implements Factory<FerryApiManager> {
    private final ManagerModule module;
    private final Provider<AuthenticationApiManager> authManagerProvider;
    private final Provider<FerryApiService> ferryApiServiceProvider;

    public ManagerModule_ProvideFerryApiManagerFactory(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<FerryApiService> ferryApiServiceProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.ferryApiServiceProvider = ferryApiServiceProvider;
    }

    @Override
    public FerryApiManager get() {
        // The authentication manager is fetched before the ferry service. A null module result
        // triggers a NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
                module.provideFerryApiManager(authManagerProvider.get(), ferryApiServiceProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFerryApiManagerFactory create(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<FerryApiService> ferryApiServiceProvider) {
        return new ManagerModule_ProvideFerryApiManagerFactory(
                module, authManagerProvider, ferryApiServiceProvider);
    }

    /**
     * Skips providers; useful when both dependencies are already in hand. The null rule is the
     * same as in get().
     */
    public static FerryApiManager proxyProvideFerryApiManager(
            ManagerModule instance,
            AuthenticationApiManager authenticationApiManager,
            FerryApiService ferryApiService) {
        return Preconditions.checkNotNull(
                instance.provideFerryApiManager(authenticationApiManager, ferryApiService),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
