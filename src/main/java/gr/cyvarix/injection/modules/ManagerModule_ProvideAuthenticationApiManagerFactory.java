/*
 * Implements Dagger's Factory for the AuthenticationApiManager binding by pairing a ManagerModule
 * with one Provider per parameter of provideAuthenticationApiManager. get() pulls the auth
 * service, global properties and context from those providers, passes them to the module method
 * and rejects a null result through Preconditions.checkNotNull. create() is a static route to the
 * constructor. The static proxy calls the module method with values the caller already holds and
 * applies the same null check.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.AuthApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;

import javax.inject.Provider;

public final class ManagerModule_ProvideAuthenticationApiManagerFactory
        implements Factory<AuthenticationApiManager> {
    private final ManagerModule module;
    private final Provider<AuthApiService> authServiceProvider;
    private final Provider<GlobalConfigurationProperties> globalPropsProvider;
    private final Provider<Context> contextProvider;

    /**
     * Only stores the providers, so no dependency is built until get() runs.
     */
    public ManagerModule_ProvideAuthenticationApiManagerFactory(
            ManagerModule module,
            Provider<AuthApiService> authServiceProvider,
            Provider<GlobalConfigurationProperties> globalPropsProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.authServiceProvider = authServiceProvider;
        this.globalPropsProvider = globalPropsProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Java evaluates the three provider calls left to right before the module method runs. If that
     * method returned null, checkNotNull throws a NullPointerException with the message below
     * rather than passing null on.
     */
    @Override
    public AuthenticationApiManager get() {
        return Preconditions.checkNotNull(
                module.provideAuthenticationApiManager(
                        authServiceProvider.get(), globalPropsProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideAuthenticationApiManagerFactory create(
            ManagerModule module,
            Provider<AuthApiService> authServiceProvider,
            Provider<GlobalConfigurationProperties> globalPropsProvider,
            Provider<Context> contextProvider) {
        return new ManagerModule_ProvideAuthenticationApiManagerFactory(
                module, authServiceProvider, globalPropsProvider, contextProvider);
    }

    /**
     * Skips the providers entirely for callers that already have the three values, with the same
     * non-null rule as get().
     */
    public static AuthenticationApiManager proxyProvideAuthenticationApiManager(
            ManagerModule instance,
            AuthApiService authService,
            GlobalConfigurationProperties globalProps,
            Context context) {
        return Preconditions.checkNotNull(
                instance.provideAuthenticationApiManager(authService, globalProps, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
