/*
 * Wraps PrefsModule.provideNotificationSharedPrefs as a Dagger Factory. get() pulls a Context from
 * the stored provider on every call and hands it to the module. The static create and proxy
 * methods give the same path, one without a ready Context and one with it. Both routes reject a
 * null result through Preconditions.checkNotNull, which throws a NullPointerException carrying the
 * fixed message.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import gr.cyvarix.tools.storage.NotificationSharedPreferences;

import javax.inject.Provider;

public final class PrefsModule_ProvideNotificationSharedPrefsFactory implements Factory<NotificationSharedPreferences> {
    private final PrefsModule module;
    private final Provider<Context> contextProvider;

    public PrefsModule_ProvideNotificationSharedPrefsFactory(PrefsModule prefsModule, Provider<Context> provider) {
        this.module = prefsModule;
        this.contextProvider = provider;
    }

    public NotificationSharedPreferences get() {
        // Nothing is cached here, so each get() asks contextProvider again and calls the module
        // method once more.
        return Preconditions.checkNotNull(this.module.provideNotificationSharedPrefs(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static PrefsModule_ProvideNotificationSharedPrefsFactory create(PrefsModule prefsModule, Provider<Context> provider) {
        return new PrefsModule_ProvideNotificationSharedPrefsFactory(prefsModule, provider);
    }

    public static NotificationSharedPreferences proxyProvideNotificationSharedPrefs(PrefsModule prefsModule, Context context) {
        return Preconditions.checkNotNull(prefsModule.provideNotificationSharedPrefs(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
