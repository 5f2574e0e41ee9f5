/*
 * Binds six analytics loggers, each built from the @ApplicationContext Context and scoped
 * @Singleton, so a scoped component hands out one shared instance per type. Three come from the
 * oldloggers package and carry @Deprecated, and three come from loggers. Old and new types are
 * separate bindings, so both sets can be injected at once.
 */
package gr.cyvarix.injection.modules;

import android.content.Context;

import dagger.Provides;

import gr.cyvarix.injection.annotations.context.ApplicationContext;
import gr.cyvarix.tools.tags.modular.loggers.FacebookLogger;
import gr.cyvarix.tools.tags.modular.loggers.FirebaseLogger;
import gr.cyvarix.tools.tags.modular.loggers.GoogleLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.FacebookEventLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.FirebaseEventLogger;
import gr.cyvarix.tools.tags.modular.oldloggers.GoogleEventLogger;

import javax.inject.Singleton;

@dagger.Module
public class EventModule {

    @Provides
    @Deprecated  @Singleton
    FacebookEventLogger provideOldFacebookLogger(@ApplicationContext Context context){
        return new FacebookEventLogger(context);
    }

    @Provides
    @Deprecated  @Singleton
    GoogleEventLogger provideOldGoogleLogger(@ApplicationContext Context context){
        return new GoogleEventLogger(context);
    }

    @Provides
    @Deprecated  @Singleton
    FirebaseEventLogger provideOldFirebaseLogger(@ApplicationContext Context context){
        return new FirebaseEventLogger(context);
    }

    /**
     * The logger lives as long as the component, so it takes the application-qualified Context;
     * binding it to an Activity here would keep that Activity alive.
     */
    @Provides
    @Singleton
    FacebookLogger provideFacebookLogger(@ApplicationContext Context context){
        return new FacebookLogger(context);
    }

    @Provides
    @Singleton
    GoogleLogger provideGoogleLogger(@ApplicationContext Context context){
        return new GoogleLogger(context);
    }

    @Provides
    @Singleton
    FirebaseLogger provideFirebaseLogger(@ApplicationContext Context context){
        return new FirebaseLogger(context);
    }
}
