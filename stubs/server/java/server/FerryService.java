// Stand-in for the app's backend (not reachable from here): the FerryApiService calls (search id,
// results, booking, seating availability) computed from the ports, routes, vessels, seating
// classes and discounts of the data set, with places taken per sailing while the server runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** FerryApiService endpoints under ferriesPath. */
final class FerryService {

    static final DateTimeFormatter KEY_DATE = DateTimeFormatter.ofPattern("yyyyMMdd");
    static final DateTimeFormatter FERRY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private FerryService() {
    }

    static void register(TravelServer server) {
        server.route("POST", TravelServer.FERRIES + "/ferry-itineraries", FerryService::searchOrBook);
        server.route("GET", TravelServer.FERRIES + "/ferry-itineraries", FerryService::results);
        server.route("POST", TravelServer.FERRIES + "/ferry-availability", FerryService::availability);
    }

    // region sailings

    /** One departure of a route on a date. */
    static final class Sailing {
        final JsonObject route;
        final JsonObject vessel;
        final LocalDate date;

        Sailing(JsonObject route, JsonObject vessel, LocalDate date) {
            this.route = route;
            this.vessel = vessel;
            this.date = date;
        }

        String key() {
            return Data.str(vessel, "id") + "-" + Data.str(route, "from") + "-" + Data.str(route, "to") + "-" + date.format(KEY_DATE);
        }

        LocalDateTime departure() {
            return date.atTime(LocalTime.parse(Data.str(route, "dep")));
        }

        LocalDateTime arrival() {
            return departure().plusMinutes(route.get("minutes").getAsInt());
        }

        double basic() {
            return Data.round2(route.get("price").getAsDouble() * Data.dateFactor(date, key().substring(0, key().length() - 9)));
        }

        JsonObject seatingClass(String abbr) {
            for (JsonElement e : vessel.getAsJsonArray("classes")) {
                if (Data.str(e.getAsJsonObject(), "abbr").equalsIgnoreCase(abbr)) return e.getAsJsonObject();
            }
            return null;
        }

        double classPrice(JsonObject c) {
            boolean garage = "G".equals(Data.str(c, "type"));
            double extra = c.get("price").getAsDouble() * Data.dateFactor(date, key());
            return Data.round2(garage ? extra : basic() + extra);
        }

        /** Places (seats, cabins or garage spaces) still free in a class. */
        int free(Data data, JsonObject c) {
            int taken = data.ferryTaken.getOrDefault(key(), Map.of()).getOrDefault(Data.str(c, "abbr"), 0);
            return c.get("available").getAsInt() - taken;
        }

        /** Passengers that still fit (seats plus cabin berths) and vehicles that still fit. */
        int[] capacity(Data data) {
            int people = 0;
            int cars = 0;
            for (JsonElement e : vessel.getAsJsonArray("classes")) {
                JsonObject c = e.getAsJsonObject();
                if ("G".equals(Data.str(c, "type"))) cars += free(data, c);
                else people += free(data, c) * c.get("ownCapacity").getAsInt();
            }
            return new int[]{people, cars};
        }
    }

    static List<Sailing> sailings(Data data, String from, String to, LocalDate date) {
        List<Sailing> list = new ArrayList<>();
        for (JsonObject r : data.ferryRoutes) {
            if (Data.str(r, "from").equalsIgnoreCase(from) && Data.str(r, "to").equalsIgnoreCase(to)) {
                list.add(new Sailing(r, data.vessels.get(Data.str(r, "vessel")), date));
            }
        }
        list.sort((a, b) -> a.departure().compareTo(b.departure()));
        return list;
    }

    /** The sailing a fare key names, or null. */
    static Sailing sailing(Data data, String key) {
        if (key == null) return null;
        String[] parts = key.split("-");
        if (parts.length != 4) return null;
        LocalDate date;
        try {
            date = LocalDate.parse(parts[3], KEY_DATE);
        } catch (RuntimeException e) {
            return null;
        }
        for (Sailing s : sailings(data, parts[1], parts[2], date)) {
            if (Data.str(s.vessel, "id").equals(parts[0])) return s;
        }
        return null;
    }
    // endregion

