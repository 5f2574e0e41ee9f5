// Stand-in for the app's backend (not reachable from here): the plain HTML pages the app's web
// views open (checkout, check-in, hotels, information, ferry payment and bookings, metasearch
// redirect, navigation), each showing what was asked for, plus the small images the data names.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** HTML pages on the base, frontline and ferries hosts. */
final class Pages {

    private Pages() {
    }

    static void register(TravelServer server) {
        server.route("GET", "/", Pages::index);
        server.route("GET", "/checkout/([^/]+)", Pages::checkout);
        server.route("POST", "/checkout/([^/]+)", Pages::pay);
        server.route("GET", "/flights(/.*)?", Pages::searchPage);
        server.route("GET", "/checkin/([^/]+)", Pages::checkin);
        server.route("GET", "/hotels(/results)?", Pages::hotels);
        server.route("GET", "/information/([^/]+)", Pages::information);
        server.route("POST", "/information/([^/]+)", Pages::information);
        server.route("GET", "/meta/redirect/([^/]+)/([^/]+)/([^/]+)", Pages::metaRedirect);
        server.route("GET", TravelServer.FERRIES + "/payment", Pages::ferryPayment);
        server.route("POST", TravelServer.FERRIES + "/payment", Pages::ferryPay);
        server.route("GET", TravelServer.FERRIES + "/bookings", Pages::ferryBookings);
        server.route("GET", TravelServer.FERRIES + "/sailing", Pages::sailing);
        server.route("GET", "/navigate", Pages::navigate);
        server.route("GET", "/static/(.+)", Pages::image);
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String table(Map<String, String> rows) {
        StringBuilder b = new StringBuilder("<table>");
        for (Map.Entry<String, String> e : rows.entrySet()) {
            b.append("<tr><th>").append(esc(e.getKey())).append("</th><td>").append(esc(e.getValue())).append("</td></tr>");
        }
        return b.append("</table>").toString();
    }

    static void index(Call call, Data data) throws Exception {
        call.html(200, page("Travel backend replacement",
                "<p>Stand-in for the app's backend. Data set: " + data.airports.size() + " airports, " + data.flights.size()
                        + " flights, " + data.ferryRoutes.size() + " ferry routes, " + data.users.size() + " users.</p>"));
    }

    private static String offerHtml(Data data, Data.FlightSearch.Offer o) {
        String s = "<li>" + esc(FlightService.describe(data, o.outbound));
        if (o.inbound != null) s += "<br>" + esc(FlightService.describe(data, o.inbound));
        return s + "<br><b>" + Data.money(o.total) + "</b></li>";
    }

    /** The basket's flights, with a form to pay them. */
    static void checkout(Call call, Data data) throws Exception {
        Map<String, Data.FlightSearch.Offer> basket = data.baskets.get(call.group(1));
        Data.FlightSearch.Offer only = null;
        if (basket == null) {
            for (Map<String, Data.FlightSearch.Offer> b : data.baskets.values()) {
                if (b.containsKey(call.group(1))) {
                    basket = b;
                    only = b.get(call.group(1));
                }
            }
        }
        if (basket == null) {
            call.html(404, page("Checkout", "<p>Unknown basket " + esc(call.group(1)) + ".</p>"));
            return;
        }
        StringBuilder b = new StringBuilder("<ul>");
        double total = 0;
        Data.FlightSearch search = null;
        for (Map.Entry<String, Data.FlightSearch.Offer> item : basket.entrySet()) {
            if (only != null && item.getValue() != only) continue;
            b.append(offerHtml(data, item.getValue()));
            total += item.getValue().total;
            search = data.basketSearches.get(item.getKey());
        }
        b.append("</ul><p>Total: <b>").append(Data.money(total)).append("</b></p>");
        if (total == 0) b.append("<p>The basket is empty.</p>");
        else {
            // a first name and gender per passenger of the search, in the order adults, children, infants
            b.append("<form method=\"post\"><input type=\"hidden\" name=\"market\" value=\"")
                    .append(esc(Data.str(data.marketOf(call), "countryCode"))).append("\">");
            String[] types = {"adult", "child", "infant"};
            int[] counts = {search.adults, search.children, search.infants};
            for (int t = 0, n = 1; t < 3; t++) {
                for (int i = 0; i < counts[t]; i++, n++) {
                    b.append("<label>Passenger ").append(n).append(" (").append(types[t]).append(") first name <input name=\"firstName")
                            .append(n).append("\"></label><select name=\"gender").append(n)
                            .append("\"><option>Male</option><option>Female</option></select>");
                }
            }
            b.append("<label>Last name <input name=\"lastName\"></label><label>Email <input name=\"email\"></label>"
                    + "<select name=\"paymentType\"><option>CreditCard</option><option>PayPal</option><option>BankDeposit</option></select>"
                    + "<button type=\"submit\">Pay</button></form>");
        }
        call.html(200, page("Checkout " + call.group(1), b.toString()));
    }

    /**
     * Books every flight of the basket for the session user (cookie TP24ID) or for the email given,
     * with the passengers, payment and market the form sends; a bank deposit is left to be paid.
     */
    static void pay(Call call, Data data) throws Exception {
        Map<String, Data.FlightSearch.Offer> basket = data.baskets.get(call.group(1));
        String email = call.form.get("email");
        String last = call.form.get("lastName");
        String payment = call.form.get("paymentType");
        Data.User user = data.sessionUser(call);
        if (user != null && Data.empty(email)) email = user.email;
        if (basket == null || basket.isEmpty()) {
            call.html(404, page("Checkout", "<p>Unknown or empty basket " + esc(call.group(1)) + ".</p>"));
            return;
        }
        if (Data.empty(email) || Data.empty(last) || !List.of("CreditCard", "PayPal", "BankDeposit").contains(payment)) {
            call.html(400, page("Checkout", "<p>Last name, email and a payment method are required.</p>"));
            return;
        }
        List<List<String[]>> passengers = new ArrayList<>();
        for (String itemId : basket.keySet()) {
            Data.FlightSearch s = data.basketSearches.get(itemId);
            List<String[]> names = new ArrayList<>();
            String[] types = {"ADT", "CHD", "INF"};
            int[] counts = {s.adults, s.children, s.infants};
            for (int t = 0; t < 3; t++) {
                for (int i = 0; i < counts[t]; i++) {
                    int n = names.size() + 1;
                    if (Data.empty(call.form.get("firstName" + n))) {
                        call.html(400, page("Checkout", "<p>Each passenger's first name is required.</p>"));
                        return;
                    }
                    names.add(new String[]{types[t], call.form.get("firstName" + n), last, call.form.get("gender" + n)});
                }
            }
            passengers.add(names);
        }
        StringBuilder b = new StringBuilder("<ul>");
        int item = 0;
        for (Data.FlightSearch.Offer offer : basket.values()) {
            String id = data.nextId("TP");
            data.createFlightBooking(id, email, user == null ? null : user.uuid, offer.outbound, offer.inbound, passengers.get(item++),
                    "BankDeposit".equals(payment) ? "BankAndCashNotPaid" : "TicketingIssued", payment,
                    "P" + Integer.toString(Math.abs(id.hashCode()), 36).toUpperCase(), call.form.get("market"));
            b.append("<li>Booking <b>").append(esc(id)).append("</b></li>");
        }
        basket.clear();
        call.html(200, page("Booking confirmed", b + "</ul><p>A confirmation was sent to " + esc(email) + ".</p>"));
    }

    /** Old checkout: runs the search the query describes and lists its offers. */
    static void searchPage(Call call, Data data) throws Exception {
        try {
            Data.FlightSearch s = FlightService.runSearch(data, FlightService.queryObject(call.query));
            StringBuilder b = new StringBuilder("<p>" + esc(s.dep) + " → " + esc(s.arr) + ", " + s.obDate
                    + (s.ibDate == null ? "" : " – " + s.ibDate) + ", " + s.adults + " adults, " + s.children + " children, "
                    + s.infants + " infants</p><ul>");
            String highlight = call.q("multiGdsResultID");
            int n = 0;
            for (Data.FlightSearch.Offer o : s.offers.values()) {
                if (highlight == null || String.valueOf(n).equals(highlight)) b.append(offerHtml(data, o));
                n++;
            }
            if (s.offers.isEmpty()) b.append("<li>No flights found.</li>");
            call.html(200, page("Flights", b + "</ul>"));
        } catch (FlightService.Problem p) {
            call.html(p.status, page("Flights", "<p>" + esc(p.getMessage()) + "</p>"));
        }
    }

    static void checkin(Call call, Data data) throws Exception {
        for (JsonObject c : data.objects("checkIns")) {
            if (call.group(1).equalsIgnoreCase(Data.str(c, "airlineCode"))) {
                call.html(200, page("Online check-in: " + Data.str(c, "airlineName"),
                        "<p>Check-in opens " + c.get("hoursPriorCheckin").getAsInt() + " hours before departure.</p>"
                                + "<form><label>Booking reference <input name=\"pnr\" value=\"" + esc(call.q("pnr")) + "\"></label>"
                                + "<label>Last name <input name=\"lastName\" value=\"" + esc(call.q("lastName")) + "\"></label>"
                                + "<button type=\"submit\">Check in</button></form>"));
                return;
            }
        }
        call.html(404, page("Online check-in", "<p>No online check-in for airline " + esc(call.group(1)) + ".</p>"));
    }

    /** Hotel search page: market, language and, for results, destination (an airport code), dates and guests. */
    static void hotels(Call call, Data data) throws Exception {
        Map<String, String> rows = new java.util.LinkedHashMap<>();
        rows.put("Market", call.q("market"));
        rows.put("Language", call.q("lang"));
        String dest = call.q("destination");
        if (dest != null) {
            JsonObject a = data.airports.get(dest.toUpperCase());
            rows.put("Destination", a == null ? dest : Data.str(a, "city") + ", " + Data.str(a, "country"));
            rows.put("Check-in", call.q("startMonth") + "-" + call.q("startDay"));
            rows.put("Check-out", call.q("endMonth") + "-" + call.q("endDay"));
            rows.put("Adults", call.q("adults"));
            rows.put("Children", call.q("children"));
        }
        call.html(200, page(dest == null ? "Hotels" : "Hotels in " + rows.get("Destination"), table(rows)));
    }

    static void information(Call call, Data data) throws Exception {
        String name = call.group(1);
        String title;
        switch (name) {
            case "terms": title = "Terms of use"; break;
            case "privacy": title = "Privacy policy"; break;
            case "contact": title = "Contact details"; break;
            case "contact-form": title = "Contact form"; break;
            case "about": title = "About"; break;
            default: title = "Information: " + name;
        }
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : call.query.entrySet()) b.append("<p>").append(esc(e.getKey())).append(": ").append(esc(e.getValue())).append("</p>");
        if (name.equals("contact-form")) {
            if (call.method.equals("POST")) {
                b.append("<p>Thank you").append(Data.empty(call.form.get("email")) ? "" : ", we will answer to " + esc(call.form.get("email"))).append(".</p>");
            } else {
                b.append("<form method=\"post\"><label>Email <input name=\"email\"></label><textarea name=\"message\"></textarea>"
                        + "<button type=\"submit\">Send</button></form>");
            }
        }
        call.html(200, page(title, b.toString()));
    }

