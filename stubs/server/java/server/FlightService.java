// Stand-in for the app's backend (not reachable from here): the FlightApiService calls (airport
// look-up, nearby airports, flight search and results, check-in links, baskets) computed from the
// schedules of the data set.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** FlightApiService endpoints. */
final class FlightService {

    private FlightService() {
    }

    static void register(TravelServer server) {
        server.route("GET", TravelServer.AIRPORTS + "/autocomplete", FlightService::airports);
        server.route("GET", TravelServer.AIRPORTS + "/nearest", FlightService::nearest);
        server.route("POST", TravelServer.FLIGHT_SEARCH, FlightService::search);
        server.route("GET", TravelServer.FLIGHT_SEARCH, FlightService::results);
        server.route("GET", TravelServer.CHECK_INS, FlightService::checkIns);
        server.route("POST", TravelServer.BASKETS, FlightService::createBasket);
        server.route("POST", TravelServer.BASKET_ITEMS, FlightService::createBasketItem);
    }

    // region airports

    static String fold(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.ROOT);
    }

    /** Airport in the shape of com.brivelix.models.flight.gson.Airport. */
    static JsonObject airportJson(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("id", a.get("id").getAsInt());
        o.addProperty("weight", a.get("weight").getAsInt());
        o.addProperty("airportCode", Data.str(a, "code"));
        o.addProperty("parentAirportCode", Data.str(a, "parent"));
        o.addProperty("airportName", Data.str(a, "name"));
        o.addProperty("countryName", Data.str(a, "country"));
        o.addProperty("plaintext", Data.str(a, "name") + " (" + Data.str(a, "code") + "), " + Data.str(a, "city") + ", " + Data.str(a, "country"));
        o.addProperty("translatedText", Data.str(a, "tCity") + " (" + Data.str(a, "code") + "), " + Data.str(a, "tCountry"));
        o.addProperty("city", Data.str(a, "city"));
        o.addProperty("tCity", Data.str(a, "tCity"));
        o.addProperty("tCountryName", Data.str(a, "tCountry"));
        o.addProperty("type", "com.brivelix.models.flight.gson.Airport");
        return o;
    }

    /** Airports whose code starts with, or name, city or country contains, the typed text; best match and weight first. */
    static void airports(Call call, Data data) throws Exception {
        String term = call.q("term");
        if (term == null) {
            call.apiError(400, "term is required");
            return;
        }
        String t = fold(term.trim());
        List<JsonObject> hits = new ArrayList<>();
        Map<JsonObject, Integer> rank = new LinkedHashMap<>();
        if (!t.isEmpty()) {
            for (JsonObject a : data.airports.values()) {
                int r;
                if (fold(Data.str(a, "code")).equals(t)) r = 0;
                else if (fold(Data.str(a, "code")).startsWith(t)) r = 1;
                else if (fold(Data.str(a, "city")).startsWith(t) || fold(Data.str(a, "tCity")).startsWith(t)) r = 2;
                else if ((fold(Data.str(a, "name")) + " " + fold(Data.str(a, "city")) + " " + fold(Data.str(a, "tCity")) + " "
                        + fold(Data.str(a, "country")) + " " + fold(Data.str(a, "tCountry"))).contains(t)) r = 3;
                else continue;
                rank.put(a, r);
                hits.add(a);
            }
        }
        hits.sort(Comparator.<JsonObject>comparingInt(rank::get).thenComparing(a -> -a.get("weight").getAsInt()));
        JsonArray out = new JsonArray();
        for (JsonObject a : hits) out.add(airportJson(a));
        call.send(200, out);
    }

    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    /** Airports (not city codes) within 400 km of lat/lon, nearest first, at most five. */
    static void nearest(Call call, Data data) throws Exception {
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(call.q("lat"));
            lon = Double.parseDouble(call.q("lon"));
        } catch (RuntimeException e) {
            call.apiError(400, "lat and lon must be numbers");
            return;
        }
        if (Math.abs(lat) > 90 || Math.abs(lon) > 180) {
            call.apiError(400, "lat or lon out of range");
            return;
        }
        List<JsonObject> near = new ArrayList<>();
        Map<JsonObject, Double> km = new LinkedHashMap<>();
        for (JsonObject a : data.airports.values()) {
            boolean isCity = false;
            for (JsonObject other : data.airports.values()) isCity |= Data.str(a, "code").equals(Data.str(other, "parent"));
            if (isCity) continue;
            double d = distanceKm(lat, lon, a.get("lat").getAsDouble(), a.get("lon").getAsDouble());
            if (d <= 400) {
                km.put(a, d);
                near.add(a);
            }
        }
        near.sort(Comparator.comparingDouble(km::get));
        JsonArray out = new JsonArray();
        for (JsonObject a : near.subList(0, Math.min(5, near.size()))) out.add(airportJson(a));
        call.send(200, out);
    }
    // endregion

    // region search

    static boolean flag(String s) {
        return s != null && (s.equals("1") || s.equalsIgnoreCase("true") || s.equalsIgnoreCase("yes") || s.equalsIgnoreCase("Y"));
    }

    static int count(String s, int fallback) {
        if (Data.empty(s)) return fallback;
        return Integer.parseInt(s.trim());
    }

    /** A request the server refuses: HTTP status and message, sent in each API's error shape. */
    static final class Problem extends Exception {
        private static final long serialVersionUID = 1L;

        final int status;

        Problem(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** Reads a flight query (FlightSearchApiRequest names) from a JSON object, runs it and stores it. */
    static Data.FlightSearch runSearch(Data data, JsonObject q) throws Problem {
        Data.FlightSearch s = new Data.FlightSearch();
        String problem = null;
        int status = 400;
        try {
            s.dep = Data.str(q, "dep");
            s.arr = Data.str(q, "arr");
            s.obDate = Data.parseDate(Data.str(q, "obDate"));
            boolean roundTrip = flag(Data.str(q, "isRoundtrip"));
            s.ibDate = roundTrip ? Data.parseDate(Data.str(q, "ibDate")) : null;
            s.adults = count(Data.str(q, "passengersAdult"), 1);
            s.children = count(Data.str(q, "passengersChild"), 0);
            s.infants = count(Data.str(q, "passengersInfant"), 0);
            s.cabin = Data.empty(Data.str(q, "class")) ? "" : Data.str(q, "class").trim().toUpperCase();
            s.direct = flag(Data.str(q, "directFlightsOnly"));
            s.airline = Data.str(q, "airlineCode");
            if (Data.empty(s.dep) || Data.empty(s.arr)) problem = "dep and arr are required";
            else if (data.expand(s.dep) == null) { problem = "Unknown airport " + s.dep; status = 404; }
            else if (data.expand(s.arr) == null) { problem = "Unknown airport " + s.arr; status = 404; }
            else if (s.dep.equalsIgnoreCase(s.arr)) problem = "Departure and arrival are the same";
            else if (s.obDate == null) problem = "obDate is missing or not a date";
            else if (s.obDate.isBefore(Data.today())) problem = "obDate is in the past";
            else if (roundTrip && s.ibDate == null) problem = "ibDate is required for a round trip";
            else if (roundTrip && s.ibDate.isBefore(s.obDate)) problem = "ibDate is before obDate";
            else if (s.adults < 1) problem = "At least one adult is required";
            else if (s.infants > s.adults) problem = "Each infant needs an adult";
            else if (s.adults + s.children + s.infants > 9) problem = "At most 9 passengers";
            else if (!s.cabin.isEmpty() && !data.root.getAsJsonObject("cabins").has(s.cabin)) problem = "Unknown cabin class " + s.cabin;
        } catch (NumberFormatException e) {
            problem = "Passenger counts must be numbers";
        }
        if (problem != null) throw new Problem(status, problem);
        int seats = s.adults + s.children;
        Set<String> from = data.expand(s.dep);
        Set<String> to = data.expand(s.arr);
        s.id = data.nextId("FS");
        // extendedDates: the same trip shifted up to three days either way, as long as it starts after today
        int spread = flag(Data.str(q, "extendedDates")) ? 3 : 0;
        for (int shift = -spread; shift <= spread; shift++) {
            if (s.obDate.plusDays(shift).isBefore(Data.today())) continue;
            List<Data.Itinerary> out = data.itineraries(from, to, s.obDate.plusDays(shift), s.cabin, s.direct, s.airline, seats);
            List<Data.Itinerary> in = s.ibDate == null ? null
                    : data.itineraries(to, from, s.ibDate.plusDays(shift), s.cabin, s.direct, s.airline, seats);
            for (Data.Itinerary ob : out) {
                if (in == null) {
                    addOffer(data, s, ob, null);
                } else {
                    for (Data.Itinerary ib : in) {
                        if (ib.segments.get(0).dep.isAfter(ob.segments.get(ob.segments.size() - 1).arr.plusHours(2))) addOffer(data, s, ob, ib);
                    }
                }
            }
        }
        data.flightSearches.put(s.id, s);
        return s;
    }

    private static void addOffer(Data data, Data.FlightSearch s, Data.Itinerary ob, Data.Itinerary ib) {
        double total = Data.tripPrice(ob, ib, s.adults, s.children, s.infants)[4];
        String id = data.nextId("H");
        s.offers.put(id, new Data.FlightSearch.Offer(id, ob, ib, total));
    }

    /** POST flightSearchPath with a FlightSearchApiRequest: {"code":200,"results":{"ID"}}. */
    static void search(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        JsonObject q = call.jsonBody();
        if (q == null) {
            call.apiError(400, "A JSON body is required");
            return;
        }
        Data.FlightSearch s;
        try {
            s = runSearch(data, q);
        } catch (Problem p) {
            call.apiError(p.status, p.getMessage());
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", s.offers.size() + " offers");
        body.add("errors", new JsonArray());
        body.add("results", Call.wrap("ID", new com.google.gson.JsonPrimitive(s.id)));
        call.send(200, body);
    }

    static JsonObject money(double amount, String currency) {
        JsonObject m = new JsonObject();
        m.addProperty("amount", Data.round2(amount));
        m.addProperty("currencyCode", currency);
        return m;
    }

    /** Connection in the shape of com.brivelix.models.transport.gson.Connection. */
    static JsonObject connection(Call call, Data data, Data.Itinerary it, String id) {
        JsonObject c = new JsonObject();
        c.addProperty("index", 0);
        c.addProperty("id", id);
        c.addProperty("flightDuration", it.seconds());
        c.addProperty("countTechnicalStops", 0);
        c.addProperty("hasSegmentOperatedByTrain", false);
        c.addProperty("seatsLeft", it.seats());
        c.addProperty("hasTerms", false);
        JsonArray segs = new JsonArray();
        boolean baggage = true;
        int n = 0;
        for (Data.Segment s : it.segments) {
            JsonObject from = data.airports.get(s.from());
            JsonObject to = data.airports.get(s.to());
            JsonObject carrier = data.carriers.get(s.carrier());
            int kg = s.flight.get("baggageKg").getAsInt();
            baggage &= kg > 0;
            JsonObject g = new JsonObject();
            g.addProperty("id", id + "-" + (n++));
            g.addProperty("dep", s.from());
            g.addProperty("depPlaintext", Data.str(from, "name"));
            g.addProperty("depTimestamp", String.valueOf(Data.epoch(s.dep)));
            g.addProperty("depCountryCode", Data.str(from, "countryCode"));
            g.addProperty("departureTerminal", Data.str(s.flight, "depTerminal"));
            g.addProperty("arr", s.to());
            g.addProperty("arrPlaintext", Data.str(to, "name"));
            g.addProperty("arrTimestamp", String.valueOf(Data.epoch(s.arr)));
            g.addProperty("arrCountryCode", Data.str(to, "countryCode"));
            g.addProperty("bookingClass", it.cabin);
            g.addProperty("cabinClass", it.cabin);
            g.addProperty("cabinClassDescription", Data.str(data.root.getAsJsonObject("cabins"), it.cabin));
            g.addProperty("seatDistance", "C".equals(it.cabin) ? 34 : 29);
            g.addProperty("airlineCode", s.carrier());
            g.addProperty("airlineName", Data.str(carrier, "name"));
            g.addProperty("airlineLogo", call.base() + Data.str(carrier, "logo"));
            g.addProperty("flightNumber", s.number());
            g.addProperty("aircraftType", Data.str(s.flight, "aircraft"));
            g.addProperty("hasTechnicalStop", false);
            g.addProperty("isOperatedByTrain", false);
            JsonObject bag = new JsonObject();
            bag.addProperty("measureUnit", "kg");
            bag.addProperty("maxWeight", kg);
            bag.addProperty("quantity", kg > 0 ? 1 : 0);
            g.add("baggage", bag);
            g.addProperty("marketingCarrier", s.carrier());
            g.addProperty("operatingCarrierCode", s.carrier());
            g.addProperty("operatingCarrierName", Data.str(carrier, "name"));
            g.addProperty("stopDestination", "");
            g.addProperty("stopDestinationPlaintext", "");
            g.addProperty("stopDuration", 0);
            g.addProperty("technicalStopDepTime", "");
            g.addProperty("technicalStopArrTime", "");
            g.addProperty("transport", "flight");
            segs.add(g);
        }
        c.add("segments", segs);
        c.addProperty("baggageIncluded", baggage);
        c.addProperty("baggageInfo", baggage ? "Checked baggage included" : "Hand luggage only");
        return c;
    }

    private static JsonObject leg(String type, JsonObject connection) {
        JsonObject l = new JsonObject();
        l.addProperty("type", type);
        l.addProperty("provider", "gds");
        JsonArray cs = new JsonArray();
        cs.add(connection);
        l.add("connections", cs);
        return l;
    }

    /** GET flightSearchPath?searchID: TransportResultResponse with one TransportData per offer. */
    static void results(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        String id = call.q("searchID");
        Data.FlightSearch s = id == null ? null : data.flightSearches.get(id);
        if (s == null) {
            call.apiError(404, "Unknown searchID " + id);
            return;
        }
        JsonArray list = new JsonArray();
        for (Data.FlightSearch.Offer offer : s.offers.values()) {
            JsonObject d = new JsonObject();
            JsonArray highlights = new JsonArray();
            JsonArray legs = new JsonArray();
            legs.add(leg("OB", connection(call, data, offer.outbound, offer.highlightId + "-OB")));
            if (offer.inbound != null) {
                legs.add(leg("IB", connection(call, data, offer.inbound, offer.highlightId + "-IB")));
                JsonArray inner = new JsonArray();
                inner.add(offer.highlightId);
                highlights.add(inner);
            } else {
                highlights.add(offer.highlightId);
            }
            d.add("highlightIDs", highlights);
            d.addProperty("isBookable", true);
            d.add("legs", legs);
            JsonArray means = new JsonArray();
            means.add("flight");
            d.add("meansOfTransport", means);
            d.addProperty("taxIncludedInPrice", true);
            JsonArray pax = new JsonArray();
            String[] types = {"ADT", "CHD", "INF"};
            int[] counts = {s.adults, s.children, s.infants};
            for (int t = 0; t < 3; t++) {
                if (counts[t] == 0) continue;
                double[] sum = Data.typePrice(offer.inbound == null ? List.of(offer.outbound) : List.of(offer.outbound, offer.inbound), types[t]);
                JsonObject p = new JsonObject();
                p.addProperty("type", types[t]);
                p.addProperty("count", counts[t]);
                p.add("faceValue", money(sum[0], s.currency));
                p.add("tax", money(sum[1], s.currency));
                p.add("serviceFee", money(sum[2], s.currency));
                p.add("discount", money(sum[3], s.currency));
                p.add("total", money(sum[4], s.currency));
                pax.add(p);
            }
            d.add("passengers", pax);
            JsonArray methods = new JsonArray();
            methods.add("CreditCard");
            methods.add("PayPal");
            methods.add("BankDeposit");
            d.add("availablePaymentMethods", methods);
            list.add(d);
        }
        JsonObject results = new JsonObject();
        results.addProperty("ID", s.id);
        results.add("data", list);
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", s.offers.isEmpty() ? "No flights found" : s.offers.size() + " offers");
        body.add("errors", new JsonArray());
        body.add("results", results);
        call.send(200, body);
    }
    // endregion

    // region check-ins

    static JsonObject checkInJson(Call call, JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("airlineCode", Data.str(c, "airlineCode"));
        o.addProperty("airlineName", Data.str(c, "airlineName"));
        o.addProperty("checkinUrl", call.base() + "/checkin/" + Data.str(c, "airlineCode"));
        o.addProperty("hoursPriorCheckin", c.get("hoursPriorCheckin").getAsInt());
        return o;
    }

    /** GET flightCheckInUrl[?airlineCode]: {"response":{"result":[...]}} or one airline's {"response":{"result":{...}}}. */
    static void checkIns(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.listError(401, "Missing or expired token");
            return;
        }
        String code = call.q("airlineCode");
        if (code == null) {
            JsonArray list = new JsonArray();
            for (JsonObject c : data.objects("checkIns")) list.add(checkInJson(call, c));
            call.send(200, Call.wrap("response", Call.wrap("result", list)));
            return;
        }
        for (JsonObject c : data.objects("checkIns")) {
            if (code.trim().equalsIgnoreCase(Data.str(c, "airlineCode"))) {
                call.send(200, Call.wrap("response", Call.wrap("result", checkInJson(call, c))));
                return;
            }
        }
        call.listError(404, "No online check-in for airline " + code);
    }
    // endregion

    // region baskets

    static JsonObject basketBody(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "OK");
        body.add("errors", new JsonArray());
        body.add("results", Call.wrap("ID", new com.google.gson.JsonPrimitive(id)));
        return body;
    }

    /** POST apiBasketUrl: a new empty basket, {"code":200,"results":{"ID"}}. */
    static void createBasket(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        String id = data.nextId("B");
        data.baskets.put(id, new LinkedHashMap<>());
        call.send(200, basketBody(id));
    }

    /** POST apiBasketItemUrl with {searchID, basketID, type, highlightID}: adds that offer to the basket. */
    static void createBasketItem(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        JsonObject item = call.jsonBody();
        if (item == null || Data.empty(Data.str(item, "basketID")) || Data.empty(Data.str(item, "searchID"))
                || Data.empty(Data.str(item, "highlightID"))) {
            call.apiError(400, "basketID, searchID and highlightID are required");
            return;
        }
        Map<String, Data.FlightSearch.Offer> basket = data.baskets.get(Data.str(item, "basketID"));
        Data.FlightSearch search = data.flightSearches.get(Data.str(item, "searchID"));
        if (basket == null) {
            call.apiError(404, "Unknown basket " + Data.str(item, "basketID"));
            return;
        }
        if (search == null) {
            call.apiError(404, "Unknown search " + Data.str(item, "searchID"));
            return;
        }
        if (!Data.empty(Data.str(item, "type")) && !"flight".equalsIgnoreCase(Data.str(item, "type"))) {
            call.apiError(400, "Unsupported item type " + Data.str(item, "type"));
            return;
        }
        Data.FlightSearch.Offer offer = search.offers.get(Data.str(item, "highlightID"));
        if (offer == null) {
            call.apiError(404, "Offer " + Data.str(item, "highlightID") + " is not in search " + search.id);
            return;
        }
        String itemId = data.nextId("I");
        basket.put(itemId, offer);
        data.basketSearches.put(itemId, search);
        call.send(200, basketBody(itemId));
    }
    // endregion

    /** A search request object from a query/form map (for pages and alerts). */
    static JsonObject queryObject(Map<String, String> map) {
        JsonObject q = new JsonObject();
        for (Map.Entry<String, String> e : map.entrySet()) q.addProperty(e.getKey(), e.getValue());
        return q;
    }

    static String describe(Data data, Data.Itinerary it) {
        StringBuilder b = new StringBuilder();
        for (Data.Segment s : it.segments) {
            if (b.length() > 0) b.append(" → ");
            b.append(s.number()).append(' ').append(s.from()).append(' ').append(s.dep.toLocalTime())
                    .append(" – ").append(s.to()).append(' ').append(s.arr.toLocalTime());
        }
        return it.segments.get(0).dep.toLocalDate() + ": " + b;
    }
}
