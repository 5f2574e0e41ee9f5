/*
 * Builds FerryTicketPickupManager through ManagerModule.provideFerryTicketPickupManager, using
 * four stored providers: ExtrasApi, NotificationSharedPreferences, the Context and the
 * AuthenticationApiManager. Their order here follows the module method's parameter list, not the
 * order used by most sibling factories, where the authentication manager comes first. get()
 * resolves all four when called and rejects a null result with checkNotNull. create() and the
 * static proxy are the other two entry points, the latter taking concrete values instead of
 * providers.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import com.brivelix.api.api.ExtrasApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.ferry.FerryTicketPickupManager;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import javax.inject.Provider;

/**
 * Has no cache of its own: every get() runs the module method again and returns that call's
 * result.
 */
public final class ManagerModule_ProvideFerryTicketPickupManagerFactory
        implements Factory<FerryTicketPickupManager> {
    private final ManagerModule module;
    private final Provider<ExtrasApi> extrasApiProvider;
    private final Provider<NotificationSharedPreferences> notificationSharedPrefsProvider;
    private final Provider<Context> contextProvider;
    private final Provider<AuthenticationApiManager> authManagerProvider;

    /**
     * The parameter order is extras, preferences, context, then authentication. Since each
     * parameter has a distinct generic type, passing them in the wrong position fails to compile
     * rather than silently mixing dependencies.
     */
    public ManagerModule_ProvideFerryTicketPickupManagerFactory(
            ManagerModule module,
            Provider<ExtrasApi> extrasApiProvider,
            Provider<NotificationSharedPreferences> notificationSharedPrefsProvider,
            Provider<Context> contextProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        this.module = module;
        this.extrasApiProvider = extrasApiProvider;
        this.notificationSharedPrefsProvider = notificationSharedPrefsProvider;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public FerryTicketPickupManager get() {
        // All four providers are called in the listed order before the module runs, so a failure
        // while building any one of them stops construction before the module method is reached.
        return Preconditions.checkNotNull(
                module.provideFerryTicketPickupManager(
                        extrasApiProvider.get(),
                        notificationSharedPrefsProvider.get(),
                        contextProvider.get(),
                        authManagerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static ManagerModule_ProvideFerryTicketPickupManagerFactory create(
            ManagerModule module,
            Provider<ExtrasApi> extrasApiProvider,
            Provider<NotificationSharedPreferences> notificationSharedPrefsProvider,
            Provider<Context> contextProvider,
            Provider<AuthenticationApiManager> authManagerProvider) {
        return new ManagerModule_ProvideFerryTicketPickupManagerFactory(
                module, extrasApiProvider, notificationSharedPrefsProvider, contextProvider, authManagerProvider);
    }

    /**
     * Equivalent to get() when the caller already holds the four dependencies, including the same
     * non-null enforcement.
     */
    public static FerryTicketPickupManager proxyProvideFerryTicketPickupManager(
            ManagerModule instance,
            ExtrasApi extrasApi,
            NotificationSharedPreferences notificationSharedPrefs,
            Context context,
            AuthenticationApiManager authenticationApiManager) {
        return Preconditions.checkNotNull(
                instance.provideFerryTicketPickupManager(
                        extrasApi, notificationSharedPrefs, context, authenticationApiManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
