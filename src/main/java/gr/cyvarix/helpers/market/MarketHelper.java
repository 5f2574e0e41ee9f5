package gr.cyvarix.helpers.market;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Pair;

import com.google.gson.Gson;
import com.brivelix.commons.tools.FileUtils;
import com.brivelix.models.app.Configuration;
import com.brivelix.models.app.MarketConfiguration;
import com.brivelix.models.common.Market;
import com.brivelix.models.config.gson.data.Results;
import com.brivelix.models.config.gson.data.Url;

import gr.cyvarix.activities.MainApplication;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.externalServices.user.UserManager;
import gr.cyvarix.tools.tags.modular.oldevents.AppConfigEvent;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide static holder for the parsed market list and the currently selected market.
 */
public class MarketHelper implements Constants {

    private static final String PATH_MARKET_CONFIG = "configuration/market/market_cfg.json";

    /**
     * Selected market. Only getMarketConfig(String) assigns it, so it stays null until a lookup
     * matches an active entry.
     */
    private static MarketConfiguration marketConfig;
    /**
     * Whole parsed configuration. It is null until loadMarketConfig succeeds.
     */
    private static Configuration      marketConfigurations;

    private static final Gson gson = new Gson();

    /**
     * Fixed switch: while false, getMarkets lists active markets only.
     */
    private static final boolean SHOW_INACTIVE = false;

    /**
     * Load market config.
     *
     * @param context the context
     *
     * @throws IOException the io exception
     */
    public static synchronized void loadMarketConfig(Context context) throws IOException {
        AssetManager assets = context.getAssets();
        // Replaces the whole parsed set. If reading or parsing throws, the previous value stays in
        // place.
        marketConfigurations = gson.fromJson(FileUtils.readFile(assets.open(PATH_MARKET_CONFIG)), Configuration.class);
    }

    /**
     * Gets markets.
     *
     * @return the markets
     */
    @Nullable
    public static List<Market> getMarkets() {
        // Null means the configuration was never loaded. An empty list means it loaded but no
        // market is active.
        if (marketConfigurations == null) return null;

        List<Market> markets = new ArrayList<>();
        for (MarketConfiguration marketConfig : marketConfigurations.getAvailableMarketConfigurations()) {
            if (marketConfig.isActive() || SHOW_INACTIVE) {
                markets.add(makeMarket(marketConfig));
            }
        }
        return markets;
    }

    public static Market makeMarket(@NonNull MarketConfiguration marketConfig) {
        Market market = new Market();
        market.setCode(marketConfig.getCountryCode());
        // The language code comes from the currency locale, and the description comes from the
        // URL.
        market.setLanguageCode(marketConfig.getCurrentCurrencyLocale());
        market.setTitle(marketConfig.getTitle());
        market.setDescription(marketConfig.getUrl());
        return market;
    }

    /**
     * Gets current market.
     *
     * @return the current market
     */
    @Nullable
    public static Market getCurrentMarket() {
        if (marketConfig == null) return null;
        return makeMarket(marketConfig);
    }

    /**
     * Gets market config.
     *
     * @param code the country code
     *
     * @return the market config
     */
    @Nullable

    public static MarketConfiguration getMarketConfig(String code) {
        if (marketConfigurations == null) return MarketHelper.marketConfig;
        // A match also becomes the current market as a side effect. Matching ignores case and
        // skips inactive entries.
        for (MarketConfiguration marketConfig : marketConfigurations.getAvailableMarketConfigurations()) {
            if (marketConfig.isActive() && marketConfig.getCountryCode().equalsIgnoreCase(code)) {
                MarketHelper.marketConfig = marketConfig;
                return MarketHelper.marketConfig;
            }
        }

        //Since we didnt found code we will try the default market, Greece.
        for (MarketConfiguration marketConfig : marketConfigurations.getAvailableMarketConfigurations()) {
            if (marketConfig.isActive() && marketConfig.getCountryCode().equalsIgnoreCase("gr")) {
                MarketHelper.marketConfig = marketConfig;
                return MarketHelper.marketConfig;
            }
        }

        //No match, keep the previously selected configuration.

        return MarketHelper.marketConfig;
    }

    /**
     * Gets module configuration.
     *
     * @param marketConfig the market config
     *
     * @return the module configuration
     */
    @NonNull
    public static ModuleConfiguration getModuleConfig(MarketConfiguration marketConfig, @NonNull Context context) {
        return new ModuleConfiguration(marketConfig, context);
    }

    /**
     * Reload market configuration. Helper method for reloading market when market code is given.
     * Simple calls {@link #reloadMarketConfiguration(Market, Context)} in the end.
     *
     * @param countryCode The code of the market to be loaded and assigned to the application.
     * @param context     The base context of the application.
     *
     * @return An observable for completion of the reloading operation.
     *
     * @see #reloadMarketConfiguration(Market, Context)
     */
    public static Observable<Boolean> reloadMarketConfiguration(String countryCode, Context context) {
        MarketConfiguration marketConfig = getMarketConfig(countryCode);
        // This is null only when neither the code nor "gr" matches an active entry and no market
        // was selected before. Then nothing is reloaded and the stream emits false.
        if (marketConfig == null) return Observable.just(false);
        return reloadMarketConfiguration(makeMarket(marketConfig), context);
    }

