/*
 * Feeds UserAccountSharedPreferences to Dagger by calling
 * PrefsModule.provideUserAccountSharedPrefs with a Context taken from contextProvider at every
 * get(). The module and provider are fixed at construction. create is only a static wrapper over
 * the constructor, and the proxy method serves callers that already hold a Context.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import javax.inject.Provider;

public final class PrefsModule_ProvideUserAccountSharedPrefsFactory implements Factory<UserAccountSharedPreferences> {
    private final PrefsModule module;
    private final Provider<Context> contextProvider;

    public PrefsModule_ProvideUserAccountSharedPrefsFactory(PrefsModule prefsModule, Provider<Context> provider) {
        this.module = prefsModule;
        this.contextProvider = provider;
    }

    public UserAccountSharedPreferences get() {
        // Preconditions.checkNotNull turns a null from the module into a NullPointerException
        // carrying the message, so consumers never receive null from this method.
        return Preconditions.checkNotNull(this.module.provideUserAccountSharedPrefs(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrefsModule_ProvideUserAccountSharedPrefsFactory create(PrefsModule prefsModule, Provider<Context> provider) {
        return new PrefsModule_ProvideUserAccountSharedPrefsFactory(prefsModule, provider);
    }

    public static UserAccountSharedPreferences proxyProvideUserAccountSharedPrefs(PrefsModule prefsModule, Context context) {
        return Preconditions.checkNotNull(prefsModule.provideUserAccountSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
