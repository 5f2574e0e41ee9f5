/*
 * Builds and holds the app's configuration for one market: global properties from an asset path,
 * market and module settings from MarketHelper, locale properties for the device language, bank
 * accounts, hidden invoice fields, and sorted lists loaded from JSON assets. Each construction
 * runs the loaders in a fixed order and ends by publishing itself as the instance getConfiguration
 * returns. Most state sits in static fields, so building a new instance replaces what every caller
 * reads, while the global properties, bank accounts and hidden invoice fields belong to each
 * instance. reloadConfiguration switches markets and persists the chosen market code. Most getters
 * pass straight through to the global, market or locale properties objects.
 */
package gr.cyvarix.configurations;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.reflect.TypeToken;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.GeneralSettings;
import com.brivelix.models.app.MarketConfiguration;
import com.brivelix.models.common.Currency;
import com.brivelix.models.common.Market;
import com.brivelix.models.config.BankAccount;
import com.brivelix.models.config.Country;
import com.brivelix.models.config.Occupation;
import com.brivelix.models.config.TaxOffice;
import com.brivelix.models.db.Airline;

import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.enums.HiddenInvoiceField;
import gr.cyvarix.configurations.enums.InformationType;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.helpers.market.ModuleConfiguration;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.tools.json.JsonUtil;
import gr.cyvarix.tools.storage.GeneralSettingsSharedPreferences;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ApplicationConfiguration implements Constants {

    /**
     * Asset file names read through JsonUtil.loadAsset by the loaders below.
     */
    public final static String AIRLINES_JSON = "airlines.json";
    public final static String OCCUPATIONS_JSON = "occupations.json";
    public final static String TAX_OFFICES_JSON = "tax_offices.json";
    private final static String DEFAULT_TRAVELPLANET_ADDRESS = "www.travelplanet24.com";
    public final static String PHONE_CODES_JSON = "phone_codes.json";
    /**
     * Asset path for the properties shared by all markets, handed to
     * GlobalConfigurationProperties.
     */
    private final static String CONFIGURATION_PATH = "configuration/global";
    /**
     * MessageFormat pattern whose argument 0 is a language code, so el gives
     * configuration/locale/el-locale.
     */
    private static final String LOCALE_CONFIGURATION_PATH = "configuration/locale/{0}-locale";
    private static final String DEFAULT_LOCALE = "en";
    /**
     * MessageFormat pattern filled with each trimmed bank code listed by the market configuration.
     */
    private static final String BANK_CONFIGURATION_PATH = "configuration/bank/{0}";
    /**
     * Country code whose name is taken from the asset as is, instead of from the platform's
     * display name.
     */
    private static final String FYROM_COUNTRY_CODE = "MK";

    /**
     * Per instance, unlike most fields here, so the global path getters answer for the instance
     * they are called on.
     */
    private GlobalConfigurationProperties globalConfigurationProperties;
    /**
     * Static; loadCurrency replaces it on every construction and setCurrency can replace it in
     * between.
     */
    private static Currency currency;

    private static MarketConfiguration marketConfigurationProperties;
    private static GeneralSettings generalSettings;
    private static LocaleConfigurationProperties localeConfigurationProperties;
    private static ArrayList<Occupation> occupations;
    private ArrayList<BankAccount> bankAccounts;
    private static ArrayList<Country> countries;
    private static Country selectedCountry;
    private static ArrayList<Airline> airlines;
    /**
     * Assigned at the end of the constructor, so while the loaders run getConfiguration still
     * returns the earlier instance, or null on first start.
     */
    private static ApplicationConfiguration applicationConfiguration;
    private static ModuleConfiguration moduleConfig;
    private ArrayList<HiddenInvoiceField> hiddenInvoiceFields;
    /**
     * Changed only through setIsMetaEnabled; construction never resets it, so it survives market
     * reloads.
     */
    private static boolean isMetaEnabled;
    private static ArrayList<TaxOffice> taxOffices;

    public ApplicationConfiguration(Context context,
                                    String selectedMarket) {
        // Global properties load first and depend on nothing market-specific.
        this.globalConfigurationProperties = new GlobalConfigurationProperties(
                context, CONFIGURATION_PATH);

        // Must be set before every later step: module config, bank accounts, invoice fields,
        // country selection and currency all read it.
        marketConfigurationProperties = MarketHelper.getMarketConfig(selectedMarket);

        moduleConfig = MarketHelper.getModuleConfig(marketConfigurationProperties,
                context);

        // Loaded from shared preferences; later edits to this object are persisted only through
        // updateGeneralSettings.
        generalSettings = loadGeneralSettings(context);

        // Chooses the locale file from the device language, falling back to the DEFAULT_LOCALE
        // file inside createLocalizationProperties.
        this.createLocalizationProperties(context, Locale.getDefault().getLanguage());
        this.loadBankProperties(context);
        this.loadInvoicesHiddenFields();
        // Needs the market code set above to pick selectedCountry.
        this.loadCountries(context);
        this.loadAirlines(context);
        this.loadOccupations(context);
        this.loadTaxOffices(context);
        // Splits the market currency locale; a value without an underscore throws here and the
        // instance is then never published.
        this.loadCurrency();
        applicationConfiguration = this;
    }

    /**
     * Only writes to storage; the static generalSettings object is not replaced, so callers should
     * pass the object they changed in place, as shouldWeShowUserOnBoarding does.
     */
    public static void updateGeneralSettings(Context context, GeneralSettings generalSettings) {
        (new GeneralSettingsSharedPreferences(context)).storeGeneralSettings(generalSettings);
    }

    /**
     * Returns the settings loaded at the last construction, including any in-place changes made
     * since.
     */
    public static GeneralSettings retrieveGeneralSettings() {
        return generalSettings;
    }

    /**
     * Synchronized on the class, so concurrent reloads run one after another and each stores its
     * own market code.
     */
    public static synchronized void reloadConfiguration(Context context, String selectedMarket) {
        applicationConfiguration = new ApplicationConfiguration(context, selectedMarket);
        // The saved code comes from MarketHelper.getCurrentMarket(), not directly from the
        // selectedMarket argument.
        saveSelectedMarketInSharedPreferences(context);
    }

    public static ApplicationConfiguration getConfiguration() {
        return applicationConfiguration;
    }

    /**
     * Writes under the key selectedMarket in a private preferences file named after the
     * application id; apply() saves in the background without reporting failure.
     */
    private static void saveSelectedMarketInSharedPreferences(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "gr.cyvarix.activities", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString("selectedMarket",
                getSelectedMarket().getCode());
        editor.apply();
    }

    public static Market getSelectedMarket() {
        return MarketHelper.getCurrentMarket();
    }

    public static ModuleConfiguration getModuleConfig() {
        return moduleConfig;
    }

    private GeneralSettings loadGeneralSettings(Context context) {
        GeneralSettingsSharedPreferences generalSettingsSharedPreferences =
                new GeneralSettingsSharedPreferences(context);

        return generalSettingsSharedPreferences.loadGeneralSettings();
    }

    public ArrayList<Airline> getAirlines() {
        return airlines;
    }

    public ArrayList<TaxOffice> getTaxOffices() {
        return taxOffices;
    }

    public ArrayList<Occupation> getOccupations() {
        return occupations;
    }

    private void loadCountries(Context context) {
        Type listType = new TypeToken<ArrayList<Country>>() {
        }.getType();
        // The phone-codes asset supplies the country list used for names, market matching and
        // sorting.
        countries = (ArrayList<Country>) JsonUtil.loadAsset(PHONE_CODES_JSON, listType, context);
        Locale locale;

        for (Country country : countries) {
            locale = new Locale("", country.getCode());
            // For this code the asset name is kept; every other country gets
            // Locale.getDisplayCountry, which is rendered in the device's default locale.
            if (country.getCode().equalsIgnoreCase(FYROM_COUNTRY_CODE)) {
                country.setLocalizedName(country.getName());
            } else {
                country.setLocalizedName(locale.getDisplayCountry());
            }

            // Case-insensitive match, so market code gr selects the country with code GR; with no
            // match selectedCountry keeps the value from an earlier construction.
            if (getCurrentMarketCode().equalsIgnoreCase(country.getCode())) {
                selectedCountry = country;
            }
        }

        // String.compareTo orders by UTF-16 code units rather than locale collation, so names with
        // accented or lowercase initials sort after plain uppercase ones.
        Collections.sort(countries, (country, country2) ->
                country.getLocalizedName().compareTo(country2.getLocalizedName())
        );
    }

    private void loadAirlines(Context context) {

        Type listType = new TypeToken<ArrayList<Airline>>() {
        }.getType();
        // Loaded and sorted in place by airline name with the same code-unit ordering; a null name
        // throws during the sort.
        airlines = (ArrayList<Airline>) JsonUtil.loadAsset(AIRLINES_JSON, listType, context);
        Collections.sort(airlines,
                (airline, airline2) -> {
                    return airline.getAirlineName().compareTo((airline2.getAirlineName()));
                });
    }


    private void loadOccupations(Context context) {
        Type listType = new TypeToken<ArrayList<Occupation>>() {
        }.getType();
        // Same pattern as airlines: load the asset list, then sort it in place by name.
        occupations = (ArrayList<Occupation>) JsonUtil.loadAsset(OCCUPATIONS_JSON, listType, context);

        Collections.sort(occupations,
                (occupation, occupation2) -> {
                    return occupation.getName().compareTo((occupation2.getName()));
                });

    }

    private void loadTaxOffices(Context context) {
        Type listType = new TypeToken<ArrayList<TaxOffice>>() {
        }.getType();
        // Tax offices follow the same load-then-sort-by-name pattern.
        taxOffices = (ArrayList<TaxOffice>) JsonUtil.loadAsset(TAX_OFFICES_JSON, listType, context);
        Collections.sort(taxOffices,
                (taxOffice, taxOffice2) -> {
                    return taxOffice.getName().compareTo((taxOffice2.getName()));
                });

    }

    public String createInfoWebUrl(InformationType informationType) {
        // termOfUse and any other value both resolve to the terms URL; a null informationType
        // throws at the switch.
        switch (informationType) {
            case contactDetails:
                return getContactUrl();
            case privacyPolicy:
                return getPrivacyUrl();
            case termOfUse:
                return getTermsUrl();
            default:
                return getTermsUrl();
        }
    }

    private String getCurrentCurrencyLanguage() {
        // Language part of the currency locale, e.g. el_GR gives el.
        return marketConfigurationProperties.getCurrentCurrencyLocale().split("_")[0];
    }

    /**
     * @return Locale Region as Country Code (ISO 3166 2-letter code, or UN M.49 3-digit code)
     * eg. en_US returns US
     */
    private String getCurrentCurrencyRegion() {
        // Throws ArrayIndexOutOfBoundsException when the locale has no underscore, which also
        // breaks loadCurrency.
        return marketConfigurationProperties.getCurrentCurrencyLocale().split("_")[1];
    }

    public String getOsVersionName() {
        return Build.VERSION.RELEASE;
    }

    public String getDeviceName() {
        return Build.BRAND + " " + Build.MODEL;
    }

    public String getCurrentLanguage() {
        // Language part of the locale file's current locale, e.g. el_GR gives el; it feeds
        // createHotelUrl.
        return localeConfigurationProperties.getCurrentLocale().split("_")[0];
    }

    /**
     * @return Locale Region as Country Code (ISO 3166 2-letter code, or UN M.49 3-digit code)
     * eg. en_US returns US
     */
    public String getCurrentRegion() {
        // Like getCurrentCurrencyRegion, throws when the locale has no underscore.
        return localeConfigurationProperties.getCurrentLocale().split("_")[1];
    }

    public List<Country> getCountries() {
        return countries;
    }

    public String createHotelUrl() {
        // The hotels URL is a MessageFormat pattern; argument 0 receives the market code and
        // argument 1 the language, e.g. gr and el.
        return MessageFormat.format(globalConfigurationProperties.getHotelsUrl(), getCurrentMarketCode(), getCurrentLanguage());
    }

    public String createHotelResultsUrl() {
        return globalConfigurationProperties.getHotelsResultsUrl();
    }

    public String getFlightsURLPath() {
        return marketConfigurationProperties.getFlightsUrlPath();
    }

    public String getFlightResultsUrl() {
        return marketConfigurationProperties.getFlightResultsUrl();
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        // Writes the static field, so every instance sees the change until the next construction
        // rebuilds it in loadCurrency.
        ApplicationConfiguration.currency = currency;
    }

    public DecimalFormat getSelectedCurrencyDecimalFormat(Activity context) {
        // Builds a new DecimalFormat from the shared instance's currency on each call; after
        // loadCurrency the pattern is 0.00, so 5 formats as 5.00.
        return new DecimalFormat(getConfiguration().getCurrency().getDecimalFormat());
    }

    public String getCurrentMarketCode() {
        return marketConfigurationProperties.getCountryCode();
    }

    public String getCompanyPhone() {
        return marketConfigurationProperties.getCompanyPhone();
    }

    public String getFacebookUrl() {
        return marketConfigurationProperties.getFacebookURL();
    }

    public boolean supportsInvoice() {
        return marketConfigurationProperties.isSupportsInvoice();
    }

    public String getAppVersionName() {
        // Fixed version string; shouldWeShowUserOnBoarding compares the stored installed version
        // against the same literal.
        return "3.9.5";
    }

    /**
     * @return version code
     */
    public int getAppVersionCode() {
        return 89;
    }

    public boolean isEnableBackendDebugging() {
        return localeConfigurationProperties.isEnableBackendDebugging();
    }

    /**
     * Static read of the static market configuration, so it throws NullPointerException if no
     * instance has been built yet.
     */
    public static boolean isFrontline() {
        return marketConfigurationProperties.isFrontline();
    }

    public String getApplicationId() {
        return "gr.cyvarix.activities";
    }

    /**
     * Fixed answers: of these four checks only isCyvarix returns true.
     */
    public boolean isCyvarix() {
        return true;
    }

    public boolean isFerryScanner() {
        return false;
    }

    public boolean isBrivelix() {
        return false;
    }

    public boolean isTravelPlanet24() {
        return false;
    }

    public String getDefaultTravelplanetAddress() {
        return DEFAULT_TRAVELPLANET_ADDRESS;
    }

    public String getFrontlineBaseUrl() {
        //gets BaseUrl from the market configuration
        if (!Utils.isStagingEnvironment(false, "release")) {
            return marketConfigurationProperties.getFrontlineBaseUrl();
        } else {
            return "---";
        }
    }

    public String getBaseUrl() {
        //gets BaseUrl from the market configuration
        if (!Utils.isStagingEnvironment(false, "release")) {
            // Same staging test as getFrontlineBaseUrl, applied to the market API URL.
            return marketConfigurationProperties.getApiUrl();
        } else {
            return "---";
        }
    }

    public String getAirportAutoCompleteUrl() {
        // Locale-based values come from the file chosen in createLocalizationProperties, so they
        // follow the device language at construction time.
        return localeConfigurationProperties.getAirportAutoCompleteUrl();
    }

    public String getAirportAutoCompletePath() {
        return globalConfigurationProperties.getAirportAutoCompletePath();
    }

    public String getConfigurationApiBasketURL() {
        return globalConfigurationProperties.getApiBasketUrl();
    }

    public String getConfigurationApiBasketItemURL() {
        return globalConfigurationProperties.getApiBasketItemUrl();
    }

    public String getConfigurationApiCheckoutItemURL() {
        return globalConfigurationProperties.getApiCheckoutUrl();
    }

    public String getConfigurationPriceAlertPath() {
        return globalConfigurationProperties.getPriceAlertPath();
    }

    public String getFerryTicketPickupPath() {
        return globalConfigurationProperties.getFerryTicketPickupPath();
    }

    public String getFlightStatsPath() {
        return globalConfigurationProperties.getFlightStatsPath();
    }

    public String getGoogleNavigateUrl() {
        return globalConfigurationProperties.getGoogleNavigateUrl();
    }

    public String getPrivacyUrl() {
        return localeConfigurationProperties.getPrivacyUrl();
    }

    public String getTermsUrl() {
        return localeConfigurationProperties.getTermsUrl();
    }

    public String getContactUrl() {
        return localeConfigurationProperties.getContactUrl();
    }

    public String getTokenUsername() {
        return globalConfigurationProperties.getTokenUsername();
    }

    public String getTokenPassword() {
        return globalConfigurationProperties.getTokenPassword();
    }

    public String getMobileApiEmail() {
        return localeConfigurationProperties.getMobileApiEmail();
    }

    public String getCurrentLocale() {
        return localeConfigurationProperties.getCurrentLocale();
    }

    public String getContactFormPath() {
        return globalConfigurationProperties.getContactFormUrl();
    }

    public String getCurrentCurrencyLocale() {
        return marketConfigurationProperties.getCurrentCurrencyLocale();
    }

    public String getGoogleAnalyticsKey() {
        return marketConfigurationProperties.getGoogleAnalyticsKey();
    }

    public String getMarketDateFormatter() {
        return marketConfigurationProperties.getMarketDateFormatter();
    }

    public boolean isBankDepositEnabled() {
        return marketConfigurationProperties.isBankDepositEnabled();
    }

    public ArrayList<BankAccount> getBankAccounts() {
        return bankAccounts;
    }

    public void setBankAccounts(ArrayList<BankAccount> bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    public ArrayList<HiddenInvoiceField> getHiddenInvoiceFields() {
        return hiddenInvoiceFields;
    }

    public void setHiddenInvoiceFields(ArrayList<HiddenInvoiceField> hiddenInvoiceFields) {
        this.hiddenInvoiceFields = hiddenInvoiceFields;
    }

    public String getAuthorizationPath() {
        return globalConfigurationProperties.getAuthorizationPath();
    }

    public String getFlightSearchPath() {
        return globalConfigurationProperties.getFlightSearchPath();
    }

    public String getUserAuthorisationPath() {
        return globalConfigurationProperties.getUserAuthPath();
    }

    public String getUserFetchPath() {
        return globalConfigurationProperties.getUserFetchPath();
    }

    public String getUserFerryBookingPath() {
        return globalConfigurationProperties.getUserFerryBookingPath();
    }

    public String getMarketTitle() {
        return marketConfigurationProperties.getTitle();
    }

    public String getMarketDescription() {
        return marketConfigurationProperties.getUrl();
    }

    public String getFlightCheckInUrl() {
        return globalConfigurationProperties.getFlightCheckInUrl();
    }

    private void loadBankProperties(Context context) {
        // Builds accounts only when the market enables bank deposits and lists account codes;
        // otherwise bankAccounts stays null for this instance rather than empty.
        if (marketConfigurationProperties.isBankDepositEnabled()) {
            if (marketConfigurationProperties.getBankDepositAccounts() != null) {
                this.bankAccounts = new ArrayList<BankAccount>();
                BankAccount bankAccount;
                for (String bankCode : marketConfigurationProperties.getBankDepositAccounts()) {
                    // Trimming allows codes listed with spaces, e.g. " abc" reads
                    // configuration/bank/abc.
                    BankProperties bankProperties =
                            new BankProperties(context,
                                    MessageFormat.format(BANK_CONFIGURATION_PATH, bankCode.trim()));
                    // Entries whose properties have an empty name are skipped, so they add no
                    // account.
                    if (StringUtils.isNotEmpty(bankProperties.getName())) {
                        bankAccount = new BankAccount();
                        bankAccount.setName(bankProperties.getName());
                        bankAccount.setAccountNumber(bankProperties.getAccountNumber());
                        bankAccount.setAddress(bankProperties.getAddress());
                        bankAccount.setIban(bankProperties.getIban());
                        bankAccount.setSwift(bankProperties.getSwift());
                        bankAccount.setCorrespondentAccount(bankProperties.getCorrespondentAccount());
                        bankAccount.setBeneficiaryTaxNumber(bankProperties.getBeneficiaryTaxNumber());
                        bankAccount.setCorporateRegistrationCode(bankProperties.getCorporateRegistrationCode());
                        bankAccount.setCorporateRegistrationCode(bankProperties.getCorporateRegistrationCode());
                        bankAccount.setBranchCode(bankProperties.getBranchCode());
                        bankAccount.setOwner(bankProperties.getOwner());
                        bankAccounts.add(bankAccount);
                    }
                }
            }
        }
    }

    private void loadInvoicesHiddenFields() {
        // Unlike bankAccounts, this list is always created, so it is empty rather than null when
        // invoices are unsupported or no fields are listed.
        this.hiddenInvoiceFields = new ArrayList<>();
        if (marketConfigurationProperties.isSupportsInvoice()) {
            if (marketConfigurationProperties.getHiddenInvoiceFields() != null) {
                for (String hiddenField : marketConfigurationProperties.getHiddenInvoiceFields()) {
                    // Each listed value is trimmed before being looked up in
                    // HiddenInvoiceField.returnEnumForValue.
                    this.hiddenInvoiceFields.add(HiddenInvoiceField.returnEnumForValue(hiddenField.trim()));
                }
            }
        }
    }

    private void loadCurrency() {
        // The locale comes from the market currency locale, e.g. el_GR gives Locale(el, GR), whose
        // currency code is EUR; the symbol is rendered for the device's default locale and the
        // format is fixed at 0.00. Currency.getInstance throws for a region it does not support.
        currency = new Currency(
                java.util.Currency.getInstance(
                        new Locale(getCurrentCurrencyLanguage(), getCurrentCurrencyRegion())).getCurrencyCode(),
                java.util.Currency.getInstance(
                        new Locale(getCurrentCurrencyLanguage(), getCurrentCurrencyRegion())).getSymbol(),
                "0.00");
    }

    private void createLocalizationProperties(Context context, String currentLocale) {
        // Argument 0 of the path pattern is the device language, e.g. el reads
        // configuration/locale/el-locale.
        localeConfigurationProperties = new LocaleConfigurationProperties(
                context,
                MessageFormat.format(LOCALE_CONFIGURATION_PATH, currentLocale));
        // When the file for the device language yields no current locale, the DEFAULT_LOCALE file
        // is loaded instead, with no further check on it.
        if (localeConfigurationProperties.getCurrentLocale() == null) {
            localeConfigurationProperties = new LocaleConfigurationProperties(
                    context,
                    MessageFormat.format(LOCALE_CONFIGURATION_PATH, DEFAULT_LOCALE));
        }
    }

    public String getFerriesBaseUrl() {
        return globalConfigurationProperties.getFrontlineFerriesBaseUrl();
    }

    public String getFerriesPath() {
        return globalConfigurationProperties.getFerriesPath();
    }

    public Country getSelectedCountry() {
        // Null until a construction finds a country matching the market code; afterwards it keeps
        // the last match.
        return selectedCountry;
    }

    public static MarketConfiguration getMarketConfigurationProperties() {
        return marketConfigurationProperties;
    }

    public boolean shouldWeShowUserOnBoarding(Context context) {
        // True once per app version: a stored version that is empty or differs from 3.9.5
        // (ignoring case) is overwritten and persisted, so the next call returns false.
        if (StringUtils.isEmpty(generalSettings.getVersionInstalled()) ||
                !generalSettings.getVersionInstalled().equalsIgnoreCase("3.9.5")) {
            generalSettings.setVersionInstalled("3.9.5");
            updateGeneralSettings(context, generalSettings);
            return true;
        } else {
            return false;
        }
    }

    public GlobalConfigurationProperties getGlobalConfigurationProperties() {
        return globalConfigurationProperties;
    }

    public static boolean isMetaEnabled() {
        // Reads the static flag without locking, so a caller may see the value from before a
        // concurrent setIsMetaEnabled.
        return isMetaEnabled;
    }

    public static synchronized void setIsMetaEnabled(boolean isMetaEnabled) {
        ApplicationConfiguration.isMetaEnabled = isMetaEnabled;
    }
}