    // region search

    /** Reads and checks dep, arr, obDate, isRoundTrip, ibDate, passengersAdult, vehicles; returns an error text or null. */
    static String readQuery(Call call, Data data, JsonObject into) {
        String dep = call.param("dep");
        String arr = call.param("arr");
        if (Data.empty(dep) || Data.empty(arr)) return "dep and arr are required";
        if (!data.ports.containsKey(dep.toUpperCase())) return "Unknown port " + dep;
        if (!data.ports.containsKey(arr.toUpperCase())) return "Unknown port " + arr;
        if (dep.equalsIgnoreCase(arr)) return "Departure and arrival ports are the same";
        LocalDate ob = Data.parseDate(call.param("obDate"));
        if (ob == null) return "obDate is missing or not a date";
        if (ob.isBefore(Data.today())) return "obDate is in the past";
        boolean round = FlightService.flag(call.param("isRoundTrip"));
        LocalDate ib = round ? Data.parseDate(call.param("ibDate")) : null;
        if (round && ib == null) return "ibDate is required for a round trip";
        if (round && ib.isBefore(ob)) return "ibDate is before obDate";
        int passengers;
        int vehicles;
        try {
            passengers = FlightService.count(call.param("passengersAdult"), 1);
            vehicles = FlightService.count(call.param("vehicles"), 0);
        } catch (NumberFormatException e) {
            return "passengersAdult and vehicles must be numbers";
        }
        if (passengers < 1 || passengers > 9) return "Between 1 and 9 passengers";
        if (vehicles < 0 || vehicles > passengers) return "At most one vehicle per passenger";
        into.addProperty("dep", dep.toUpperCase());
        into.addProperty("arr", arr.toUpperCase());
        into.addProperty("obDate", ob.toString());
        if (ib != null) into.addProperty("ibDate", ib.toString());
        into.addProperty("passengers", passengers);
        into.addProperty("vehicles", vehicles);
        return null;
    }

