// Stand-in for the app's backend (not reachable from here): the ExtrasApi calls (price alerts
// kept per user, ferry ticket pickup for the server's ferry bookings, flight stats from the
// schedules of the data set).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** ExtrasApi endpoints: priceAlertPath[/id], ferryTicketPickupPath, flightStatsPath. */
final class ExtrasService {

    private ExtrasService() {
    }

    static void register(TravelServer server) {
        server.route("GET", TravelServer.PRICE_ALERTS, ExtrasService::listAlerts);
        server.route("POST", TravelServer.PRICE_ALERTS, ExtrasService::createAlert);
        server.route("GET", TravelServer.PRICE_ALERTS + "/([^/]+)", ExtrasService::getAlert);
        server.route("PUT", TravelServer.PRICE_ALERTS + "/([^/]+)", ExtrasService::updateAlert);
        server.route("DELETE", TravelServer.PRICE_ALERTS + "/([^/]+)", ExtrasService::deleteAlert);
        server.route("GET", TravelServer.TICKET_PICKUP, ExtrasService::ticketPickup);
        server.route("GET", TravelServer.FLIGHT_STATS, ExtrasService::flightStats);
    }

    // region price alerts

    private static void alertError(Call call, int status, String message) throws Exception {
        JsonObject body = new JsonObject();
        body.add("response", JsonNull.INSTANCE);
        body.add("error", Call.baseError(status, message));
        call.send(status, body);
    }

    static JsonObject alertJson(Data data, Data.Alert a) {
        JsonObject o = new JsonObject();
        o.addProperty("flightPriceAlertID", a.id);
        o.addProperty("flightSearchQueryID", a.queryId);
        Data.User owner = a.owner == null ? null : data.users.get(a.owner);
        o.addProperty("userID", owner == null ? Data.str(a.query, "userID") : owner.userId);
        o.addProperty("email", a.email);
        o.addProperty("isPaused", a.paused ? "1" : "0");
        o.addProperty("maxPrice", a.maxPrice);
        if (a.lowest != null) o.addProperty("lowestAvailablePrice", a.lowest);
        o.addProperty("notificationCounter", String.valueOf(a.notifications));
        o.addProperty("wingID", a.wing);
        o.addProperty("preferredLocale", a.locale);
        o.addProperty("cryptedKey", Integer.toHexString((a.id + a.email).hashCode()));
        return o;
    }

    static JsonObject queryJson(Data.Alert a) {
        JsonObject q = a.query;
        JsonObject o = new JsonObject();
        o.addProperty("flightSearchQueryID", a.queryId);
        o.addProperty("dep", Data.str(q, "dep"));
        o.addProperty("arr", Data.str(q, "arr"));
        o.addProperty("passengersAdult", Data.empty(Data.str(q, "passengersAdult")) ? "1" : Data.str(q, "passengersAdult"));
        o.addProperty("passengersChild", Data.empty(Data.str(q, "passengersChild")) ? "0" : Data.str(q, "passengersChild"));
        o.addProperty("passengersInfant", Data.empty(Data.str(q, "passengersInfant")) ? "0" : Data.str(q, "passengersInfant"));
        o.addProperty("class", Data.str(q, "class") == null ? "" : Data.str(q, "class"));
        o.addProperty("airlineCode", Data.str(q, "airlineCode") == null ? "" : Data.str(q, "airlineCode"));
        o.addProperty("directFlightsOnly", FlightService.flag(Data.str(q, "directFlightsOnly")));
        o.addProperty("extendedDates", FlightService.flag(Data.str(q, "extendedDates")));
        o.addProperty("uniqueId", a.queryId);
        return o;
    }

    private static JsonObject pair(Data data, Data.Alert a) {
        JsonObject o = new JsonObject();
        o.add("flightPriceAlert", alertJson(data, a));
        o.add("flightSearchQuery", queryJson(a));
        return o;
    }