    static void metaRedirect(Call call, Data data) throws Exception {
        Map<String, String> rows = new java.util.LinkedHashMap<>();
        rows.put("Provider", call.group(1));
        rows.put("Search", call.group(2));
        rows.put("Offer", call.group(3));
        call.html(200, page("Continue to " + call.group(1), table(rows)));
    }

    private static Data.FerryBooking ferryBooking(Call call, Data data) {
        try {
            return data.ferryBookings.get(Integer.parseInt(call.param("bookingID").trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String ferryHtml(Call call, Data data, Data.FerryBooking b) {
        JsonObject json = FerryService.bookingJson(call, data, b);
        StringBuilder s = new StringBuilder("<ul>");
        JsonArray fares = json.getAsJsonObject("ferryDetails").getAsJsonArray("fares");
        for (int i = 0; i < fares.size(); i++) {
            FerryService.Sailing sailing = FerryService.sailing(data, Data.str(b.fares.get(i), "key"));
            s.append("<li>").append(esc(Data.str(sailing.vessel, "name"))).append(": ").append(esc(Data.str(sailing.route, "from")))
                    .append(' ').append(sailing.departure()).append(" → ").append(esc(Data.str(sailing.route, "to"))).append(' ')
                    .append(sailing.arrival()).append("</li>");
        }
        return s + "</ul><p>" + b.passengers + " passengers, " + b.vehicles + " vehicles. Total <b>" + Data.money(b.total)
                + "</b>. Status: " + esc(b.status) + ".</p>";
    }

    static void ferryPayment(Call call, Data data) throws Exception {
        Data.FerryBooking b = ferryBooking(call, data);
        if (b == null) {
            call.html(404, page("Ferry payment", "<p>Unknown booking " + esc(call.param("bookingID")) + ".</p>"));
            return;
        }
        String form = "TicketingIssued".equals(b.status) ? "<p>Paid.</p>"
                : "<form method=\"post\"><input type=\"hidden\" name=\"bookingID\" value=\"" + b.id + "\">"
                + "<label>Email <input name=\"email\" value=\"" + esc(b.email) + "\"></label>"
                + "<select name=\"paymentType\"><option>CreditCard</option><option>PayPal</option></select><button type=\"submit\">Pay</button></form>";
        call.html(200, page("Ferry booking " + b.id, ferryHtml(call, data, b) + form));
    }

    /** Pays a ferry booking: tickets are issued, and it joins the session user's bookings. */
    static void ferryPay(Call call, Data data) throws Exception {
        Data.FerryBooking b = ferryBooking(call, data);
        if (b == null) {
            call.html(404, page("Ferry payment", "<p>Unknown booking.</p>"));
            return;
        }
        if (b.held == null) {
            call.html(409, page("Ferry payment", "<p>Choose seats for booking " + b.id + " first.</p>"));
            return;
        }
        Data.User user = data.sessionUser(call);
        if (b.owner == null && user != null) b.owner = user.uuid;
        if (!Data.empty(call.form.get("email"))) b.email = call.form.get("email");
        if (!Data.empty(call.form.get("paymentType"))) b.paymentType = call.form.get("paymentType");
        if (b.email == null && user != null) b.email = user.email;
        b.status = "TicketingIssued";
        // the purchase data for the app's web view client, as window.iosFerryLocalyticsMonetize()
        String ltv = "<script id=\"ferryLtv\" type=\"application/json\">" + FerryService.ltv(data, b) + "</script>"
                + "<script>window.iosFerryLocalyticsMonetize = function () {"
                + " return document.getElementById('ferryLtv').textContent; };</script>";
        call.html(200, page("Ferry booking " + b.id + " paid", ferryHtml(call, data, b) + ltv));
    }

    static void ferryBookings(Call call, Data data) throws Exception {
        Data.User user = data.sessionUser(call);
        if (user == null) {
            call.html(401, page("My ferry bookings", "<p>Log in to see your ferry bookings.</p>"));
            return;
        }
        StringBuilder b = new StringBuilder();
        for (Data.FerryBooking f : data.ferryBookings.values()) {
            if (user.uuid.equals(f.owner)) b.append("<h2>Booking ").append(f.id).append("</h2>").append(ferryHtml(call, data, f));
        }
        call.html(200, page("My ferry bookings", b.length() == 0 ? "<p>No ferry bookings yet.</p>" : b.toString()));
    }

    static void sailing(Call call, Data data) throws Exception {
        FerryService.Sailing s = FerryService.sailing(data, call.q("key"));
        if (s == null) {
            call.html(404, page("Sailing", "<p>Unknown sailing " + esc(call.q("key")) + ".</p>"));
            return;
        }
        Map<String, String> rows = new java.util.LinkedHashMap<>();
        rows.put("Vessel", Data.str(s.vessel, "name"));
        rows.put("Company", Data.str(s.vessel, "companyName"));
        rows.put("From", Data.str(data.ports.get(Data.str(s.route, "from")), "name") + " " + s.departure());
        rows.put("To", Data.str(data.ports.get(Data.str(s.route, "to")), "name") + " " + s.arrival());
        rows.put("Price from", Data.money(s.basic()));
        call.html(200, page("Sailing " + s.key(), table(rows)));
    }

    static void navigate(Call call, Data data) throws Exception {
        call.html(200, page("Directions", "<p>Destination: " + esc(call.q("to")) + "</p>"));
    }

    /** A small SVG badge with the image's name (carrier logos, bank logos). */
    static void image(Call call, Data data) throws Exception {
        String name = call.group(1).replaceAll(".*/", "").replaceAll("\\..*", "");
        call.write(200, "image/svg+xml", "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"64\" height=\"32\"><rect width=\"64\" height=\"32\" fill=\"#1a4f8b\"/>"
                + "<text x=\"32\" y=\"21\" font-size=\"14\" text-anchor=\"middle\" fill=\"#fff\">" + esc(name) + "</text></svg>");
    }
}