    /** POST ferry-itineraries: a search (form) gives {"results":{"uri":"...?searchID=.."}}; with booking=1 it books. */
    static void searchOrBook(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.ferryError(401, "UNAUTHORIZED", "Missing or expired token");
            return;
        }
        JsonObject q = new JsonObject();
        String problem = readQuery(call, data, q);
        if (problem != null) {
            call.ferryError(problem.startsWith("Unknown") ? 404 : 400, "INVALID_SEARCH", problem);
            return;
        }
        if ("1".equals(call.param("booking"))) {
            book(call, data, q);
            return;
        }
        String id = data.nextId("FY");
        data.ferrySearches.put(id, q);
        JsonObject body = new JsonObject();
        body.add("results", Call.wrap("uri", new com.google.gson.JsonPrimitive(call.base() + TravelServer.FERRIES + "/ferry-itineraries?searchID=" + id)));
        body.add("errorCode", com.google.gson.JsonNull.INSTANCE);
        call.send(200, body);
    }

    static JsonObject fareJson(Call call, Data data, Sailing s, String type, int passengers, int vehicles) {
        JsonObject from = data.ports.get(Data.str(s.route, "from"));
        JsonObject to = data.ports.get(Data.str(s.route, "to"));
        JsonObject f = new JsonObject();
        f.addProperty("id", Math.abs(s.key().hashCode()) % 1000000);
        f.addProperty("type", type);
        f.addProperty("depAbbr", Data.str(from, "abbr"));
        f.addProperty("depName", Data.str(from, "name"));
        f.addProperty("depGreekName", Data.str(from, "greekName"));
        f.addProperty("arrAbbr", Data.str(to, "abbr"));
        f.addProperty("arrName", Data.str(to, "name"));
        f.addProperty("arrGreekName", Data.str(to, "greekName"));
        f.addProperty("companyName", Data.str(s.vessel, "companyName"));
        f.addProperty("companyAbbr", Data.str(s.vessel, "companyAbbr"));
        f.add("vessel", Call.wrap("name", new com.google.gson.JsonPrimitive(Data.str(s.vessel, "name"))));
        JsonArray discounts = new JsonArray();
        for (JsonObject d : data.objects("ferryDiscounts")) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.get("id").getAsInt());
            o.addProperty("translatedName", Data.str(d, "name"));
            discounts.add(o);
        }
        f.add("applicableDiscounts", discounts);
        JsonArray classes = new JsonArray();
        boolean cabins = false;
        boolean garage = false;
        for (JsonElement e : s.vessel.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (s.free(data, c) <= 0) continue;
            cabins |= c.get("cabin").getAsBoolean();
            garage |= "G".equals(Data.str(c, "type"));
            JsonObject o = new JsonObject();
            o.addProperty("id", c.get("id").getAsInt());
            o.addProperty("adultBasicPrice", s.classPrice(c));
            o.addProperty("classType", Data.str(c, "type"));
            o.addProperty("classDescription", Data.str(c, "description"));
            o.addProperty("classAbbr", Data.str(c, "abbr"));
            o.addProperty("ownCapacity", c.get("ownCapacity").getAsInt());
            o.addProperty("isCabin", c.get("cabin").getAsBoolean());
            classes.add(o);
        }
        f.add("availableSeatingClasses", classes);
        f.addProperty("hasGaraze", garage ? "Y" : "N");
        f.addProperty("hasCabins", cabins ? "Y" : "N");
        f.addProperty("depDateTime", s.departure().format(FERRY_TIME));
        f.addProperty("arrDateTime", s.arrival().format(FERRY_TIME));
        f.addProperty("basicPrice", s.basic());
        f.addProperty("url", call.base() + TravelServer.FERRIES + "/sailing?key=" + s.key());
        int[] cap = s.capacity(data);
        f.addProperty("isAllowedToBook", cap[0] >= passengers && cap[1] >= vehicles && !s.departure().isBefore(LocalDateTime.now()));
        f.addProperty("key", s.key());
        return f;
    }

    /** GET ferry-itineraries?searchID: {"results":{"outboundFares":[...],"inboundFares":[...]}}. */
    static void results(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.ferryError(401, "UNAUTHORIZED", "Missing or expired token");
            return;
        }
        JsonObject q = call.q("searchID") == null ? null : data.ferrySearches.get(call.q("searchID"));
        if (q == null) {
            call.ferryError(404, "UNKNOWN_SEARCH", "Unknown searchID " + call.q("searchID"));
            return;
        }
        int passengers = q.get("passengers").getAsInt();
        int vehicles = q.get("vehicles").getAsInt();
        JsonArray out = new JsonArray();
        for (Sailing s : sailings(data, Data.str(q, "dep"), Data.str(q, "arr"), LocalDate.parse(Data.str(q, "obDate")))) {
            out.add(fareJson(call, data, s, "outbound", passengers, vehicles));
        }
        JsonArray in = new JsonArray();
        if (q.has("ibDate")) {
            for (Sailing s : sailings(data, Data.str(q, "arr"), Data.str(q, "dep"), LocalDate.parse(Data.str(q, "ibDate")))) {
                in.add(fareJson(call, data, s, "inbound", passengers, vehicles));
            }
        }
        JsonObject results = new JsonObject();
        results.add("outboundFares", out);
        results.add("inboundFares", in);
        JsonObject body = new JsonObject();
        body.add("results", results);
        if (out.size() == 0) {
            body.addProperty("errorCode", "NO_SAILINGS");
            body.addProperty("error", "No sailings from " + Data.str(q, "dep") + " to " + Data.str(q, "arr") + " on " + Data.str(q, "obDate"));
        }
        call.send(200, body);
    }
    // endregion

    // region booking

    /** Booking: the form maps depArr (and arrDep) to fare keys; checks them and the counts, stores the booking. */
    static void book(Call call, Data data, JsonObject q) throws Exception {
        String dep = Data.str(q, "dep");
        String arr = Data.str(q, "arr");
        int passengers = q.get("passengers").getAsInt();
        int vehicles = q.get("vehicles").getAsInt();
        List<Sailing> legs = new ArrayList<>();
        String[][] wanted = q.has("ibDate")
                ? new String[][]{{dep + arr, Data.str(q, "obDate")}, {arr + dep, Data.str(q, "ibDate")}}
                : new String[][]{{dep + arr, Data.str(q, "obDate")}};
        for (String[] w : wanted) {
            String key = call.form.get(w[0]);
            if (Data.empty(key)) {
                call.ferryError(400, "MISSING_FARE", "No fare chosen for " + w[0]);
                return;
            }
            Sailing s = sailing(data, key);
            if (s == null || !(Data.str(s.route, "from") + Data.str(s.route, "to")).equals(w[0]) || !s.date.toString().equals(w[1])) {
                call.ferryError(404, "UNKNOWN_FARE", "Fare " + key + " does not match " + w[0] + " on " + w[1]);
                return;
            }
            int[] cap = s.capacity(data);
            if (cap[0] < passengers || cap[1] < vehicles) {
                call.ferryError(409, "NO_AVAILABILITY", "Not enough places left on " + Data.str(s.vessel, "name") + " " + s.date);
                return;
            }
            legs.add(s);
        }
        Data.FerryBooking b = new Data.FerryBooking();
        b.id = data.nextNumber();
        Data.User user = data.sessionUser(call);
        b.owner = user == null ? null : user.uuid;
        b.email = user == null ? null : user.email;
        b.passengers = passengers;
        b.vehicles = vehicles;
        for (Sailing s : legs) b.fares.add(Call.wrap("key", new com.google.gson.JsonPrimitive(s.key())));
        double total = 0;
        for (Sailing s : legs) total += s.basic() * passengers;
        b.total = Data.round2(total);
        data.ferryBookings.put(b.id, b);
        JsonObject body = new JsonObject();
        body.addProperty("bookingID", b.id);
        body.addProperty("totalPrice", (int) Math.round(b.total));
        body.add("errorCode", com.google.gson.JsonNull.INSTANCE);
        call.send(200, body);
    }

    /** The items of one direction ("outbound"/"inbound") in request order: passengers then vehicles. */
    private static List<JsonObject[]> items(JsonObject data, String group) {
        List<JsonObject[]> list = new ArrayList<>();
        if (data == null || !data.has(group) || !data.get(group).isJsonArray()) return list;
        for (JsonElement e : data.getAsJsonArray(group)) {
            JsonObject out = null;
            JsonObject in = null;
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                if (entry.getKey().startsWith("outbound-")) out = entry.getValue().getAsJsonObject();
                if (entry.getKey().startsWith("inbound-")) in = entry.getValue().getAsJsonObject();
            }
            list.add(new JsonObject[]{out, in});
        }
        return list;
    }

    /**
     * POST ferry-availability?isNative=1&bookingID with the seating request: checks the chosen
     * classes, discounts and plates against the booking's passenger and vehicle counts and the free
     * places, then prices each item. Domain problems come back as 200 with errorCode and error.
     */
    static void availability(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.ferryError(401, "UNAUTHORIZED", "Missing or expired token");
            return;
        }
        Data.FerryBooking b;
        try {
            b = data.ferryBookings.get(Integer.parseInt(call.q("bookingID")));
        } catch (RuntimeException e) {
            b = null;
        }
        if (b == null) {
            call.ferryError(404, "UNKNOWN_BOOKING", "Unknown bookingID " + call.q("bookingID"));
            return;
        }
        JsonObject body = call.jsonBody();
        JsonObject request = body != null && body.has("data") && body.getAsJsonArray("data").size() > 0
                ? body.getAsJsonArray("data").get(0).getAsJsonObject() : null;
        List<JsonObject[]> pax = items(request, "passengers");
        List<JsonObject[]> cars = items(request, "vehicles");
        if (pax.size() != b.passengers || cars.size() != b.vehicles) {
            call.ferryError(200, "COUNT_MISMATCH", "The booking is for " + b.passengers + " passengers and " + b.vehicles
                    + " vehicles, the request has " + pax.size() + " and " + cars.size());
            return;
        }
        Map<String, JsonObject> discounts = new HashMap<>();
        for (JsonObject d : data.objects("ferryDiscounts")) discounts.put(Data.str(d, "id"), d);

        List<String> outPrices = new ArrayList<>();
        List<String> inPrices = new ArrayList<>();
        List<Double> outDiscounts = new ArrayList<>();
        List<Double> inDiscounts = new ArrayList<>();
        Map<String, Map<String, Integer>> need = new LinkedHashMap<>();
        double total = 0;
        List<String> classes = new ArrayList<>();
        List<JsonObject[]> all = new ArrayList<>(pax);
        all.addAll(cars);
        for (int i = 0; i < all.size(); i++) {
            boolean vehicle = i >= pax.size();
            for (int leg = 0; leg < b.fares.size(); leg++) {
                JsonObject item = all.get(i)[leg];
                List<String> prices = leg == 0 ? outPrices : inPrices;
                List<Double> cuts = leg == 0 ? outDiscounts : inDiscounts;
                if (item == null) {
                    if (leg == 0) {
                        call.ferryError(200, "MISSING_ITEM", "Item " + (i + 1) + " has no outbound choice");
                        return;
                    }
                    prices.add("0.00");
                    cuts.add(0.0);
                    continue;
                }
                Sailing s = sailing(data, Data.str(b.fares.get(leg), "key"));
                JsonObject c = s.seatingClass(Data.str(item, "classAbbr"));
                if (c == null || vehicle != "G".equals(Data.str(c, "type"))) {
                    call.ferryError(200, "INVALID_CLASS", "Class " + Data.str(item, "classAbbr") + " is not offered for "
                            + (vehicle ? "vehicles" : "passengers") + " on " + Data.str(s.vessel, "name"));
                    return;
                }
                double full = s.classPrice(c);
                double factor = 1.0;
                if (vehicle) {
                    if (Data.empty(Data.str(item, "plateNumber"))) {
                        call.ferryError(200, "MISSING_PLATE", "Vehicle " + (i - pax.size() + 1) + " needs a plate number");
                        return;
                    }
                } else {
                    // no discount type: a full-fare adult (the app's ids 1 and 2 are child and infant)
                    JsonObject d = discounts.get(Data.empty(Data.str(item, "passengerDiscountType")) ? "3" : Data.str(item, "passengerDiscountType"));
                    if (d == null) {
                        call.ferryError(200, "INVALID_DISCOUNT", "Unknown discount type " + Data.str(item, "passengerDiscountType"));
                        return;
                    }
                    factor = d.get("factor").getAsDouble();
                }
                double price = Data.round2(full * factor);
                prices.add(Data.money(price));
                cuts.add(Data.round2(full - price));
                total += price;
                need.computeIfAbsent(s.key(), k -> new LinkedHashMap<>()).merge(Data.str(c, "abbr"), 1, Integer::sum);
                if (leg == 0) classes.add(Data.str(c, "abbr"));
            }
        }
        // release what this booking held before, then check and take the places
        release(data, b);
        for (Map.Entry<String, Map<String, Integer>> sailingNeed : need.entrySet()) {
            Sailing s = sailing(data, sailingNeed.getKey());
            for (Map.Entry<String, Integer> n : sailingNeed.getValue().entrySet()) {
                JsonObject c = s.seatingClass(n.getKey());
                int units = (int) Math.ceil(n.getValue() / (double) c.get("ownCapacity").getAsInt());
                if (units > s.free(data, c)) {
                    call.ferryError(200, "NO_AVAILABILITY", "Only " + Math.max(0, s.free(data, c)) + " of " + Data.str(c, "description")
                            + " left on " + Data.str(s.vessel, "name") + " " + s.date + ", " + units + " needed");
                    return;
                }
            }
        }
        for (Map.Entry<String, Map<String, Integer>> sailingNeed : need.entrySet()) {
            Sailing s = sailing(data, sailingNeed.getKey());
            Map<String, Integer> taken = data.ferryTaken.computeIfAbsent(s.key(), k -> new java.util.concurrent.ConcurrentHashMap<>());
            for (Map.Entry<String, Integer> n : sailingNeed.getValue().entrySet()) {
                int units = (int) Math.ceil(n.getValue() / (double) s.seatingClass(n.getKey()).get("ownCapacity").getAsInt());
                taken.merge(n.getKey(), units, Integer::sum);
            }
        }
        b.held = need;
        b.total = Data.round2(total);
        double discount = 0;
        for (double cut : outDiscounts) discount += cut;
        for (double cut : inDiscounts) discount += cut;
        b.discount = Data.round2(discount);
        b.request = request;
        b.passengerClasses.clear();
        b.passengerClasses.addAll(classes);
        b.prices.clear();
        b.prices.addAll(outPrices);

        JsonObject out = new JsonObject();
        out.addProperty("totalPrice", (int) Math.round(b.total));
        out.add("outbound", strings(outPrices));
        JsonObject cut = new JsonObject();
        cut.add("outbound", numbers(outDiscounts));
        if (b.fares.size() > 1) {
            out.add("inbound", strings(inPrices));
            cut.add("inbound", numbers(inDiscounts));
        }
        out.add("discounts", cut);
        out.add("errorCode", com.google.gson.JsonNull.INSTANCE);
        call.send(200, out);
    }

    static void release(Data data, Data.FerryBooking b) {
        if (b.held == null) return;
        for (Map.Entry<String, Map<String, Integer>> held : b.held.entrySet()) {
            Sailing s = sailing(data, held.getKey());
            Map<String, Integer> taken = data.ferryTaken.get(held.getKey());
            if (taken == null) continue;
            for (Map.Entry<String, Integer> n : held.getValue().entrySet()) {
                int units = (int) Math.ceil(n.getValue() / (double) s.seatingClass(n.getKey()).get("ownCapacity").getAsInt());
                taken.merge(n.getKey(), -units, Integer::sum);
            }
        }
        b.held = null;
    }

    static JsonArray strings(List<String> list) {
        JsonArray a = new JsonArray();
        for (String s : list) a.add(s);
        return a;
    }

    static JsonArray numbers(List<Double> list) {
        JsonArray a = new JsonArray();
        for (Double d : list) a.add(d);
        return a;
    }

    /**
     * The purchase data the paid payment page hands to the app (FerryCheckoutWebViewClient calls
     * window.iosFerryLocalyticsMonetize()): string values; Amount in hundredths, timestamps in
     * seconds.
     */
    static JsonObject ltv(Data data, Data.FerryBooking b) {
        Sailing out = sailing(data, Data.str(b.fares.get(0), "key"));
        Sailing in = b.fares.size() > 1 ? sailing(data, Data.str(b.fares.get(1), "key")) : null;
        JsonObject o = new JsonObject();
        o.addProperty("BookingID", String.valueOf(b.id));
        o.addProperty("Amount", String.valueOf(Math.round(b.total * 100)));
        o.addProperty("Airline", Data.str(out.vessel, "companyName"));
        o.addProperty("DeparturePort", Data.str(out.route, "from"));
        o.addProperty("ArrivalPort", Data.str(out.route, "to"));
        o.addProperty("DepartureDate", out.date.toString());
        o.addProperty("ArrivalDate", (in != null ? in.date : out.date).toString());
        o.addProperty("IsRoundtrip", in != null ? "YES" : "NO");
        o.addProperty("NumberOfPassengers", String.valueOf(b.passengers));
        o.addProperty("NumberOfVehicles", String.valueOf(b.vehicles));
        o.addProperty("PaymentMethod", b.paymentType);
        o.addProperty("ObTimestamp", String.valueOf(Data.epoch(out.departure())));
        if (in != null) o.addProperty("IbTimestamp", String.valueOf(Data.epoch(in.departure())));
        return o;
    }

    /** A ferry booking in the shape of RetrieveFerryBookingsResult. */
    static JsonObject bookingJson(Call call, Data data, Data.FerryBooking b) {
        JsonObject r = new JsonObject();
        JsonArray fares = new JsonArray();
        JsonArray paxFares = new JsonArray();
        for (int leg = 0; leg < b.fares.size(); leg++) {
            Sailing s = sailing(data, Data.str(b.fares.get(leg), "key"));
            JsonObject f = new JsonObject();
            f.addProperty("companyCode", Data.str(s.vessel, "companyAbbr"));
            f.addProperty("companyName", Data.str(s.vessel, "companyName"));
            f.addProperty("companyLogo", call.base() + "/static/ferries/" + Data.str(s.vessel, "companyAbbr") + ".png");
            f.addProperty("departurePortCode", Data.str(s.route, "from"));
            f.addProperty("arrivalPortCode", Data.str(s.route, "to"));
            f.addProperty("departureDate", String.valueOf(Data.epoch(s.departure())));
            f.addProperty("arrivalDate", String.valueOf(Data.epoch(s.arrival())));
            fares.add(f);
            JsonObject details = new JsonObject();
            JsonArray pax = new JsonArray();
            JsonArray cars = new JsonArray();
            List<JsonObject[]> ps = items(b.request, "passengers");
            List<JsonObject[]> vs = items(b.request, "vehicles");
            for (int i = 0; i < b.passengers; i++) {
                JsonObject item = i < ps.size() ? ps.get(i)[leg] : null;
                JsonObject p = new JsonObject();
                p.addProperty("fullName", "Passenger " + (i + 1) + (item != null && !Data.empty(Data.str(item, "gender")) ? " (" + Data.str(item, "gender") + ")" : ""));
                p.addProperty("classAbbr", item == null ? "" : Data.str(item, "classAbbr"));
                p.addProperty("price", item == null || leg > 0 || i >= b.prices.size() ? "" : b.prices.get(i));
                pax.add(p);
            }
            for (int i = 0; i < b.vehicles; i++) {
                JsonObject item = i < vs.size() ? vs.get(i)[leg] : null;
                JsonObject v = new JsonObject();
                JsonObject c = item == null ? null : s.seatingClass(Data.str(item, "classAbbr"));
                v.addProperty("name", c == null ? "Vehicle " + (i + 1) : Data.str(c, "abbr"));
                v.addProperty("description", c == null ? "" : Data.str(c, "description"));
                v.addProperty("licensePlate", item == null ? "" : Data.str(item, "plateNumber"));
                cars.add(v);
            }
            details.add("passengers", pax);
            details.add("vehicles", cars);
            paxFares.add(details);
        }
        r.add("ferryDetails", Call.wrap("fares", fares));
        r.add("passengerDetails", Call.wrap("fares", paxFares));
        JsonObject profile = new JsonObject();
        profile.addProperty("email", b.email);
        profile.addProperty("companyAddress", false);
        r.add("profileDetails", profile);
        JsonObject pricing = new JsonObject();
        pricing.addProperty("totalPrice", Data.money(b.total));
        pricing.addProperty("discount", Data.money(b.discount));
        pricing.addProperty("delivery", "0.00");
        pricing.addProperty("brandName", "cyvarix");
        r.add("pricingDetails", pricing);
        r.addProperty("module", "ferries");
        r.addProperty("paymentType", b.paymentType);
        r.addProperty("status", b.status);
        r.addProperty("userID", b.owner == null ? null : data.users.get(b.owner).userId);
        r.addProperty("bookingID", String.valueOf(b.id));
        JsonObject values = new JsonObject();
        JsonArray valueFares = new JsonArray();
        for (int i = 0; i < b.fares.size(); i++) valueFares.add(new JsonObject());
        values.add("passengerDetails", Call.wrap("fares", valueFares));
        JsonObject pricingValues = new JsonObject();
        pricingValues.addProperty("totalPrice", b.total);
        values.add("pricingDetails", pricingValues);
        r.add("values", values);
        return r;
    }
    // endregion
}