    /** Fills an alert from an AlertApiRequest body; the search is run to find the lowest price. */
    private static void fill(Data data, Data.Alert a, JsonObject body) throws FlightService.Problem {
        if (body == null || !body.has("flightSearchQueryData") || !body.get("flightSearchQueryData").isJsonObject()) {
            throw new FlightService.Problem(400, "flightSearchQueryData is required");
        }
        JsonObject q = body.getAsJsonObject("flightSearchQueryData");
        JsonObject p = body.has("flightPriceAlertData") && body.get("flightPriceAlertData").isJsonObject()
                ? body.getAsJsonObject("flightPriceAlertData") : new JsonObject();
        String email = Data.str(p, "email");
        if (Data.empty(email) || !email.contains("@")) throw new FlightService.Problem(400, "A valid email is required");
        double max = 0;
        if (!Data.empty(Data.str(p, "maxPrice"))) {
            try {
                max = Double.parseDouble(Data.str(p, "maxPrice"));
            } catch (NumberFormatException e) {
                throw new FlightService.Problem(400, "maxPrice must be a number");
            }
            if (max < 0) throw new FlightService.Problem(400, "maxPrice must not be negative");
        }
        LocalDate expiry = Data.parseDate(Data.str(p, "expiryDate"));
        if (!Data.empty(Data.str(p, "expiryDate")) && expiry == null) throw new FlightService.Problem(400, "expiryDate is not a date");
        Data.FlightSearch s = FlightService.runSearch(data, q);
        JsonObject stored = q.deepCopy();
        if (!Data.empty(Data.str(p, "userID"))) stored.addProperty("userID", Data.str(p, "userID"));
        a.query = stored;
        a.queryId = s.id;
        a.email = email;
        a.maxPrice = max;
        a.paused = FlightService.flag(Data.str(p, "isPaused"));
        a.expiry = expiry == null ? null : expiry.toString();
        Double lowest = null;
        for (Data.FlightSearch.Offer o : s.offers.values()) lowest = lowest == null ? o.total : Math.min(lowest, o.total);
        if (lowest != null && a.lowest != null && lowest < a.lowest) a.notifications++;
        a.lowest = lowest;
    }

