/*
 * Dagger module that exposes one Application and what is derived from it: the same object as a
 * plain Application and as the @ApplicationContext Context, that context's Resources and clipboard
 * service, and the market configuration with its global properties. The Resources and clipboard
 * methods take the context binding as input, and the global properties take the configuration
 * binding, so each is only as current as the value it is given.
 */
package gr.cyvarix.injection.modules;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;

import dagger.Provides;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.GlobalConfigurationProperties;
import gr.cyvarix.injection.annotations.Clipboard;
import gr.cyvarix.injection.annotations.Resource;
import gr.cyvarix.injection.annotations.context.ApplicationContext;

/**
 * Provides the application and the objects taken from it.
 */
@dagger.Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideContext() {
        return application;
    }

    @Provides
    @Resource
    Resources provideResources(@ApplicationContext Context context) {
        return context.getResources();
    }

    @Provides
    @Clipboard
    ClipboardManager provideClipboard(@ApplicationContext Context context) {
        // The cast relies on getSystemService returning a ClipboardManager for CLIPBOARD_SERVICE.
        return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * The configuration of the selected market, as last loaded; reloading the market replaces it.
     */
    @Provides
    ApplicationConfiguration provideApplicationConfiguration() {
        return ApplicationConfiguration.getConfiguration();
    }

    @Provides
    GlobalConfigurationProperties provideGlobalProperties(ApplicationConfiguration appConfig) {
        return appConfig.getGlobalConfigurationProperties();
    }
}
