/*
 * Provides the Firebase Remote Config instance and a RemoteConfigUtil wrapped around it, both
 * @Singleton. The util's provider takes the Firebase instance as a parameter, so it wraps the
 * instance configured by provideFirebaseRemoteConfig.
 */
package gr.cyvarix.injection.modules;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import dagger.Provides;

import gr.cyvarix.tools.config.RemoteConfigUtil;

import javax.inject.Singleton;

@dagger.Module
public class RemoteConfigModule {

    @Singleton
    @Provides
    RemoteConfigUtil provideRemoteConfigUtil(FirebaseRemoteConfig firebaseRemoteConfig) { return new RemoteConfigUtil(firebaseRemoteConfig); }

    @Provides
    @Singleton
    FirebaseRemoteConfig provideFirebaseRemoteConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(false)
                .build();
        // Settings are applied before the instance is returned, so every consumer,
        // RemoteConfigUtil included, sees developer mode off.
        remoteConfig.setConfigSettings(configSettings);

        return remoteConfig;
    }
}
