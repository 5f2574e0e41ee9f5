// Stand-in for the app's backend (not reachable from here): the metasearch calls behind
// MetaApiService (MetaApiManager), answering search-sync and search-async from the same schedules
// as the flight search, with offers of two providers grouped per itinerary.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** MetaApiService: GET mulePath/search-sync and mulePath/search-async. */
final class MetaService {

    /** Providers: name, presentation name, price factor. */
    private static final String[][] PROVIDERS = {{"cyvarix", "Cyvarix", "1.00"}, {"skyshop", "SkyShop", "1.04"}};

    private MetaService() {
    }

    static void register(TravelServer server) {
        server.route("GET", TravelServer.META + "/search-sync", MetaService::search);
        server.route("GET", TravelServer.META + "/search-async", MetaService::search);
    }

    private static void fail(Call call, int status, String message) throws Exception {
        JsonObject body = new JsonObject();
        body.add("data", new JsonArray());
        JsonArray errors = new JsonArray();
        errors.add(message);
        body.add("errors", errors);
        body.addProperty("resourceId", "");
        call.send(status, body);
    }

    /**
     * Query: routes[i].departure/arrival/datetime (yyyy-MM-dd), passengers[i].type/count,
     * cabinClass, carrier, directRoutes, flexibleDates, locale, currency, market.
     * Answers MetaSearchResponse {"data":[MetaData],"errors":[],"resourceId"}.
     */
    static void search(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            fail(call, 401, "Missing or expired token");
            return;
        }
        List<String[]> routes = new ArrayList<>();
        for (int i = 0; call.q("routes[" + i + "].departure") != null; i++) {
            routes.add(new String[]{call.q("routes[" + i + "].departure"), call.q("routes[" + i + "].arrival"),
                    call.q("routes[" + i + "].datetime")});
        }
        if (routes.isEmpty() || routes.size() > 2) {
            fail(call, 400, "One or two routes are required");
            return;
        }
        int adults = 0;
        int children = 0;
        int infants = 0;
        try {
            for (int i = 0; call.q("passengers[" + i + "].type") != null; i++) {
                int n = Integer.parseInt(call.q("passengers[" + i + "].count"));
                switch (call.q("passengers[" + i + "].type")) {
                    case "adults": adults += n; break;
                    case "children": children += n; break;
                    case "infants": infants += n; break;
                    default:
                        fail(call, 400, "Unknown passenger type " + call.q("passengers[" + i + "].type"));
                        return;
                }
            }
        } catch (NumberFormatException e) {
            fail(call, 400, "Passenger counts must be numbers");
            return;
        }
        if (adults < 1 || infants > adults) {
            fail(call, 400, adults < 1 ? "At least one adult is required" : "Each infant needs an adult");
            return;
        }
        String cabin = call.q("cabinClass") == null ? "" : call.q("cabinClass").trim().toUpperCase();
        boolean direct = FlightService.flag(call.q("directRoutes"));
        String currency = Data.empty(call.q("currency")) ? "EUR" : call.q("currency");
        List<List<Data.Itinerary>> options = new ArrayList<>();
        LocalDate previous = null;
        for (String[] r : routes) {
            Set<String> from = data.expand(r[0]);
            Set<String> to = data.expand(r[1]);
            LocalDate date = Data.parseDate(r[2]);
            if (from == null || to == null) {
                fail(call, 404, "Unknown airport " + (from == null ? r[0] : r[1]));
                return;
            }
            if (date == null || date.isBefore(Data.today()) || (previous != null && date.isBefore(previous))) {
                fail(call, 400, "Invalid date " + r[2]);
                return;
            }
            previous = date;
            if (!cabin.isEmpty() && !data.root.getAsJsonObject("cabins").has(cabin)) {
                fail(call, 400, "Unknown cabin class " + cabin);
                return;
            }
            options.add(data.itineraries(from, to, date, cabin, direct, call.q("carrier"), adults + children));
        }
        String resourceId = data.nextId("R");
        JsonArray list = new JsonArray();
        List<Data.Itinerary[]> trips = new ArrayList<>();
        for (Data.Itinerary ob : options.get(0)) {
            if (options.size() == 1) {
                trips.add(new Data.Itinerary[]{ob});
            } else {
                for (Data.Itinerary ib : options.get(1)) {
                    if (ib.segments.get(0).dep.isAfter(ob.segments.get(ob.segments.size() - 1).arr.plusHours(2))) {
                        trips.add(new Data.Itinerary[]{ob, ib});
                    }
                }
            }
        }
        for (Data.Itinerary[] trip : trips) {
            // Named after its flights and days, so the same trip found again (an availability
            // check, a price alert's repeated search) keeps its id.
            StringBuilder key = new StringBuilder("G");
            for (Data.Itinerary it : trip) key.append(it.key());
            String groupId = key.toString();
            for (String[] provider : PROVIDERS) {
                list.add(metaData(call, data, trip, groupId, provider, adults, children, infants, currency));
            }
        }
        JsonObject body = new JsonObject();
        body.add("data", list);
        body.add("errors", new JsonArray());
        body.addProperty("resourceId", resourceId);
        call.send(200, body);
    }

    private static JsonObject metaData(Call call, Data data, Data.Itinerary[] trip, String groupId, String[] provider,
                                       int adults, int children, int infants, String currency) {
        double factor = Double.parseDouble(provider[2]);
        JsonObject d = new JsonObject();
        d.addProperty("id", groupId + "-" + provider[0]);
        d.addProperty("groupId", groupId);
        JsonObject p = new JsonObject();
        p.addProperty("name", provider[0]);
        p.addProperty("presentationName", provider[1]);
        d.add("provider", p);

        JsonObject passengers = new JsonObject();
        String[] types = {"ADT", "CHD", "INF"};
        String[] names = {"adults", "children", "infants"};
        int[] counts = {adults, children, infants};
        for (int t = 0; t < 3; t++) {
            double[] sum = Data.typePrice(List.of(trip), types[t]);
            JsonObject price = new JsonObject();
            price.addProperty("total", Data.round2(sum[4] * factor));
            price.addProperty("faceValue", Data.round2(sum[0] * factor));
            price.addProperty("currency", currency);
            price.addProperty("tax", Data.round2(sum[1]));
            JsonObject entry = new JsonObject();
            entry.add("price", price);
            entry.addProperty("count", counts[t]);
            passengers.add(names[t], entry);
        }
        d.add("passengers", passengers);

        JsonObject equipments = new JsonObject();
        JsonObject cabins = new JsonObject();
        JsonObject carriers = new JsonObject();
        JsonObject locations = new JsonObject();
        JsonArray legs = new JsonArray();
        for (Data.Itinerary it : trip) {
            JsonObject leg = new JsonObject();
            leg.addProperty("duration", it.seconds() / 60);
            JsonObject services = new JsonObject();
            services.addProperty("cabinClass", it.cabin);
            services.addProperty("bookingClass", it.cabin);
            int baggage = Integer.MAX_VALUE;
            JsonArray segs = new JsonArray();
            for (Data.Segment s : it.segments) {
                baggage = Math.min(baggage, s.flight.get("baggageKg").getAsInt() > 0 ? 1 : 0);
                JsonObject seg = new JsonObject();
                JsonObject route = new JsonObject();
                route.add("departure", point(data, s.from(), s.dep.format(Data.ISO_MINUTES)));
                route.add("arrival", point(data, s.to(), s.arr.format(Data.ISO_MINUTES)));
                route.add("technicalStop", new JsonArray());
                seg.add("route", route);
                JsonObject transport = new JsonObject();
                transport.addProperty("number", s.number());
                transport.addProperty("type", "flight");
                JsonObject tc = new JsonObject();
                tc.addProperty("marketing", s.carrier());
                tc.addProperty("operating", s.carrier());
                transport.add("carriers", tc);
                seg.add("transport", transport);
                JsonObject segServices = new JsonObject();
                segServices.addProperty("cabinClass", it.cabin);
                segServices.addProperty("bookingClass", it.cabin);
                segServices.addProperty("baggageAllowance", s.flight.get("baggageKg").getAsInt() > 0 ? 1 : 0);
                seg.add("services", segServices);
                segs.add(seg);

                JsonObject carrier = data.carriers.get(s.carrier());
                JsonObject c = new JsonObject();
                c.addProperty("code", s.carrier());
                c.addProperty("name", Data.str(carrier, "name"));
                c.addProperty("logo", call.base() + Data.str(carrier, "logo"));
                carriers.add(s.carrier(), c);
                JsonObject eq = new JsonObject();
                eq.addProperty("code", Data.str(s.flight, "aircraft"));
                eq.addProperty("name", Data.str(s.flight, "aircraft"));
                equipments.add(Data.str(s.flight, "aircraft"), eq);
                for (String code : new String[]{s.from(), s.to()}) {
                    JsonObject a = data.airports.get(code);
                    JsonObject loc = new JsonObject();
                    loc.addProperty("country", Data.str(a, "country"));
                    loc.addProperty("code", code);
                    loc.addProperty("city", Data.str(a, "city"));
                    loc.addProperty("name", Data.str(a, "name"));
                    locations.add(code, loc);
                }
            }
            services.addProperty("baggageAllowance", baggage);
            JsonObject cc = new JsonObject();
            cc.addProperty("code", it.cabin);
            cc.addProperty("name", Data.str(data.root.getAsJsonObject("cabins"), it.cabin));
            cabins.add(it.cabin, cc);
            leg.add("services", services);
            leg.add("segments", segs);
            legs.add(leg);
        }
        JsonObject resources = new JsonObject();
        resources.add("equipments", equipments);
        resources.add("cabinClasses", cabins);
        resources.add("carriers", carriers);
        resources.add("locations", locations);
        d.add("resources", resources);
        d.add("legs", legs);
        return d;
    }

    private static JsonObject point(Data data, String code, String datetime) {
        JsonObject o = new JsonObject();
        o.addProperty("country", Data.str(data.airports.get(code), "countryCode"));
        o.addProperty("datetime", datetime);
        o.addProperty("location", code);
        return o;
    }
}