    /**
     * Reload market configuration. Reloads the configuration of the application for the given market,
     * invalidates the authentication data, authenticates again and then brings the market's
     * configuration from the server.
     *
     * @param market  The market to be loaded and assigned to the application.
     * @param context The base context of the application.
     *
     * @return An observable for completion of the reloading operation.
     */
    public static Observable<Boolean> reloadMarketConfiguration(Market market, Context context) {
        // These steps run in a fixed order: reload the configuration, drop the authentication
        // data, refresh shortcuts, re-authenticate, and fetch the server's configuration last.
        ApplicationConfiguration.reloadConfiguration(context.getApplicationContext(), market.getCode());
        AuthenticationApiManager.invalidate();

        // App shortcuts exist from API 25 (N_MR1) on, so older devices skip the refresh.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            MainApplication.get(context).getAppComponent().shortcutManager().refresh();
        }
        return makeAuthRequest(context)
                .flatMap(succ -> fetchMarketConfiguration(context).map(fetched -> succ));
    }

    /**
     * Asks the server (ConfigApiManager) for the selected market's configuration and lays it over
     * the one read from the assets, then logs it. Emits whether it came; on failure the assets'
     * configuration stays.
     */
    public static Observable<Boolean> fetchMarketConfiguration(@NonNull Context context) {
        Context appContext = context.getApplicationContext();
        return MainApplication.get(appContext).getAppComponent().configApiManager().getConfig()
                .map(event -> {
                    MarketConfiguration current = marketConfig;
                    Results results = event.hasError() || event.get() == null ? null : event.get().getResults();
                    if (results == null || current == null
                            || !current.getCountryCode().equalsIgnoreCase(results.getCountryCode())) {
                        return false;
                    }
                    applyRemoteConfiguration(current, results);
                    AppConfigEvent.logAsyncSimple(appContext, "Loaded",
                            new Pair<>(AppConfigEvent.ATTR_MARKET_CODE, current.getCountryCode()),
                            new Pair<>(AppConfigEvent.ATTR_IS_FRONTLINE, String.valueOf(current.isFrontline())))
                            .subscribe();
                    return true;
                });
    }

    /**
     * Copies the values the server gave over the market's configuration; absent ones keep theirs.
     */
    private static void applyRemoteConfiguration(@NonNull MarketConfiguration config, @NonNull Results results) {
        if (results.isFrontline() != null) config.setFrontline(results.isFrontline());
        if (results.getCompanyPhone() != null) config.setCompanyPhone(results.getCompanyPhone());
        if (results.getCurrentCurrencyLocale() != null) config.setCurrentCurrencyLocale(results.getCurrentCurrencyLocale());
        if (results.getPayment() != null && results.getPayment().getBankDepositEnabled() != null) {
            config.setBankDepositEnabled(results.getPayment().getBankDepositEnabled());
        }
        Url url = results.getUrl();
        if (url == null) return;
        if (url.getApi() != null) config.setApiUrl(url.getApi());
        if (url.getFrontlineBase() != null) config.setFrontlineBaseUrl(url.getFrontlineBase());
        if (url.getFlightsUrlPath() != null) config.setFlightsUrlPath(url.getFlightsUrlPath());
        if (url.getFlightResultsPath() != null) config.setFlightResultsUrl(url.getFlightResultsPath());
        if (url.getFacebookUrl() != null) config.setFacebookURL(url.getFacebookUrl());
    }

    /**
     * Gets market config.
     *
     * @return the market config
     */
    public static MarketConfiguration getMarketConfig() {
        return marketConfig;
    }

    /**
     * Gets market configurations. Holds all the configurations of the app in a list for forther examination.
     *
     * @return an object to hold all configurations. As a field holds a {@link List} of configurations which are loaded.
     */
    public static Configuration getMarketConfigurations() {
        return marketConfigurations;
    }

    /**
     * Emits the authentication result. If it succeeds and a user is logged in, the stream
     * continues with a fresh login and account fetch instead.
     */
    private static Observable<Boolean> makeAuthRequest(@NonNull Context context) {
        return MainApplication
                .get(context)
                .getAppComponent()
                .authManager()
                .authenticateNoCompose()
                .flatMap(succ -> {
                    // A failed authentication, or an anonymous user, passes the result straight
                    // through.
                    if (succ && UserManager.isLoggedIn()) {
                        return UserManager.loginAndFetch(context, UserManager.getUserAccount(), false, true);
                    } else {
                        return Observable.just(succ);
                    }
                });
    }
}
