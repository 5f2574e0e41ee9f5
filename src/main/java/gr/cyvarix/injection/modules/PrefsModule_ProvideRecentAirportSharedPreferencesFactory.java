/*
 * Adapts PrefsModule.provideRecentAirportSharedPreferences into a Factory of
 * RecentDestinationsSharedPreferences, so the return type follows the module method rather than
 * the class name. get() draws one Context per call and passes it to the module, while
 * proxyProvideRecentAirportSharedPreferences skips the provider and takes a Context directly.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;

import javax.inject.Provider;

public final class PrefsModule_ProvideRecentAirportSharedPreferencesFactory implements Factory<RecentDestinationsSharedPreferences> {
    private final PrefsModule module;
    private final Provider<Context> contextProvider;

    public PrefsModule_ProvideRecentAirportSharedPreferencesFactory(PrefsModule prefsModule, Provider<Context> provider) {
        this.module = prefsModule;
        this.contextProvider = provider;
    }

    public RecentDestinationsSharedPreferences get() {
        // A null from the module method becomes a NullPointerException with the fixed message
        // instead of a null being injected.
        return Preconditions.checkNotNull(this.module.provideRecentAirportSharedPreferences(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrefsModule_ProvideRecentAirportSharedPreferencesFactory create(PrefsModule prefsModule, Provider<Context> provider) {
        return new PrefsModule_ProvideRecentAirportSharedPreferencesFactory(prefsModule, provider);
    }

    public static RecentDestinationsSharedPreferences proxyProvideRecentAirportSharedPreferences(PrefsModule prefsModule, Context context) {
        return Preconditions.checkNotNull(prefsModule.provideRecentAirportSharedPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
