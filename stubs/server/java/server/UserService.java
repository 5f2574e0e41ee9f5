// Stand-in for the app's backend (not reachable from here): the UserApiService calls (accounts,
// session tokens, passengers, addresses, flight and ferry bookings) kept per user while the
// server runs.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** UserApiService endpoints under userAuthPath and userFetchPath. */
final class UserService {

    private static final String USER = TravelServer.USERS + "/([^/]+)";

    private UserService() {
    }

    static void register(TravelServer server) {
        server.route("POST", TravelServer.USER_AUTH, UserService::loginOrForgot);
        server.route("DELETE", TravelServer.USER_AUTH, UserService::logout);
        server.route("POST", TravelServer.USERS, UserService::signUp);
        server.route("GET", USER, UserService::fetch);
        server.route("PUT", USER + "/accounts/([^/]+)", UserService::updateAccount);
        server.route("GET", USER + "/(passengers|addresses)", UserService::listItems);
        server.route("POST", USER + "/(passengers|addresses)", UserService::createItem);
        server.route("GET", USER + "/(passengers|addresses)/([^/]+)", UserService::getItem);
        server.route("POST", USER + "/(passengers|addresses)/([^/]+)", UserService::createItem);
        server.route("PUT", USER + "/(passengers|addresses)/([^/]+)", UserService::updateItem);
        server.route("DELETE", USER + "/(passengers|addresses)/([^/]+)", UserService::deleteItem);
        server.route("GET", USER + "/flight-bookings", UserService::flightBookings);
        server.route("GET", USER + "/flight-bookings/([^/]+)", UserService::flightBooking);
        server.route("PUT", USER + "/flight-bookings/([^/]+)", UserService::importBooking);
        server.route("GET", USER + "/ferry-bookings", UserService::ferryBookings);
        server.route("GET", USER + "/ferry-bookings/([^/]+)", UserService::ferryBookings);
    }

    private static JsonObject message(String text) {
        return Call.result(Call.wrap("message", new com.google.gson.JsonPrimitive(text)));
    }

    // region accounts

