/*
 * Supplies ConfigApiManager instances by delegating to ManagerModule.provideConfigManager. Three
 * providers, for the authentication manager, the config service and the context, are stored at
 * construction and only read inside get(), which passes their values to the module and turns a
 * null result into a NullPointerException. The static proxy performs the same call and null check
 * with values that are already resolved.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.ConfigApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.config.ConfigApiManager;

import javax.inject.Provider;

/**
 * Each get() produces whatever the module method returns on that call; this class holds no
 * reference to earlier results.
 */
public final class ManagerModule_ProvideConfigManagerFactory implements Factory<ConfigApiManager> {
    private final ManagerModule module;
    private final Provider<AuthenticationApiManager> authManagerProvider;
    private final Provider<ConfigApiService> apiServiceProvider;
    private final Provider<Context> contextProvider;

    /**
     * Argument order must match how create() and any caller pass the providers. Swapping the two
     * manager-related providers would not compile, because their generic types differ.
     */
    public ManagerModule_ProvideConfigManagerFactory(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<ConfigApiService> apiServiceProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConfigApiManager get() {
        // The authentication manager is resolved first, then the config service, then the context,
        // following Java's left-to-right argument evaluation.
        return Preconditions.checkNotNull(
                module.provideConfigManager(
                        authManagerProvider.get(), apiServiceProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideConfigManagerFactory create(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<ConfigApiService> apiServiceProvider,
            Provider<Context> contextProvider) {
        return new ManagerModule_ProvideConfigManagerFactory(
                module, authManagerProvider, apiServiceProvider, contextProvider);
    }

    /**
     * Takes concrete objects instead of providers, so the caller controls when and how each
     * dependency was obtained.
     */
    public static ConfigApiManager proxyProvideConfigManager(
            ManagerModule instance,
            AuthenticationApiManager authenticationApiManager,
            ConfigApiService configApiService,
            Context context) {
        return Preconditions.checkNotNull(
                instance.provideConfigManager(authenticationApiManager, configApiService, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
