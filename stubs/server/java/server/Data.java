// Stand-in for the app's backend (not reachable from here): the replacement server's data set
// (read from data/travel.json) and the state it keeps while it runs (tokens, users, bookings,
// searches, alerts), with the schedule, itinerary and price computations the services share.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Data set and run-time state of the replacement backend. */
final class Data {

    final JsonObject root;
    final Map<String, JsonObject> airports = new LinkedHashMap<>();
    final Map<String, JsonObject> carriers = new LinkedHashMap<>();
    final List<JsonObject> flights = new ArrayList<>();
    final Map<String, JsonObject> ports = new LinkedHashMap<>();
    final Map<String, JsonObject> vessels = new LinkedHashMap<>();
    final List<JsonObject> ferryRoutes = new ArrayList<>();
    final Map<String, JsonObject> markets = new LinkedHashMap<>();

    // run-time state
    final Set<String> appTokens = ConcurrentHashMap.newKeySet();
    final Map<String, String> sessions = new ConcurrentHashMap<>();
    final Map<String, User> users = new ConcurrentHashMap<>();
    final Map<String, FlightBooking> flightBookings = new ConcurrentHashMap<>();
    final Map<Integer, FerryBooking> ferryBookings = new ConcurrentHashMap<>();
    final Map<String, Alert> alerts = new ConcurrentHashMap<>();
    final Map<String, FlightSearch> flightSearches = new ConcurrentHashMap<>();
    final Map<String, Map<String, FlightSearch.Offer>> baskets = new ConcurrentHashMap<>();
    /** Search of each basket item, by item id. */
    final Map<String, FlightSearch> basketSearches = new ConcurrentHashMap<>();
    final Map<String, JsonObject> ferrySearches = new ConcurrentHashMap<>();
    /** Places taken per sailing key and class abbreviation. */
    final Map<String, Map<String, Integer>> ferryTaken = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);

    Data(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            root = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonObject a : objects("airports")) airports.put(a.get("code").getAsString(), a);
        for (JsonObject c : objects("carriers")) carriers.put(c.get("code").getAsString(), c);
        flights.addAll(objects("flights"));
        for (JsonObject p : objects("ports")) ports.put(p.get("abbr").getAsString(), p);
        for (JsonObject v : objects("vessels")) vessels.put(v.get("id").getAsString(), v);
        ferryRoutes.addAll(objects("ferryRoutes"));
        for (JsonObject m : objects("markets")) markets.put(m.get("countryCode").getAsString().toUpperCase(), m);
        for (JsonObject u : objects("users")) {
            User user = newUser(str(u, "email"), str(u, "password"));
            Account brand = user.accounts.get(0);
            brand.firstName = str(u, "firstName");
            brand.lastName = str(u, "lastName");
            brand.screenName = str(u, "screenName");
        }
        for (JsonObject b : objects("bookings")) {
            seedBooking(b);
        }
        for (JsonObject b : objects("ferryBookings")) {
            seedFerryBooking(b);
        }
    }

    /**
     * data/travel.json: from -Dserver.data (file or folder), else stubs/server/data found from the
     * working folder, Maven's basedir or the class location, or one of their parents.
     */
    static Path locate() throws IOException {
        String setting = System.getProperty("server.data");
        if (setting != null) {
            Path p = Paths.get(setting);
            return Files.isDirectory(p) ? p.resolve("travel.json") : p;
        }
        List<Path> starts = new ArrayList<>();
        starts.add(Paths.get("").toAbsolutePath());
        if (System.getProperty("basedir") != null) starts.add(Paths.get(System.getProperty("basedir")).toAbsolutePath());
        try {
            starts.add(Paths.get(Data.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        } catch (Exception ignored) {
            // no class location to start from
        }
        for (Path start : starts) {
            for (Path dir = start; dir != null; dir = dir.getParent()) {
                Path candidate = dir.resolve("stubs/server/data/travel.json");
                if (Files.exists(candidate)) return candidate;
            }
        }
        throw new IOException("stubs/server/data/travel.json not found from " + starts + "; set -Dserver.data");
    }

    List<JsonObject> objects(String key) {
        List<JsonObject> list = new ArrayList<>();
        if (root.has(key)) {
            for (JsonElement e : root.getAsJsonArray(key)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    String nextId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    int nextNumber() {
        return ids.incrementAndGet();
    }

    static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return null;
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double round2(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    // region users and tokens

    static final class Account {
        String id;
        String provider;
        String providerUserId;
        String email;
        String firstName = "";
        String lastName = "";
        String screenName = "";
        Long birthDate;
        long created = System.currentTimeMillis() / 1000;
    }

    static final class User {
        String uuid;
        String userId;
        String email;
        String password;
        final List<Account> accounts = new ArrayList<>();
        final Map<String, JsonObject> passengers = new LinkedHashMap<>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<>();
    }

    synchronized User newUser(String email, String password) {
        User user = new User();
        user.uuid = UUID.randomUUID().toString();
        user.userId = String.valueOf(nextNumber());
        user.email = email;
        user.password = password;
        Account brand = new Account();
        brand.id = String.valueOf(nextNumber());
        brand.provider = "brand";
        brand.providerUserId = user.userId;
        brand.email = email;
        user.accounts.add(brand);
        users.put(user.uuid, user);
        return user;
    }

    User userByEmail(String email) {
        if (email == null) return null;
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(u.email)) return u;
        }
        return null;
    }

    String newSession(User user) {
        String token = "S-" + UUID.randomUUID();
        sessions.put(token, user.uuid);
        return token;
    }

    /** The user whose session token the request carries, or null. */
    User sessionUser(Call call) {
        for (String word : call.tokenCandidates()) {
            String uuid = sessions.get(word);
            if (uuid != null && users.containsKey(uuid)) return users.get(uuid);
        }
        String cookie = call.cookie("TP24ID");
        if (cookie != null && sessions.containsKey(cookie)) return users.get(sessions.get(cookie));
        return null;
    }

    /**
     * True when the request carries a token from the token endpoint or a user session token. The
     * app sends its token with the ferry calls only (ApiModule's ferry token interceptor), so the
     * other calls need none.
     */
    boolean hasAppToken(Call call) {
        if (!call.path.contains("/ferr")) return true;
        for (String word : call.tokenCandidates()) {
            if (appTokens.contains(word) || sessions.containsKey(word)) return true;
        }
        return false;
    }

    /** The market whose locale is in the language the request names (Accept-Language), else GR, the app's default market. */
    JsonObject marketOf(Call call) {
        String language = call.header("Accept-Language");
        for (JsonObject m : markets.values()) {
            if (language != null && str(m, "locale").startsWith(language.trim().split("[-_,;]")[0].toLowerCase() + "_")) return m;
        }
        return markets.get("GR");
    }
    // endregion

    // region dates

    static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    static long epoch(LocalDateTime t) {
        return t.toEpochSecond(ZoneOffset.UTC);
    }

    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd/MM/yyyy", "dd-MM-yyyy",
            "dd.MM.yyyy", "yyyyMMdd", "MMM d, yyyy h:mm:ss a", "MMM d, yyyy, h:mm:ss a", "MMM d, yyyy"};

    /** Reads a date in any form the app sends: market patterns, ISO, epoch seconds or milliseconds, Gson's default, or {day,month,year}. */
    static LocalDate parseDate(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            try {
                return LocalDate.of(o.get("year").getAsInt(), o.get("month").getAsInt(), o.get("day").getAsInt());
            } catch (RuntimeException ex) {
                return null;
            }
        }
        return parseDate(e.getAsString());
    }

    static LocalDate parseDate(String text) {
        if (empty(text)) return null;
        String s = text.trim();
        if (s.matches("-?\\d{9,13}")) {
            long n = Long.parseLong(s);
            if (s.length() >= 12) n /= 1000;
            return LocalDateTime.ofEpochSecond(n, 0, ZoneOffset.UTC).toLocalDate();
        }
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
            f.setLenient(false);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            ParsePosition pos = new ParsePosition(0);
            Date d = f.parse(s, pos);
            if (d != null && pos.getIndex() == s.length()) {
                return LocalDateTime.ofEpochSecond(d.getTime() / 1000, 0, ZoneOffset.UTC).toLocalDate();
            }
        }
        return null;
    }

    /** Epoch seconds of a date's midnight, or null. */
    static Long dateSeconds(JsonElement e) {
        LocalDate d = parseDate(e);
        return d == null ? null : epoch(d.atStartOfDay());
    }

    /** "+21" means 21 days from today; anything else is parsed as a date. */
    static LocalDate relativeDate(String s) {
        if (s != null && s.matches("[+-]\\d+")) return today().plusDays(Integer.parseInt(s));
        return parseDate(s);
    }

    static final DateTimeFormatter ISO_MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    // endregion

    // region prices

    /** Price factor of a date: weekday, how far ahead, season, and a small per-item variation. */
    static double dateFactor(LocalDate date, String key) {
        DayOfWeek dow = date.getDayOfWeek();
        double week = (dow == DayOfWeek.FRIDAY || dow == DayOfWeek.SUNDAY) ? 1.20 : dow == DayOfWeek.SATURDAY ? 1.10 : 1.0;
        long ahead = ChronoUnit.DAYS.between(today(), date);
        double lead = ahead < 7 ? 1.35 : ahead < 21 ? 1.15 : ahead > 90 ? 0.90 : 1.0;
        int month = date.getMonthValue();
        double season = (month == 7 || month == 8) ? 1.25 : (month == 6 || month == 9 || month == 12) ? 1.10 : 1.0;
        double wobble = 1 + ((date.getDayOfYear() * 31 + Math.abs(key.hashCode())) % 7) * 0.02;
        return week * lead * season * wobble;
    }
    // endregion

    // region flights

    /** The airport codes a typed code stands for (a city code covers its airports), or null if unknown. */
    Set<String> expand(String code) {
        if (empty(code)) return null;
        String c = code.trim().toUpperCase();
        if (!airports.containsKey(c)) return null;
        Set<String> set = new LinkedHashSet<>();
        set.add(c);
        for (JsonObject a : airports.values()) {
            if (c.equals(str(a, "parent"))) set.add(str(a, "code"));
        }
        return set;
    }

    static final class Segment {
        final JsonObject flight;
        final LocalDateTime dep;
        final LocalDateTime arr;

        Segment(JsonObject flight, LocalDateTime dep) {
            this.flight = flight;
            this.dep = dep;
            this.arr = dep.plusMinutes(flight.get("minutes").getAsInt());
        }

        String number() {
            return str(flight, "number");
        }

        String carrier() {
            return str(flight, "carrier");
        }

        String from() {
            return str(flight, "from");
        }

        String to() {
            return str(flight, "to");
        }
    }

    static final class Itinerary {
        final List<Segment> segments = new ArrayList<>();
        String cabin;
        double adultBase;

        int seats() {
            int min = Integer.MAX_VALUE;
            for (Segment s : segments) min = Math.min(min, s.flight.get("seats").getAsInt());
            return min;
        }

        long seconds() {
            return ChronoUnit.SECONDS.between(segments.get(0).dep, segments.get(segments.size() - 1).arr);
        }

        String key() {
            StringBuilder b = new StringBuilder();
            for (Segment s : segments) b.append(s.number().replace(" ", "")).append('-').append(s.dep.toLocalDate()).append('_');
            return b.toString();
        }
    }

    private static LocalDateTime at(LocalDate date, JsonObject flight) {
        return date.atTime(LocalTime.parse(str(flight, "dep")));
    }

    /**
     * Itineraries on a date from one airport set to another: direct flights and, unless direct
     * only, one-stop connections with 45 minutes to 12 hours between flights. Each must offer the
     * cabin ("" = cheapest), the preferred airline if any, and enough seats. Cheapest first.
     */
    List<Itinerary> itineraries(Set<String> from, Set<String> to, LocalDate date, String cabin, boolean direct,
                                String airline, int seatsNeeded) {
        List<Itinerary> found = new ArrayList<>();
        for (JsonObject f : flights) {
            if (from.contains(str(f, "from")) && to.contains(str(f, "to"))) {
                Itinerary it = new Itinerary();
                it.segments.add(new Segment(f, at(date, f)));
                found.add(it);
            }
        }
        if (!direct) {
            for (JsonObject f1 : flights) {
                String hub = str(f1, "to");
                if (!from.contains(str(f1, "from")) || from.contains(hub) || to.contains(hub)) continue;
                for (JsonObject f2 : flights) {
                    if (!hub.equals(str(f2, "from")) || !to.contains(str(f2, "to"))) continue;
                    Segment s1 = new Segment(f1, at(date, f1));
                    LocalDateTime dep2 = at(date, f2);
                    while (dep2.isBefore(s1.arr.plusMinutes(45))) dep2 = dep2.plusDays(1);
                    if (ChronoUnit.MINUTES.between(s1.arr, dep2) > 12 * 60) continue;
                    Itinerary it = new Itinerary();
                    it.segments.add(s1);
                    it.segments.add(new Segment(f2, dep2));
                    found.add(it);
                }
            }
        }
        List<Itinerary> result = new ArrayList<>();
        for (Itinerary it : found) {
            if (!empty(airline)) {
                boolean has = false;
                for (Segment s : it.segments) has |= airline.equalsIgnoreCase(s.carrier());
                if (!has) continue;
            }
            if (it.seats() < seatsNeeded) continue;
            String chosen = chooseCabin(it, cabin);
            if (chosen == null) continue;
            it.cabin = chosen;
            double base = 0;
            for (Segment s : it.segments) {
                base += s.flight.getAsJsonObject("fares").get(chosen).getAsDouble() * dateFactor(s.dep.toLocalDate(), s.number());
            }
            it.adultBase = round2(base);
            result.add(it);
        }
        result.sort(Comparator.comparingDouble(i -> i.adultBase));
        return result;
    }

    private static String chooseCabin(Itinerary it, String cabin) {
        String wanted = empty(cabin) ? "Y" : cabin.trim().toUpperCase();
        for (Segment s : it.segments) {
            if (!s.flight.getAsJsonObject("fares").has(wanted)) return null;
        }
        return wanted;
    }

    /** Price parts per passenger type: base, tax, fee, discount, total (per person). */
    static double[] passengerPrice(double adultBase, String type, int segments, LocalDate firstDate) {
        double share = "CHD".equals(type) ? 0.75 : "INF".equals(type) ? 0.10 : 1.0;
        double base = round2(adultBase * share);
        double tax = round2("INF".equals(type) ? 4 * segments : base * 0.12 + 8 * segments);
        double fee = "INF".equals(type) ? 0 : 6;
        double discount = ChronoUnit.DAYS.between(today(), firstDate) > 60 ? round2(base * 0.04) : 0;
        return new double[]{base, tax, fee, discount, round2(base + tax + fee - discount)};
    }

    /** Price parts of one passenger of a type over a trip's legs, dated by its first departure: {base, tax, fee, discount, total}. */
    static double[] typePrice(List<Itinerary> legs, String type) {
        double[] sum = new double[5];
        for (Itinerary it : legs) {
            double[] p = passengerPrice(it.adultBase, type, it.segments.size(), legs.get(0).segments.get(0).dep.toLocalDate());
            for (int i = 0; i < 5; i++) sum[i] += p[i];
        }
        return sum;
    }

    /** A flight of the schedule by its number, written "A3 600", "A3600" or carrier + "600". */
    JsonObject flightByNumber(String carrier, String number) {
        if (empty(number)) return null;
        String n = number.replace(" ", "").toUpperCase();
        for (JsonObject f : flights) {
            String full = str(f, "number").replace(" ", "").toUpperCase();
            String c = str(f, "carrier").toUpperCase();
            if (full.equals(n) || (carrier != null && full.equals(carrier.trim().toUpperCase() + n))) return f;
        }
        return null;
    }
    // endregion

    // region flight searches and bookings

    /** A stored flight search: what was asked and the offers (by highlight id) it found. */
    static final class FlightSearch {
        static final class Offer {
            final String highlightId;
            final Itinerary outbound;
            final Itinerary inbound;
            final double total;

            Offer(String highlightId, Itinerary outbound, Itinerary inbound, double total) {
                this.highlightId = highlightId;
                this.outbound = outbound;
                this.inbound = inbound;
                this.total = total;
            }
        }

        String id;
        String dep;
        String arr;
        LocalDate obDate;
        LocalDate ibDate;
        int adults;
        int children;
        int infants;
        String cabin;
        boolean direct;
        String airline;
        String currency = "EUR";
        final Map<String, Offer> offers = new LinkedHashMap<>();
    }

    static final class FlightBooking {
        String id;
        String email;
        String owner;
        String hash;
        JsonObject result;
        LocalDate lastDate;
    }

    /** Prices of a trip for the counts: {base, tax, fee, discount, total} for all passengers together. */
    static double[] tripPrice(Itinerary ob, Itinerary ib, int adults, int children, int infants) {
        double[] sum = new double[5];
        int[] counts = {adults, children, infants};
        String[] types = {"ADT", "CHD", "INF"};
        for (int t = 0; t < 3; t++) {
            double[] p = typePrice(ib == null ? List.of(ob) : List.of(ob, ib), types[t]);
            for (int i = 0; i < 5; i++) sum[i] += p[i] * counts[t];
        }
        for (int i = 0; i < 5; i++) sum[i] = round2(sum[i]);
        return sum;
    }

    private void seedBooking(JsonObject b) {
        List<Itinerary> legs = new ArrayList<>();
        for (String[] leg : new String[][]{{"outbound", "obDate"}, {"inbound", "ibDate"}}) {
            if (!b.has(leg[0])) continue;
            JsonObject f = flightByNumber(null, str(b, leg[0]));
            LocalDate date = relativeDate(str(b, leg[1]));
            Itinerary it = new Itinerary();
            it.segments.add(new Segment(f, at(date, f)));
            it.cabin = str(b, "cabin");
            it.adultBase = round2(f.getAsJsonObject("fares").get(it.cabin).getAsDouble() * dateFactor(date, str(f, "number")));
            legs.add(it);
        }
        List<String[]> names = new ArrayList<>();
        int adults = b.get("adults").getAsInt();
        int children = b.get("children").getAsInt();
        int infants = b.get("infants").getAsInt();
        String first = str(b, "firstName");
        String last = str(b, "lastName");
        // the passengers the data set names (no gender: no title), else the booker and numbered companions
        if (b.has("passengers")) {
            for (JsonElement e : b.getAsJsonArray("passengers")) {
                names.add(new String[]{str(e.getAsJsonObject(), "type"), str(e.getAsJsonObject(), "firstName"), last, str(e.getAsJsonObject(), "gender")});
            }
        } else {
            for (int i = 0; i < adults; i++) names.add(new String[]{"ADT", i == 0 ? first : "Companion" + i, last, i % 2 == 0 ? "Male" : "Female"});
            for (int i = 0; i < children; i++) names.add(new String[]{"CHD", "Child" + (i + 1), last, "Female"});
            for (int i = 0; i < infants; i++) names.add(new String[]{"INF", "Baby" + (i + 1), last, "Male"});
        }
        // "owned": already in the account of the user with that email; otherwise an orphan to import
        User owner = b.has("owned") && b.get("owned").getAsBoolean() ? userByEmail(str(b, "email")) : null;
        FlightBooking booking = createFlightBooking(str(b, "bookingID"), str(b, "email"), owner == null ? null : owner.uuid,
                legs.get(0), legs.size() > 1 ? legs.get(1) : null, names, str(b, "status"), str(b, "paymentType"), str(b, "pnr"), "GR");
        if (b.has("addons")) addAddons(booking.result, b.getAsJsonObject("addons"));
    }

    /**
     * Puts the add-ons (insurance options, parking, e-check-in, service package) in the booking's
     * pricingDetails and adds their prices to its totals.
     */
    static void addAddons(JsonObject result, JsonObject addons) {
        double sum = 0;
        List<JsonObject> priced = new ArrayList<>();
        if (addons.has("insurance")) {
            for (JsonElement o : addons.getAsJsonObject("insurance").getAsJsonArray("selectedOptions")) priced.add(o.getAsJsonObject());
        }
        for (String list : new String[]{"parking", "echeckin"}) {
            if (addons.has(list)) for (JsonElement o : addons.getAsJsonArray(list)) priced.add(o.getAsJsonObject());
        }
        double servicePackage = 0;
        if (addons.has("servicePackage")) {
            servicePackage = Double.parseDouble(str(addons.getAsJsonObject("servicePackage"), "price"));
            sum += servicePackage;
        }
        for (JsonObject o : priced) sum += Double.parseDouble(str(o, "price"));
        JsonObject pricing = result.getAsJsonObject("pricingDetails");
        pricing.add("addons", addons.deepCopy());
        double total = round2(Double.parseDouble(str(pricing, "totalPrice")) + sum);
        pricing.addProperty("totalPrice", money(total));
        pricing.addProperty("totalChargePrice", money(total));
        JsonObject values = result.getAsJsonObject("values").getAsJsonObject("pricingDetails");
        values.addProperty("totalPrice", total);
        values.addProperty("totalChargePrice", total);
        values.add("addons", Call.wrap("servicePackages", new com.google.gson.JsonPrimitive(round2(servicePackage))));
    }

    /**
     * A ferry booking already made and paid by the user with its email: sailings (route and
     * relative date), passengers and vehicles with their classes, priced as the seating check does.
     */
    private void seedFerryBooking(JsonObject o) {
        FerryBooking b = new FerryBooking();
        b.id = nextNumber();
        User user = userByEmail(str(o, "email"));
        b.owner = user == null ? null : user.uuid;
        b.email = str(o, "email");
        if (o.has("status")) b.status = str(o, "status");
        if (o.has("paymentType")) b.paymentType = str(o, "paymentType");
        List<FerryService.Sailing> legs = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray("sailings")) {
            JsonObject leg = e.getAsJsonObject();
            for (JsonObject r : ferryRoutes) {
                if (str(r, "from").equals(str(leg, "from")) && str(r, "to").equals(str(leg, "to"))) {
                    legs.add(new FerryService.Sailing(r, vessels.get(str(r, "vessel")), relativeDate(str(leg, "date"))));
                    break;
                }
            }
        }
        JsonObject request = new JsonObject();
        double total = 0;
        for (String group : new String[]{"passengers", "vehicles"}) {
            JsonArray items = new JsonArray();
            int n = 0;
            for (JsonElement e : o.getAsJsonArray(group)) {
                JsonObject item = new JsonObject();
                n++;
                for (int l = 0; l < legs.size(); l++) {
                    item.add((l == 0 ? "outbound-" : "inbound-") + n, e.getAsJsonObject().deepCopy());
                    double price = legs.get(l).classPrice(legs.get(l).seatingClass(str(e.getAsJsonObject(), "classAbbr")));
                    total += price;
                    if (l == 0) b.prices.add(money(price));
                }
                if (group.equals("passengers")) b.passengerClasses.add(str(e.getAsJsonObject(), "classAbbr"));
                items.add(item);
            }
            request.add(group, items);
        }
        for (FerryService.Sailing s : legs) b.fares.add(Call.wrap("key", new com.google.gson.JsonPrimitive(s.key())));
        b.passengers = o.getAsJsonArray("passengers").size();
        b.vehicles = o.getAsJsonArray("vehicles").size();
        b.request = request;
        b.total = round2(total);
        ferryBookings.put(b.id, b);
    }

    /**
     * Builds and stores a flight booking in the shape of RetrieveFlightBookingsResult: legs and
     * segments, passengers per leg, prices, payment details, directives and wing.
     * names: {type, firstName, lastName, gender} per passenger.
     */
    FlightBooking createFlightBooking(String id, String email, String owner, Itinerary ob, Itinerary ib,
                                      List<String[]> names, String status, String paymentType, String pnr, String market) {
        int[] counts = new int[3];
        for (String[] n : names) counts["ADT".equals(n[0]) ? 0 : "CHD".equals(n[0]) ? 1 : 2]++;
        double[] total = tripPrice(ob, ib, counts[0], counts[1], counts[2]);

        JsonObject r = new JsonObject();
        r.addProperty("module", "flights");
        r.addProperty("userID", owner == null ? null : users.get(owner).userId);
        r.addProperty("bookingID", id);
        r.addProperty("paymentType", paymentType);
        r.addProperty("status", status);
        r.addProperty("isConfirmationEmailAvailable", true);
        r.addProperty("isETicketEmailAvailable", "TicketingIssued".equals(status));
        r.addProperty("reservationDate", String.valueOf(System.currentTimeMillis() / 1000));
        r.addProperty("reservationNumbers", pnr);
        r.addProperty("deviceSource", "mobile-android");
        r.addProperty("hideCreditCardFeesInServiceFee", false);
        String hash = Integer.toHexString((id + email).hashCode());
        r.addProperty("hash", hash);

        JsonArray legs = new JsonArray();
        JsonArray paxLegs = new JsonArray();
        List<Itinerary> its = ib == null ? List.of(ob) : List.of(ob, ib);
        Set<String> airlines = new LinkedHashSet<>();
        for (int l = 0; l < its.size(); l++) {
            Itinerary it = its.get(l);
            JsonObject leg = new JsonObject();
            JsonArray segs = new JsonArray();
            for (Segment s : it.segments) {
                airlines.add(s.carrier());
                JsonObject seg = new JsonObject();
                JsonObject from = airports.get(s.from());
                JsonObject to = airports.get(s.to());
                seg.addProperty("airlineCode", s.carrier());
                seg.addProperty("airlineName", str(carriers.get(s.carrier()), "name"));
                seg.addProperty("flightNumber", s.number());
                seg.addProperty("cabinClass", it.cabin);
                seg.addProperty("cabinClassDescription", str(root.getAsJsonObject("cabins"), it.cabin));
                seg.addProperty("departureAirportCode", s.from());
                seg.addProperty("departureAirportNameWithCountry", str(from, "name") + ", " + str(from, "country"));
                seg.addProperty("departureCity", str(from, "city"));
                seg.addProperty("departureDate", String.valueOf(epoch(s.dep)));
                seg.addProperty("arrivalAirportCode", s.to());
                seg.addProperty("arrivalAirportNameWithCountry", str(to, "name") + ", " + str(to, "country"));
                seg.addProperty("arrivalCity", str(to, "city"));
                seg.addProperty("arrivalDate", String.valueOf(epoch(s.arr)));
                segs.add(seg);
            }
            leg.add("segments", segs);
            leg.addProperty("flightDuration", it.seconds());
            leg.addProperty("airlineCode", it.segments.get(0).carrier());
            leg.addProperty("airlineName", str(carriers.get(it.segments.get(0).carrier()), "name"));
            leg.addProperty("stopsCount", it.segments.size() - 1);
            leg.addProperty("type", l == 0 ? "OB" : "IB");
            leg.addProperty("pnr", pnr);
            legs.add(leg);

            JsonObject paxLeg = new JsonObject();
            paxLeg.addProperty("type", l == 0 ? "OB" : "IB");
            JsonArray pax = new JsonArray();
            for (String[] n : names) {
                JsonObject p = new JsonObject();
                p.addProperty("type", n[0]);
                p.addProperty("gender", n[3]);
                p.addProperty("firstName", n[1]);
                p.addProperty("lastName", n[2]);
                // A birth date that fits the passenger type (years before today), for the documents
                int years = "ADT".equals(n[0]) ? 30 + names.indexOf(n) : "CHD".equals(n[0]) ? 8 : 1;
                p.addProperty("birthDate", String.valueOf(epoch(today().minusYears(years).atStartOfDay())));
                // "B<pieces> <weight>", the form BookingMapper reads; "-" is an included (free) bag
                p.addProperty("baggageRule", it.segments.get(0).flight.get("baggageKg").getAsInt() > 0
                        ? "B1 " + it.segments.get(0).flight.get("baggageKg").getAsInt() + "kg" : "");
                p.addProperty("baggageRulePrice", "-");
                p.addProperty("frequentFlyer", "");
                p.add("seatRule", new JsonArray());
                pax.add(p);
            }
            paxLeg.add("passengers", pax);
            paxLegs.add(paxLeg);
        }
        JsonObject flightDetails = new JsonObject();
        flightDetails.add("legs", legs);
        r.add("flightDetails", flightDetails);
        JsonObject passengerDetails = new JsonObject();
        passengerDetails.add("legs", paxLegs);
        passengerDetails.add("passengers", new JsonObject());
        r.add("passengerDetails", passengerDetails);

        JsonObject pricing = new JsonObject();
        pricing.addProperty("totalPrice", money(total[4]));
        pricing.addProperty("totalBasePrice", money(total[0]));
        pricing.addProperty("totalTax", money(total[1]));
        pricing.addProperty("servicePrice", money(total[2]));
        pricing.addProperty("totalDiscount", money(total[3]));
        pricing.addProperty("totalChargePrice", money(total[4]));
        pricing.addProperty("baggagePrice", "0.00");
        pricing.addProperty("baggageFee", "0.00");
        pricing.addProperty("paymentSurcharge", "0.00");
        pricing.addProperty("seatFee", "0.00");
        r.add("pricingDetails", pricing);

        JsonObject payment = new JsonObject();
        JsonObject paymentValues = new JsonObject();
        String[] types = {"ADT", "CHD", "INF"};
        for (int t = 0; t < 3; t++) {
            if (counts[t] == 0) continue;
            double[] sum = typePrice(its, types[t]);
            JsonObject s = new JsonObject();
            JsonObject v = new JsonObject();
            s.addProperty("count", String.valueOf(counts[t]));
            v.addProperty("count", counts[t]);
            String[] keys = {"price", "tax", "serviceFee", "discount", "total"};
            for (int i = 0; i < 5; i++) {
                s.addProperty(keys[i], money(sum[i]));
                v.addProperty(keys[i], round2(sum[i]));
            }
            s.addProperty("totalWithoutDiscount", money(sum[4] + sum[3]));
            v.addProperty("totalWithoutDiscount", round2(sum[4] + sum[3]));
            s.addProperty("totalWithoutServiceFee", money(sum[4] - sum[2]));
            v.addProperty("totalWithoutServiceFee", round2(sum[4] - sum[2]));
            payment.add(types[t], s);
            paymentValues.add(types[t], v);
        }
        r.add("paymentDetails", payment);
        JsonObject values = new JsonObject();
        values.add("paymentDetails", paymentValues);
        JsonObject pricingValues = new JsonObject();
        pricingValues.addProperty("totalPrice", total[4]);
        pricingValues.addProperty("totalChargePrice", total[4]);
        pricingValues.addProperty("totalBasePrice", total[0]);
        pricingValues.addProperty("totalTax", total[1]);
        pricingValues.addProperty("servicePrice", total[2]);
        pricingValues.addProperty("totalDiscount", total[3]);
        values.add("pricingDetails", pricingValues);
        r.add("values", values);

        JsonObject profile = new JsonObject();
        profile.addProperty("email", email);
        profile.addProperty("firstName", names.get(0)[1]);
        profile.addProperty("lastName", names.get(0)[2]);
        profile.addProperty("companyAddress", false);
        r.add("profileDetails", profile);
        r.add("directives", directives(airlines));
        JsonObject wing = new JsonObject();
        JsonObject m = markets.getOrDefault(market == null ? "GR" : market.toUpperCase(), markets.get("GR"));
        wing.addProperty("market", str(m, "countryCode"));
        wing.addProperty("name", str(m, "name"));
        wing.addProperty("brand", "cyvarix");
        r.add("wingInformation", wing);

        FlightBooking booking = new FlightBooking();
        booking.id = id;
        booking.email = email;
        booking.owner = owner;
        booking.hash = hash;
        booking.result = r;
        booking.lastDate = its.get(its.size() - 1).segments.get(its.get(its.size() - 1).segments.size() - 1).arr.toLocalDate();
        flightBookings.put(id, booking);
        return booking;
    }

    /** Document rules for the airlines of a booking: strictest infant rule, allowed types all accept. */
    JsonObject directives(Set<String> airlines) {
        boolean infant = false;
        Set<String> allowed = null;
        for (JsonObject rule : objects("documents")) {
            if (!airlines.contains(str(rule, "airlineCode"))) continue;
            infant |= rule.get("mandatoryForInfant").getAsBoolean();
            Set<String> types = new LinkedHashSet<>();
            for (JsonElement t : rule.getAsJsonArray("allowedTypes")) types.add(t.getAsString());
            if (allowed == null) allowed = types;
            else allowed.retainAll(types);
        }
        if (allowed == null) allowed = new LinkedHashSet<>(List.of("passport", "identity"));
        JsonObject identification = new JsonObject();
        identification.addProperty("mandatoryForInfant", infant);
        JsonArray types = new JsonArray();
        for (String t : allowed) types.add(t);
        identification.add("allowedTypes", types);
        return Call.wrap("identification", identification);
    }
    // endregion

    // region ferries and alerts

    static final class FerryBooking {
        int id;
        String owner;
        String email;
        String status = "CreditCardNotPaid";
        String paymentType = "CreditCard";
        final List<JsonObject> fares = new ArrayList<>();
        int passengers;
        int vehicles;
        JsonObject request;
        double total;
        /** What the passengers' discount types take off the full fares, from the last seating check. */
        double discount;
        /** Outbound class of each passenger, and the outbound price of each item, from the last seating check. */
        final List<String> passengerClasses = new ArrayList<>();
        final List<String> prices = new ArrayList<>();
        /** Places this booking holds: sailing key to class to people/vehicles. */
        Map<String, Map<String, Integer>> held;
    }

    static final class Alert {
        String id;
        String queryId;
        String owner;
        String email;
        JsonObject query;
        double maxPrice;
        boolean paused;
        Double lowest;
        int notifications;
        String expiry;
        String wing;
        String locale;
        long created = System.currentTimeMillis() / 1000;
    }
    // endregion
}
