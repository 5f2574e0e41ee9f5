/*
 * Bridges Dagger's Factory interface to ManagerModule.provideDocsApiManager. get() resolves the
 * authentication manager, docs service and context through stored providers, calls the module and
 * fails fast with checkNotNull if the module hands back null. create() is a static wrapper around
 * the constructor, and proxyProvideDocsApiManager repeats the module call for callers holding
 * plain values.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.DocsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.docs.DocsApiManager;

import javax.inject.Provider;

/**
 * Stateless apart from its final references, so one factory can be asked for an instance any
 * number of times, and each call builds a fresh one from the module.
 */
public final class ManagerModule_ProvideDocsApiManagerFactory implements Factory<DocsApiManager> {
    private final ManagerModule module;
    private final Provider<AuthenticationApiManager> authManagerProvider;
    private final Provider<DocsApiService> apiServiceProvider;
    private final Provider<Context> contextProvider;

    /**
     * Nothing is resolved here; holding providers lets dependency creation wait until an instance
     * is first needed.
     */
    public ManagerModule_ProvideDocsApiManagerFactory(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<DocsApiService> apiServiceProvider,
            Provider<Context> contextProvider) {
        this.module = module;
        this.authManagerProvider = authManagerProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DocsApiManager get() {
        // A null from provideDocsApiManager cannot escape: checkNotNull throws with the message
        // shown. The value returned by the module call is otherwise passed through unchanged.
        return Preconditions.checkNotNull(
                module.provideDocsApiManager(
                        authManagerProvider.get(), apiServiceProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideDocsApiManagerFactory create(
            ManagerModule module,
            Provider<AuthenticationApiManager> authManagerProvider,
            Provider<DocsApiService> apiServiceProvider,
            Provider<Context> contextProvider) {
        return new ManagerModule_ProvideDocsApiManagerFactory(
                module, authManagerProvider, apiServiceProvider, contextProvider);
    }

    /**
     * Same construction path as get() but with the docs service, context and authentication
     * manager supplied directly.
     */
    public static DocsApiManager proxyProvideDocsApiManager(
            ManagerModule instance,
            AuthenticationApiManager authenticationApiManager,
            DocsApiService docsApiService,
            Context context) {
        return Preconditions.checkNotNull(
                instance.provideDocsApiManager(authenticationApiManager, docsApiService, context),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
