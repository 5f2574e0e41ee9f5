// Stand-in for the app's backend (not reachable from here): the travel document calls behind
// DocsApiService (DocsApiManager): which documents a booking's passengers need, and storing them.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** DocsApiService: POST docRequirementPath and PUT docRequirementPath/bookingId?hash=. */
final class DocsService {

    private DocsService() {
    }

    static void register(TravelServer server) {
        server.route("POST", TravelServer.DOCS, DocsService::required);
        server.route("PUT", TravelServer.DOCS + "/([^/]+)", DocsService::upload);
    }

    /** DocsResults {"code","message","errors":[],"results":{"ID","data":booking,"directives"}}. */
    static JsonObject results(Data data, Data.FlightBooking b) {
        JsonObject r = new JsonObject();
        r.addProperty("ID", b.id);
        r.add("data", UserService.bookingJson(data, b));
        r.add("directives", b.result.get("directives"));
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("message", "OK");
        body.add("errors", new JsonArray());
        body.add("results", r);
        return body;
    }

    /** True when the value is the booking's email or hash. */
    static boolean proves(Data.FlightBooking b, String value) {
        return value != null && (value.equalsIgnoreCase(b.email) || value.equals(b.hash));
    }

    /** POST {bookingID, hash, email}: the booking with its document directives. */
    static void required(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        JsonObject body = call.jsonBody();
        String id = Data.str(body, "bookingID");
        if (Data.empty(id)) {
            call.apiError(400, "bookingID is required");
            return;
        }
        Data.FlightBooking b = data.flightBookings.get(id.trim());
        if (b == null) {
            call.apiError(404, "Unknown booking " + id);
            return;
        }
        if (!proves(b, Data.str(body, "email")) && !proves(b, Data.str(body, "hash"))) {
            call.apiError(403, "The email or hash does not match booking " + id);
            return;
        }
        call.send(200, results(data, b));
    }

    /**
     * PUT /bookingId?hash=<email or hash> with {"passengers":[{"identification":{...}}]}: checks
     * each document against the directives (type allowed, number, expiry after the last flight)
     * and stores it on the booking's passengers in order.
     */
    static void upload(Call call, Data data) throws Exception {
        if (!data.hasAppToken(call)) {
            call.apiError(401, "Missing or expired token");
            return;
        }
        Data.FlightBooking b = data.flightBookings.get(call.group(1));
        if (b == null) {
            call.apiError(404, "Unknown booking " + call.group(1));
            return;
        }
        if (!proves(b, call.q("hash"))) {
            call.apiError(403, "The email or hash does not match booking " + b.id);
            return;
        }
        JsonObject body = call.jsonBody();
        if (body == null || !body.has("passengers") || !body.get("passengers").isJsonArray()) {
            call.apiError(400, "passengers is required");
            return;
        }
        JsonArray sent = body.getAsJsonArray("passengers");
        JsonObject rule = b.result.getAsJsonObject("directives").getAsJsonObject("identification");
        List<String> allowed = new ArrayList<>();
        for (JsonElement e : rule.getAsJsonArray("allowedTypes")) allowed.add(e.getAsString());
        JsonArray legs = b.result.getAsJsonObject("passengerDetails").getAsJsonArray("legs");
        JsonArray paxOfFirstLeg = legs.get(0).getAsJsonObject().getAsJsonArray("passengers");
        if (sent.size() != paxOfFirstLeg.size()) {
            call.apiError(400, "Booking " + b.id + " has " + paxOfFirstLeg.size() + " passengers, " + sent.size() + " were sent");
            return;
        }
        List<JsonObject> documents = new ArrayList<>();
        for (int i = 0; i < sent.size(); i++) {
            JsonObject p = sent.get(i).getAsJsonObject();
            JsonObject id = p.has("identification") && p.get("identification").isJsonObject() ? p.getAsJsonObject("identification") : null;
            String paxType = Data.str(paxOfFirstLeg.get(i).getAsJsonObject(), "type");
            if (id == null) {
                if ("INF".equals(paxType) && !rule.get("mandatoryForInfant").getAsBoolean()) {
                    documents.add(null);
                    continue;
                }
                call.apiError(400, "Passenger " + (i + 1) + " needs a travel document");
                return;
            }
            String type = Data.str(id, "type") == null ? null : Data.str(id, "type").toLowerCase();
            if (type == null || !allowed.contains(type)) {
                call.apiError(400, "Passenger " + (i + 1) + ": document type " + Data.str(id, "type") + " is not accepted, use " + allowed);
                return;
            }
            if (Data.empty(Data.str(id, "number"))) {
                call.apiError(400, "Passenger " + (i + 1) + ": the document number is missing");
                return;
            }
            if (Data.empty(Data.str(id, "countryCode"))) {
                call.apiError(400, "Passenger " + (i + 1) + ": the issuing country is missing");
                return;
            }
            LocalDate expiry = Data.parseDate(id.get("expirationDate"));
            if (expiry == null || !expiry.isAfter(b.lastDate)) {
                call.apiError(400, "Passenger " + (i + 1) + ": the document must be valid after " + b.lastDate);
                return;
            }
            LocalDate issued = Data.parseDate(id.get("dateOfIssuance"));
            JsonObject doc = new JsonObject();
            doc.addProperty("id", data.nextId("D"));
            doc.addProperty("type", type);
            doc.addProperty("number", Data.str(id, "number"));
            doc.addProperty("countryCode", Data.str(id, "countryCode"));
            doc.addProperty("expirationDate", expiry.toString());
            if (issued != null) doc.addProperty("dateOfIssuance", issued.toString());
            documents.add(doc);
        }
        for (JsonElement leg : legs) {
            JsonArray pax = leg.getAsJsonObject().getAsJsonArray("passengers");
            for (int i = 0; i < pax.size(); i++) {
                if (documents.get(i) != null) pax.get(i).getAsJsonObject().add("identification", documents.get(i));
            }
        }
        call.send(200, results(data, b));
    }
}
