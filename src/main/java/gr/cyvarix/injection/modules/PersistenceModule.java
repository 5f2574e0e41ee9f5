/*
 * Declares the Dagger bindings for local storage. It provides a Room AppDatabase named by
 * BRIVELIX_DATABASE and a MainDatabaseHelper, both built from the application context and both
 * marked @Singleton.
 */
package gr.cyvarix.injection.modules;

import android.arch.persistence.room.Room;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

import gr.cyvarix.AppDatabase;
import gr.cyvarix.helpers.db.MainDatabaseHelper;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

import javax.inject.Singleton;

@Module
public class PersistenceModule {

    public static final String BRIVELIX_DATABASE = "brivelix-database";

    @Provides
    @Singleton
    AppDatabase provideAppDatabase(@ApplicationContext Context context){
        // When no migration covers a schema version change, fallbackToDestructiveMigration makes
        // Room drop and rebuild the tables, which loses the stored rows. allowMainThreadQueries
        // turns off Room's check that otherwise throws when a query runs on the main thread.
        return Room.databaseBuilder(context, AppDatabase.class, BRIVELIX_DATABASE)
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    @Provides
    @Singleton
    MainDatabaseHelper provideMainDatabaseHelper(@ApplicationContext Context context){
        return new MainDatabaseHelper(context);
    }

}
