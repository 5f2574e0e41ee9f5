package gr.cyvarix.activities;

import android.app.Application;
import android.content.Context;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.configurations.modules.base.FlavorModuleBindingUtil;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.injection.components.ApplicationComponent;
import gr.cyvarix.injection.components.DaggerApplicationComponent;
import gr.cyvarix.injection.modules.ApplicationModule;

import io.realm.Realm;

import java.io.IOException;

import timber.log.Timber;

/**
 * The application. Loads the market configuration for the stored market and holds the
 * application-wide Dagger component that activities and fragments reach through
 * {@link #get(Context)}.
 */
public class MainApplication extends Application implements Constants {

    private ApplicationComponent appComponent;

    /**
     * The application of the given context; throws ClassCastException when the application is
     * not a MainApplication.
     */
    public static MainApplication get(Context context) {
        return (MainApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One tree per process, even when the application is created again (as in tests).
        if (Timber.treeCount() == 0) {
            Timber.plant(new Timber.DebugTree());
        }
        Realm.init(this);

        appComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        appComponent.inject(this);

        loadConfiguration();
    }

    /**
     * Registers this flavour's modules and reads the market list from the assets, then loads the
     * configuration of the market stored by the last run (none on a first run, which falls back
     * to the default market), storing none, so a first run still asks for one. Without a market
     * list there is no configuration to load.
     */
    private void loadConfiguration() {
        FlavorModuleBindingUtil.init();
        try {
            MarketHelper.loadMarketConfig(this);
        } catch (IOException e) {
            Timber.e(e, "Could not read the market list");
            return;
        }
        String selectedMarket = getSharedPreferences("gr.cyvarix.activities", Context.MODE_PRIVATE)
                .getString(SELECTED_MARKET_SHARED_PREFERENCE_KEY, DEFAULT_MARKET);
        // The constructor makes the loaded configuration the current one.
        new ApplicationConfiguration(this, selectedMarket);
    }

    public ApplicationComponent getAppComponent() {
        return appComponent;
    }
}