    /** POST userAuthPath: {"action":"forgotPassword","email"} asks for a reset, anything else is a LoginRequest. */
    static void loginOrForgot(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.userError(401, "Missing or expired token");
            return;
        }
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.userError(400, "A JSON body is required");
            return;
        }
        if ("forgotPassword".equals(Data.str(body, "action"))) {
            String email = Data.str(body, "email");
            if (Data.empty(email)) {
                call.userError(400, "email is required");
                return;
            }
            Data.User user = data.userByEmail(email.trim());
            if (user == null || user.password == null) {
                call.userError(404, "There is no account with the email " + email);
                return;
            }
            call.send(200, message("Instructions to reset your password were sent to " + user.email));
            return;
        }
        String provider = Data.empty(Data.str(body, "provider")) ? "brand" : Data.str(body, "provider").toLowerCase();
        Data.User user;
        Data.Account account = null;
        if (provider.equals("brand")) {
            String email = Data.str(body, "email");
            String password = Data.str(body, "password");
            if (Data.empty(email) || Data.empty(password)) {
                call.userError(400, Data.empty(email) ? "email is required" : "password is required");
                return;
            }
            user = data.userByEmail(email.trim());
            if (user == null || user.password == null) {
                call.userError(404, "There is no account with the email " + email);
                return;
            }
            if (!user.password.equals(password)) {
                call.userError(401, "Wrong password");
                return;
            }
            for (Data.Account a : user.accounts) if (a.provider.equals("brand")) account = a;
        } else if (provider.equals("facebook") || provider.equals("google") || provider.equals("twitter")) {
            String providerUserId = Data.str(body, "providerUserID");
            if (Data.empty(providerUserId)) {
                call.userError(400, "providerUserID is required");
                return;
            }
            user = null;
            for (Data.User u : data.users.values()) {
                for (Data.Account a : u.accounts) {
                    if (a.provider.equals(provider) && providerUserId.equals(a.providerUserId)) {
                        user = u;
                        account = a;
                    }
                }
            }
            if (user == null) {
                String email = Data.str(body, "email");
                user = data.userByEmail(email);
                if (user == null) {
                    user = data.newUser(email, null);
                    user.accounts.clear();
                }
                account = new Data.Account();
                account.id = String.valueOf(data.nextNumber());
                account.provider = provider;
                account.providerUserId = providerUserId;
                account.email = email;
                user.accounts.add(account);
            }
        } else {
            call.userError(400, "Unknown provider " + Data.str(body, "provider"));
            return;
        }
        JsonObject result = new JsonObject();
        result.addProperty("sessionToken", data.newSession(user));
        result.addProperty("uuid", user.uuid);
        result.addProperty("providerID", account == null ? user.userId : account.providerUserId);
        call.send(200, Call.result(result));
    }

    /** DELETE userAuthPath: ends the session token the request carries. */
    static void logout(Call call, Data data) throws Exception {
        boolean ended = false;
        for (String word : call.tokenCandidates()) {
            if (data.sessions.remove(word) != null) ended = true;
        }
        if (!ended) {
            call.userError(401, "Not logged in");
            return;
        }
        call.send(200, message("Logged out"));
    }

    /** POST userFetchPath with a SignUpRequest: stores a brand account. */
    static void signUp(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.userError(401, "Missing or expired token");
            return;
        }
        JsonObject body = call.jsonBody();
        String email = Data.str(body, "email");
        String password = Data.str(body, "password");
        String confirm = Data.str(body, "confirmPassword");
        if (body == null || Data.empty(email)) {
            call.userError(400, "email is required");
        } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            call.userError(400, "email is not valid");
        } else if (Data.empty(password)) {
            call.userError(400, "password is required");
        } else if (password.length() < 6) {
            call.userError(400, "password needs at least 6 characters");
        } else if (confirm != null && !confirm.equals(password)) {
            call.userError(400, "The passwords do not match");
        } else {
            synchronized (data) {
                Data.User existing = data.userByEmail(email.trim());
                if (existing != null && existing.password != null) {
                    call.userError(409, "An account with the email " + email + " already exists");
                    return;
                }
                if (existing != null) {
                    existing.password = password;
                    Data.Account brand = new Data.Account();
                    brand.id = String.valueOf(data.nextNumber());
                    brand.provider = "brand";
                    brand.providerUserId = existing.userId;
                    brand.email = existing.email;
                    existing.accounts.add(brand);
                } else {
                    data.newUser(email.trim(), password);
                }
            }
            call.send(200, message("Your account was created; you can log in as " + email.trim()));
        }
    }

    /** The user the path names, if the request carries that user's session; sends the error and returns null otherwise. */
    static Data.User owner(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.userError(401, "Missing or expired token");
            return null;
        }
        Data.User user = data.users.get(call.group(1));
        if (user == null) {
            call.userError(404, "Unknown user " + call.group(1));
            return null;
        }
        Data.User session = data.sessionUser(call);
        if (session == null) {
            call.userError(401, "Not logged in");
            return null;
        }
        if (!session.uuid.equals(user.uuid)) {
            call.userError(403, "Resource of another user");
            return null;
        }
        return user;
    }

    static JsonObject accountJson(Data.Account a) {
        JsonObject o = new JsonObject();
        o.addProperty("userAccountID", a.id);
        o.addProperty("provider", a.provider);
        o.addProperty("providerUserID", a.providerUserId);
        o.addProperty("email", a.email);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("screenName", a.screenName);
        if (a.birthDate != null) o.addProperty("birthDate", String.valueOf(a.birthDate));
        o.addProperty("dateCreated", String.valueOf(a.created));
        return o;
    }

    /** GET userFetchPath/uuid: UserFetchResult with accounts, passengers, addresses and counts. */
    static void fetch(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        int flights = 0;
        for (Data.FlightBooking b : data.flightBookings.values()) if (user.uuid.equals(b.owner)) flights++;
        int ferries = 0;
        for (Data.FerryBooking b : data.ferryBookings.values()) if (user.uuid.equals(b.owner)) ferries++;
        JsonObject r = new JsonObject();
        r.addProperty("userID", user.userId);
        r.addProperty("resourceIdentifier", user.uuid);
        r.addProperty("bookingsCount", flights + ferries);
        r.addProperty("flightBookingsCount", flights);
        r.addProperty("ferryBookingsCount", ferries);
        JsonArray addresses = new JsonArray();
        for (JsonObject a : user.addresses.values()) addresses.add(a);
        r.add("addresses", addresses);
        JsonArray passengers = new JsonArray();
        for (JsonObject p : user.passengers.values()) passengers.add(p);
        r.add("passengers", passengers);
        JsonArray accounts = new JsonArray();
        for (Data.Account a : user.accounts) accounts.add(accountJson(a));
        r.add("userAccounts", accounts);
        call.send(200, Call.result(r));
    }

    /** PUT userFetchPath/uuid/accounts/accountId with {firstName,lastName,screenName[,email]}. */
    static void updateAccount(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        Data.Account account = null;
        for (Data.Account a : user.accounts) if (a.id.equals(call.group(2))) account = a;
        if (account == null) {
            call.userError(404, "Unknown account " + call.group(2));
            return;
        }
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.userError(400, "A JSON body is required");
            return;
        }
        String email = Data.str(body, "email");
        if (!Data.empty(email) && !email.equalsIgnoreCase(account.email)) {
            Data.User other = data.userByEmail(email);
            if (other != null && other != user) {
                call.userError(409, "The email " + email + " is used by another account");
                return;
            }
            account.email = email;
            if (account.provider.equals("brand")) user.email = email;
        }
        if (body.has("firstName")) account.firstName = Data.str(body, "firstName");
        if (body.has("lastName")) account.lastName = Data.str(body, "lastName");
        if (body.has("screenName")) account.screenName = Data.str(body, "screenName");
        JsonObject r = new JsonObject();
        r.addProperty("provider", account.provider);
        r.addProperty("screenName", account.screenName);
        r.addProperty("firstName", account.firstName);
        r.addProperty("lastName", account.lastName);
        call.send(200, Call.result(r));
    }
    // endregion

    // region passengers and addresses

    private static Map<String, JsonObject> store(Data.User user, String kind) {
        return kind.equals("passengers") ? user.passengers : user.addresses;
    }

    /** Dates become epoch seconds, enums and flags take the forms the app reads back, sub-items get ids. */
    static JsonObject normalize(Data data, String kind, JsonObject in, String id) throws FlightService.Problem {
        JsonObject o = in.deepCopy();
        o.addProperty("id", id);
        if (kind.equals("addresses")) {
            // The app's address forms have no name fields: an address needs none.
            for (String field : new String[]{"street", "city", "countryCode"}) {
                if (Data.empty(Data.str(o, field))) throw new FlightService.Problem(400, field + " is required");
            }
            String company = Data.str(o, "companyAddress");
            o.addProperty("companyAddress", FlightService.flag(company) ? "1" : "0");
            if ("1".equals(Data.str(o, "companyAddress")) && Data.empty(Data.str(o, "companyName"))) {
                throw new FlightService.Problem(400, "companyName is required for a company address");
            }
            return o;
        }
        if (Data.empty(Data.str(o, "firstName")) || Data.empty(Data.str(o, "lastName"))) {
            throw new FlightService.Problem(400, "firstName and lastName are required");
        }
        if (o.has("birthDate") && !o.get("birthDate").isJsonNull()) {
            Long seconds = Data.dateSeconds(o.get("birthDate"));
            if (seconds == null) throw new FlightService.Problem(400, "birthDate is not a date");
            if (Data.parseDate(o.get("birthDate")).isAfter(Data.today())) throw new FlightService.Problem(400, "birthDate is in the future");
            o.addProperty("birthDate", String.valueOf(seconds));
        }
        if (!o.has("dateCreated") || o.get("dateCreated").isJsonNull()) o.addProperty("dateCreated", String.valueOf(System.currentTimeMillis() / 1000));
        else o.addProperty("dateCreated", String.valueOf(Data.dateSeconds(o.get("dateCreated"))));
        for (String list : new String[]{"emails", "phones", "documents", "frequentFlyers"}) {
            if (!o.has(list) || !o.get(list).isJsonArray()) continue;
            for (JsonElement e : o.getAsJsonArray(list)) {
                JsonObject item = e.getAsJsonObject();
                if (Data.empty(Data.str(item, "id"))) item.addProperty("id", data.nextId(""));
                for (String dateField : new String[]{"expirationDate", "dateOfIssuance", "dateCreated", "dateModified"}) {
                    if (item.has(dateField) && !item.get(dateField).isJsonNull()) {
                        Long seconds = Data.dateSeconds(item.get(dateField));
                        if (seconds == null) throw new FlightService.Problem(400, dateField + " is not a date");
                        item.addProperty(dateField, String.valueOf(seconds));
                    }
                }
                if (list.equals("documents")) {
                    String type = Data.str(item, "type");
                    if (Data.empty(Data.str(item, "number"))) throw new FlightService.Problem(400, "A document needs a number");
                    if (type != null) {
                        String t = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
                        if (!t.equals("Passport") && !t.equals("Identity")) throw new FlightService.Problem(400, "Unknown document type " + type);
                        item.addProperty("type", t);
                    }
                }
                if (list.equals("emails") && !Data.empty(Data.str(item, "email")) && !Data.str(item, "email").contains("@")) {
                    throw new FlightService.Problem(400, "Not an email: " + Data.str(item, "email"));
                }
            }
        }
        return o;
    }

    /** GET .../passengers or .../addresses: {"response":{"result":[...]}}. */
    static void listItems(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        JsonArray list = new JsonArray();
        for (JsonObject o : store(user, call.group(2)).values()) list.add(o);
        call.send(200, Call.result(list));
    }

    /** GET .../passengers/id or .../addresses/id: a list of one. */
    static void getItem(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        JsonObject o = store(user, call.group(2)).get(call.group(3));
        if (o == null) {
            call.userError(404, "Unknown " + call.group(2).replaceAll("e?s$", "") + " " + call.group(3));
            return;
        }
        JsonArray list = new JsonArray();
        list.add(o);
        call.send(200, Call.result(list));
    }

    /** POST: stores a new passenger or address and answers it as {"response":{"result":{...}}}. */
    static void createItem(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.userError(400, "A JSON body is required");
            return;
        }
        Map<String, JsonObject> items = store(user, call.group(2));
        String id = call.path.endsWith("/" + call.group(2)) ? data.nextId(call.group(2).substring(0, 1).toUpperCase()) : call.group(3);
        if (items.containsKey(id)) {
            call.userError(409, id + " already exists");
            return;
        }
        try {
            items.put(id, normalize(data, call.group(2), body, id));
        } catch (FlightService.Problem p) {
            call.userError(p.status, p.getMessage());
            return;
        }
        call.send(200, Call.result(items.get(id)));
    }

    /** PUT .../id: replaces a stored passenger or address. */
    static void updateItem(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        Map<String, JsonObject> items = store(user, call.group(2));
        String id = call.group(3);
        if (!items.containsKey(id)) {
            call.userError(404, "Unknown " + call.group(2).replaceAll("e?s$", "") + " " + id);
            return;
        }
        JsonObject body = call.jsonBody();
        if (body == null) {
            call.userError(400, "A JSON body is required");
            return;
        }
        try {
            JsonObject updated = normalize(data, call.group(2), body, id);
            if (call.group(2).equals("passengers")) updated.add("dateCreated", items.get(id).get("dateCreated"));
            items.put(id, updated);
        } catch (FlightService.Problem p) {
            call.userError(p.status, p.getMessage());
            return;
        }
        call.send(200, Call.result(items.get(id)));
    }

    /** DELETE .../id. */
    static void deleteItem(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        JsonObject removed = store(user, call.group(2)).remove(call.group(3));
        if (removed == null) {
            call.userError(404, "Unknown " + call.group(2).replaceAll("e?s$", "") + " " + call.group(3));
            return;
        }
        call.send(200, Call.result(removed));
    }
    // endregion

    // region bookings

    static JsonObject bookingJson(Data data, Data.FlightBooking b) {
        JsonObject r = b.result.deepCopy();
        r.addProperty("userID", b.owner == null ? null : data.users.get(b.owner).userId);
        return r;
    }

    /** Bookings made with one of the user's emails that no account holds yet. */
    static List<Data.FlightBooking> orphans(Data data, Data.User user) {
        List<Data.FlightBooking> list = new ArrayList<>();
        for (Data.FlightBooking b : data.flightBookings.values()) {
            if (b.owner != null || b.email == null) continue;
            boolean mine = b.email.equalsIgnoreCase(user.email);
            for (Data.Account a : user.accounts) mine |= b.email.equalsIgnoreCase(a.email);
            if (mine) list.add(b);
        }
        return list;
    }

    /**
     * GET .../flight-bookings: the user's bookings; with countOrphanFlightBookings=true the number
     * of bookings to import; with attachFlightBookingsAutomatically=true those are attached and
     * their number answered.
     */
    static void flightBookings(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        if ("true".equals(call.q("countOrphanFlightBookings")) || "true".equals(call.q("attachFlightBookingsAutomatically"))) {
            List<Data.FlightBooking> orphans = orphans(data, user);
            if ("true".equals(call.q("attachFlightBookingsAutomatically"))) {
                for (Data.FlightBooking b : orphans) b.owner = user.uuid;
            }
            call.send(200, Call.result(Call.wrap("message", new com.google.gson.JsonPrimitive(orphans.size()))));
            return;
        }
        List<Data.FlightBooking> mine = new ArrayList<>();
        for (Data.FlightBooking b : data.flightBookings.values()) if (user.uuid.equals(b.owner)) mine.add(b);
        mine.sort((a, b) -> a.id.compareTo(b.id));
        JsonArray list = new JsonArray();
        for (Data.FlightBooking b : mine) list.add(bookingJson(data, b));
        call.send(200, Call.result(list));
    }

    /** GET .../flight-bookings/id: that booking; with sendConfirmationEmail or sendEticket = email, resends it. */
    static void flightBooking(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        Data.FlightBooking b = data.flightBookings.get(call.group(2));
        if (b == null || !user.uuid.equals(b.owner)) {
            call.userError(404, "No booking " + call.group(2) + " in this account");
            return;
        }
        String confirmation = call.q("sendConfirmationEmail");
        String eticket = call.q("sendEticket");
        if (confirmation != null || eticket != null) {
            String email = confirmation != null ? confirmation : eticket;
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                call.userError(400, "Not an email: " + email);
                return;
            }
            if (eticket != null && !"TicketingIssued".equals(Data.str(b.result, "status"))) {
                call.userError(409, "The e-ticket of booking " + b.id + " is not issued yet");
                return;
            }
            call.send(200, message((eticket != null ? "The e-ticket" : "The confirmation") + " of booking " + b.id + " was sent to " + email));
            return;
        }
        JsonArray list = new JsonArray();
        list.add(bookingJson(data, b));
        call.send(200, Call.result(list));
    }

    /** PUT .../flight-bookings/id with {"email"}: attaches a booking made with that email. */
    static void importBooking(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        JsonObject body = call.jsonBody();
        String email = Data.str(body, "email");
        if (Data.empty(email)) {
            call.userError(400, "email is required");
            return;
        }
        Data.FlightBooking b = data.flightBookings.get(call.group(2));
        if (b == null) {
            call.userError(404, "Unknown booking " + call.group(2));
            return;
        }
        if (b.email == null || !b.email.equalsIgnoreCase(email.trim())) {
            call.userError(403, "The email does not match booking " + b.id);
            return;
        }
        if (b.owner != null && !b.owner.equals(user.uuid)) {
            call.userError(409, "Booking " + b.id + " belongs to another account");
            return;
        }
        b.owner = user.uuid;
        JsonObject r = new JsonObject();
        r.addProperty("bookingID", b.id);
        r.addProperty("deviceSource", Data.str(b.result, "deviceSource"));
        call.send(200, Call.result(r));
    }

    /** GET .../ferry-bookings[/id]: the user's ferry bookings. */
    static void ferryBookings(Call call, Data data) throws Exception {
        Data.User user = owner(call, data);
        if (user == null) return;
        String id = call.path.endsWith("/ferry-bookings") ? null : call.group(2);
        JsonArray list = new JsonArray();
        List<Data.FerryBooking> mine = new ArrayList<>();
        for (Data.FerryBooking b : data.ferryBookings.values()) {
            if (user.uuid.equals(b.owner) && (id == null || String.valueOf(b.id).equals(id))) mine.add(b);
        }
        if (id != null && mine.isEmpty()) {
            call.userError(404, "No ferry booking " + id + " in this account");
            return;
        }
        mine.sort((a, b) -> Integer.compare(a.id, b.id));
        for (Data.FerryBooking b : mine) list.add(FerryService.bookingJson(call, data, b));
        call.send(200, Call.result(list));
    }
    // endregion
}
