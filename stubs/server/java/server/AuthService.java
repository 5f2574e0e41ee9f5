// Stand-in for the app's backend (not reachable from here): the token endpoint behind
// AuthApiService (AuthenticationApiManager), which checks the client name and password of the
// settings and hands out the token the other calls carry.
package server;

import com.google.gson.JsonObject;

import java.util.UUID;

/** AuthApiService: POST authPath with form fields username and password. */
final class AuthService {

    private AuthService() {
    }

    static void register(TravelServer server) {
        server.route("POST", TravelServer.AUTH, AuthService::authenticate);
    }

    /** {"authentication":{"token","session_token"},"showLayoutZanoxCode"} or 401/400 with the API error. */
    static void authenticate(Call call, Data data) throws Exception {
        String username = call.param("username");
        String password = call.param("password");
        if (Data.empty(username) || Data.empty(password)) {
            call.apiError(400, "username and password are required");
            return;
        }
        JsonObject client = data.root.getAsJsonObject("client");
        if (!username.equals(Data.str(client, "username")) || !password.equals(Data.str(client, "password"))) {
            call.apiError(401, "Unknown client or wrong password");
            return;
        }
        String token = "T-" + UUID.randomUUID();
        String session = "A-" + UUID.randomUUID();
        data.appTokens.add(token);
        data.appTokens.add(session);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        auth.addProperty("session_token", session);
        JsonObject body = new JsonObject();
        body.add("authentication", auth);
        body.addProperty("showLayoutZanoxCode", false);
        call.send(200, body);
    }
}
