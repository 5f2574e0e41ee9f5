// Stand-in for the app's backend (not reachable from here): the market configuration endpoint
// behind ConfigApiService (ConfigApiManager), answered from the markets of the data set.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** ConfigApiService: GET configPath?brand=..&wing=<market>&locale=<market or locale>. */
final class ConfigService {

    private ConfigService() {
    }

    static void register(TravelServer server) {
        server.route("GET", TravelServer.CONFIG, ConfigService::config);
    }

    /** ConfigResponse {"code","message","results":{...},"errors":[]} for the market named by wing. */
    static void config(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        String brand = call.q("brand");
        String wing = call.q("wing");
        if (Data.empty(brand) || Data.empty(wing)) {
            call.apiError(400, "brand and wing are required");
            return;
        }
        JsonObject market = data.markets.get(wing.trim().toUpperCase());
        if (market == null) {
            call.apiError(404, "Unknown market " + wing);
            return;
        }
        String base = call.base();
        String code = Data.str(market, "countryCode");
        String locale = Data.empty(call.q("locale")) ? code : call.q("locale");
        JsonObject results = new JsonObject();
        results.addProperty("currentCurrencyLocale", Data.str(market, "currentCurrencyLocale"));
        results.addProperty("companyPhone", Data.str(market, "companyPhone"));
        results.addProperty("isFrontline", market.get("isFrontline").getAsBoolean());
        results.addProperty("countryCode", code);
        results.addProperty("name", Data.str(market, "name"));
        results.addProperty("descriptionUrl", base + "/information/about?market=" + code);
        results.addProperty("type", Data.str(market, "type"));

        JsonObject multicurrency = new JsonObject();
        JsonArray currencies = new JsonArray();
        for (JsonObject m : data.markets.values()) {
            String c = Data.str(m, "currency");
            boolean seen = false;
            for (JsonElement e : currencies) seen |= e.getAsString().equals(c);
            if (!seen) currencies.add(c);
        }
        multicurrency.addProperty("isMulticurrencyEnabled", currencies.size() > 1);
        multicurrency.add("availableCurrencies", currencies);
        JsonObject payment = new JsonObject();
        payment.add("multicurrency", multicurrency);
        JsonArray accounts = new JsonArray();
        for (JsonElement e : market.getAsJsonArray("bankDepositAccounts")) {
            JsonObject account = e.getAsJsonObject().deepCopy();
            account.addProperty("logoPath", base + Data.str(account, "logoPath"));
            accounts.add(account);
        }
        payment.add("bankDepositAccounts", accounts);
        payment.addProperty("bankDepositEnabled", market.get("bankDepositEnabled").getAsBoolean());
        payment.add("invoiceFields", market.getAsJsonArray("invoiceFields"));
        results.add("payment", payment);

        JsonObject url = new JsonObject();
        url.addProperty("facebookUrl", base + "/information/facebook?market=" + code);
        url.addProperty("frontlineBase", call.header("Host"));
        url.addProperty("terms", base + "/information/terms?locale=" + locale);
        url.addProperty("privacy", base + "/information/privacy?locale=" + locale);
        url.addProperty("contact", base + "/information/contact?locale=" + locale);
        url.addProperty("flightsUrlPath", "flights");
        url.addProperty("flightResultsPath", "results");
        url.addProperty("api", call.header("Host"));
        url.addProperty("contactFormUrl", "/information/contact-form");
        results.add("url", url);

        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "OK");
        body.add("results", results);
        body.add("errors", new JsonArray());
        call.send(200, body);
    }
}
