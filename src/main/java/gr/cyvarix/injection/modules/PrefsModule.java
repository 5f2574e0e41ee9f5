/*
 * Binds the app's SharedPreferences-based storage into the Dagger graph. It provides four wrapper
 * types, each given the application context, plus one raw SharedPreferences. Every method is
 * @Singleton, so a component keeps one instance of each instead of rebuilding it per injection.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.Module;
import dagger.Provides;

import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.tools.storage.FavouriteSharedPreferences;
import gr.cyvarix.tools.storage.NotificationSharedPreferences;
import gr.cyvarix.tools.storage.RecentDestinationsSharedPreferences;
import gr.cyvarix.tools.storage.UserAccountSharedPreferences;

import javax.inject.Singleton;

@Module
public class PrefsModule {

    @Provides
    @Singleton
    FavouriteSharedPreferences provideFavouriteSharedPrefs(@ApplicationContext Context context) {
        return new FavouriteSharedPreferences(context);
    }

    @Provides
    @Singleton
    NotificationSharedPreferences provideNotificationSharedPrefs(@ApplicationContext Context context) {
        return new NotificationSharedPreferences(context);
    }

    @Provides
    @Singleton
    SharedPreferences provideSharedPrefs(@ApplicationContext Context context) {
        // The raw preferences live in the file named "gr.cyvarix.activities" with MODE_PRIVATE, so
        // only this app can read it. Android returns the same SharedPreferences object for the
        // same name within a process, so other code that opens this name sees the same data.
        return context.getSharedPreferences("gr.cyvarix.activities", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    UserAccountSharedPreferences provideUserAccountSharedPrefs(@ApplicationContext Context context) {
        return new UserAccountSharedPreferences(context);
    }

    @Provides
    @Singleton
    RecentDestinationsSharedPreferences provideRecentAirportSharedPreferences(@ApplicationContext Context context) {
        return new RecentDestinationsSharedPreferences(context);
    }
}
