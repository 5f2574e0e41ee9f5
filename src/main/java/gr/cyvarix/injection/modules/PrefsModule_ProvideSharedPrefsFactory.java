/*
 * Supplies the plain Android SharedPreferences from PrefsModule.provideSharedPrefs. get() asks the
 * Context provider for a value on each call and forwards it, create builds an instance from the
 * same two arguments as the constructor, and the proxy method runs the module call with a Context
 * already in hand.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSharedPrefsFactory implements Factory<SharedPreferences> {
    private final PrefsModule module;
    private final Provider<Context> contextProvider;

    public PrefsModule_ProvideSharedPrefsFactory(PrefsModule prefsModule, Provider<Context> provider) {
        this.module = prefsModule;
        this.contextProvider = provider;
    }

    public SharedPreferences get() {
        return Preconditions.checkNotNull(this.module.provideSharedPrefs(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrefsModule_ProvideSharedPrefsFactory create(PrefsModule prefsModule, Provider<Context> provider) {
        return new PrefsModule_ProvideSharedPrefsFactory(prefsModule, provider);
    }

    public static SharedPreferences proxyProvideSharedPrefs(PrefsModule prefsModule, Context context) {
        // Same null guard as get(), so both paths fail in the same way.
        return Preconditions.checkNotNull(prefsModule.provideSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