    /** The alert the path names, checked against the caller's session; sends the error and returns null otherwise. */
    private static Data.Alert owned(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            alertError(call, 401, "Missing or expired token");
            return null;
        }
        Data.Alert a = data.alerts.get(call.group(1));
        if (a == null) {
            alertError(call, 404, "Unknown price alert " + call.group(1));
            return null;
        }
        Data.User user = data.sessionUser(call);
        if (a.owner != null && (user == null || !a.owner.equals(user.uuid))) {
            alertError(call, 403, "This price alert belongs to another user");
            return null;
        }
        return a;
    }

    /** POST: {"response":PriceAlert}. */
    static void createAlert(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            alertError(call, 401, "Missing or expired token");
            return;
        }
        Data.Alert a = new Data.Alert();
        try {
            fill(data, a, call.jsonBody());
        } catch (FlightService.Problem p) {
            alertError(call, p.status, p.getMessage());
            return;
        }
        a.id = data.nextId("PA");
        JsonObject market = data.marketOf(call);
        a.wing = Data.str(market, "countryCode");
        a.locale = Data.str(market, "locale");
        Data.User user = data.sessionUser(call);
        a.owner = user == null ? null : user.uuid;
        data.alerts.put(a.id, a);
        call.send(200, Call.wrap("response", alertJson(data, a)));
    }

    /** GET /id: {"response":{"flightPriceAlert","flightSearchQuery"}}. */
    static void getAlert(Call call, Data data) throws Exception {
        Data.Alert a = owned(call, data);
        if (a != null) call.send(200, Call.wrap("response", pair(data, a)));
    }

    /** PUT /id with an AlertApiRequest: {"response":PriceAlert}. */
    static void updateAlert(Call call, Data data) throws Exception {
        Data.Alert a = owned(call, data);
        if (a == null) return;
        try {
            fill(data, a, call.jsonBody());
        } catch (FlightService.Problem p) {
            alertError(call, p.status, p.getMessage());
            return;
        }
        call.send(200, Call.wrap("response", alertJson(data, a)));
    }

    /** DELETE /id: {"response":PriceAlert} of the removed alert. */
    static void deleteAlert(Call call, Data data) throws Exception {
        Data.Alert a = owned(call, data);
        if (a == null) return;
        data.alerts.remove(a.id);
        call.send(200, Call.wrap("response", alertJson(data, a)));
    }

    /**
     * GET the collection: the caller's alerts (by session, else by ?email=), newest first, as
     * {"response":{"flightPriceAlert","flightSearchQuery" (newest),"flightPriceAlerts":[...]}}.
     */
    static void listAlerts(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            alertError(call, 401, "Missing or expired token");
            return;
        }
        Data.User user = data.sessionUser(call);
        String email = call.q("email");
        if (user == null && Data.empty(email)) {
            alertError(call, 401, "Log in or give an email to list price alerts");
            return;
        }
        List<Data.Alert> mine = new ArrayList<>();
        for (Data.Alert a : data.alerts.values()) {
            if (user != null ? user.uuid.equals(a.owner) : (a.owner == null && email.equalsIgnoreCase(a.email))) mine.add(a);
        }
        mine.sort(Comparator.comparing((Data.Alert a) -> a.created).thenComparing(a -> a.id).reversed());
        JsonObject response = mine.isEmpty() ? new JsonObject() : pair(data, mine.get(0));
        JsonArray list = new JsonArray();
        for (Data.Alert a : mine) list.add(pair(data, a));
        response.add("flightPriceAlerts", list);
        call.send(200, Call.wrap("response", response));
    }
    // endregion

    // region ticket pickup

    /** GET ?bookingID&token: where to pick up the tickets of a paid ferry booking, per leg. */
    static void ticketPickup(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.listError(401, "Missing or expired token");
            return;
        }
        Data.FerryBooking b;
        try {
            b = data.ferryBookings.get(Integer.parseInt(call.q("bookingID").trim()));
        } catch (RuntimeException e) {
            b = null;
        }
        if (b == null) {
            call.listError(404, "Unknown ferry booking " + call.q("bookingID"));
            return;
        }
        if (!"TicketingIssued".equals(b.status)) {
            call.listError(409, "Booking " + b.id + " is not paid yet; tickets are issued after payment");
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("id", String.valueOf(b.id));
        r.addProperty("status", b.status);
        JsonArray agencies = new JsonArray();
        String pickup = null;
        StringBuilder info = new StringBuilder();
        for (int leg = 0; leg < b.fares.size(); leg++) {
            FerryService.Sailing s = FerryService.sailing(data, Data.str(b.fares.get(leg), "key"));
            String company = Data.str(s.vessel, "companyAbbr");
            String port = Data.str(s.route, "from");
            String prefix = leg == 0 ? "ob" : "ib";
            r.addProperty(prefix + "CrsReservationCode", "CRS" + b.id + prefix.toUpperCase());
            r.addProperty(prefix + "CompanyReservationCode", company + b.id + (leg + 1));
            for (JsonObject office : data.objects("ticketOffices")) {
                if (!company.equals(Data.str(office, "companyAbbr")) || !port.equals(Data.str(office, "port"))) continue;
                JsonObject a = new JsonObject();
                a.addProperty("name", Data.str(office, "name"));
                a.addProperty("address", Data.str(office, "address"));
                a.addProperty("city", Data.str(office, "city"));
                a.addProperty("zip", Data.str(office, "zip"));
                a.addProperty("latitude", Data.str(office, "lat"));
                a.addProperty("longitude", Data.str(office, "lon"));
                a.addProperty("ferryLocationName", Data.str(data.ports.get(port), "name"));
                a.addProperty("ferryCompanyAbbr", company);
                a.addProperty("type", prefix);
                agencies.add(a);
                // the booking's pickup (Office or Port) is that of the first leg with a ticket office
                if (pickup == null) pickup = Data.str(office, "pickup");
            }
            if (info.length() > 0) info.append(' ');
            info.append(leg == 0 ? "Outbound" : "Return").append(": pick up at ").append(Data.str(data.ports.get(port), "name"))
                    .append(" before ").append(s.departure().minusHours(1).toLocalTime()).append(" on ").append(s.date).append('.');
        }
        r.addProperty("pickup", pickup == null ? "Port" : pickup);
        r.addProperty("info", info.toString());
        r.add("agencies", agencies);
        call.send(200, Call.wrap("response", Call.wrap("result", r)));
    }
    // endregion

    // region flight stats

    /**
     * GET ?token=<flight number>&requestType=dep|arr&day&month&year&flightNumber&carrier&airport:
     * {"result":{"flightStatuses":[...],"appendix":{...}}}; the airport must be the flight's
     * departure (dep) or arrival (arr) airport, else no status is listed. A flight later than
     * tomorrow has no gate, terminal or belt yet (no airportResources).
     */
    static void flightStats(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.send(401, Call.wrap("error", Call.baseError(401, "Missing or expired token")));
            return;
        }
        String carrier = call.q("carrier");
        String number = Data.empty(call.q("flightNumber")) ? call.q("token") : call.q("flightNumber");
        JsonObject f = data.flightByNumber(carrier, number);
        if (f == null) {
            call.send(404, Call.wrap("error", Call.baseError(404, "Unknown flight " + (carrier == null ? "" : carrier) + " " + number)));
            return;
        }
        LocalDate day;
        try {
            day = LocalDate.of(Integer.parseInt(call.q("year")), Integer.parseInt(call.q("month")), Integer.parseInt(call.q("day")));
        } catch (RuntimeException e) {
            call.send(400, Call.wrap("error", Call.baseError(400, "day, month and year must form a date")));
            return;
        }
        String type = call.q("requestType");
        String airport = call.q("airport");
        String side = "arr".equalsIgnoreCase(type) ? Data.str(f, "to") : Data.str(f, "from");
        JsonArray statuses = new JsonArray();
        if (Data.empty(airport) || data.expand(airport) != null && data.expand(airport).contains(side)) {
            JsonObject s = new JsonObject();
            s.addProperty("carrierFsCode", Data.str(f, "carrier"));
            s.addProperty("flightNumber", Data.str(f, "number").substring(Data.str(f, "carrier").length()).trim());
            s.addProperty("departureAirportFsCode", Data.str(f, "from"));
            s.addProperty("arrivalAirportFsCode", Data.str(f, "to"));
            JsonObject res = new JsonObject();
            res.addProperty("departureTerminal", Data.str(f, "depTerminal"));
            res.addProperty("departureGate", Data.str(f, "depGate"));
            res.addProperty("arrivalTerminal", Data.str(f, "arrTerminal"));
            res.addProperty("arrivalGate", Data.str(f, "arrGate"));
            res.addProperty("baggage", Data.str(f, "belt"));
            // gates, terminals and belt are assigned from the day before the flight
            if (!day.isAfter(Data.today().plusDays(1))) s.add("airportResources", res);
            s.add("flightDurations", Call.wrap("scheduledBlockMinutes", new com.google.gson.JsonPrimitive(f.get("minutes").getAsInt())));
            statuses.add(s);
        }
        JsonObject appendix = new JsonObject();
        JsonArray airlines = new JsonArray();
        JsonObject airline = new JsonObject();
        airline.addProperty("fs", Data.str(f, "carrier"));
        airline.addProperty("name", Data.str(data.carriers.get(Data.str(f, "carrier")), "name"));
        airlines.add(airline);
        appendix.add("airlines", airlines);
        JsonArray airports = new JsonArray();
        for (String code : new String[]{Data.str(f, "from"), Data.str(f, "to")}) {
            JsonObject a = new JsonObject();
            a.addProperty("fs", code);
            a.addProperty("city", Data.str(data.airports.get(code), "city"));
            airports.add(a);
        }
        appendix.add("airports", airports);
        JsonArray equipments = new JsonArray();
        JsonObject eq = new JsonObject();
        eq.addProperty("iata", Data.str(f, "aircraft"));
        eq.addProperty("name", Data.str(f, "aircraft"));
        equipments.add(eq);
        appendix.add("equipments", equipments);
        JsonObject result = new JsonObject();
        result.add("flightStatuses", statuses);
        result.add("appendix", appendix);
        JsonObject body = new JsonObject();
        body.add("result", result);
        body.add("error", JsonNull.INSTANCE);
        call.send(200, body);
    }
    // endregion
}
