// Stand-in for the app's backend (not reachable from here): a small working replacement that
// answers every call of the app's Retrofit services (com.brivelix.api.api) and serves the pages
// its web views open, on a loopback address only (-Dserver.host, default 127.0.0.1). Start it
// in-process with TravelServer.start(port) (0 = a free port), or standalone with main (port 443,
// as the app's https URLs name no port). With -Dserver.keystore (a PKCS12 file, password
// -Dserver.keystore.password) it speaks TLS with that key; the app's JVM trusts it through
// javax.net.ssl.trustStore.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** The replacement backend: routing table, lifecycle and entry point. */
public final class TravelServer {

    /** Paths served, as configured in src/main/assets/configuration/global.properties. */
    static final String AUTH = "/api/auth/token";
    static final String CONFIG = "/api/config";
    static final String DOCS = "/api/documents";
    static final String FLIGHT_SEARCH = "/api/flights/search";
    static final String CHECK_INS = "/api/flights/check-ins";
    static final String BASKETS = "/api/baskets";
    static final String BASKET_ITEMS = "/api/basket-items";
    static final String AIRPORTS = "/flight/airports";
    static final String FLIGHT_STATS = "/api/flight-stats";
    static final String PRICE_ALERTS = "/api/price-alerts";
    static final String TICKET_PICKUP = "/api/ferries/ticket-pickup";
    static final String FERRIES = "/ferries";
    static final String USER_AUTH = "/api/users/auth";
    static final String USERS = "/api/users";
    static final String META = "/api/meta";

    interface Handler {
        void handle(Call call, Data data) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Data data;
    private final HttpServer server;
    private final ExecutorService executor;

    private TravelServer(int port) throws IOException {
        data = new Data(Data.locate());
        AuthService.register(this);
        ConfigService.register(this);
        DocsService.register(this);
        FlightService.register(this);
        MetaService.register(this);
        FerryService.register(this);
        ExtrasService.register(this);
        UserService.register(this);
        Pages.register(this);
        InetAddress host = InetAddress.getByName(System.getProperty("server.host", "127.0.0.1"));
        if (!host.isLoopbackAddress()) {
            throw new IOException(host + " is not a loopback address");
        }
        InetSocketAddress address = new InetSocketAddress(host, port);
        String keystore = System.getProperty("server.keystore");
        if (keystore == null) {
            server = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(keystore, System.getProperty("server.keystore.password", "changeit"))));
            server = https;
        }
        executor = Executors.newSingleThreadExecutor();
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
    }

    private static SSLContext tls(String keystore, String password) throws IOException {
        try (InputStream in = new FileInputStream(keystore)) {
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            store.load(in, password.toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, password.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            return context;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Can't use the key in " + keystore, e);
        }
    }

    /** Adds a route; the path is a regular expression over the decoded path, groups feed Call.group. */
    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        boolean pathKnown = false;
        try {
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!route.method.equalsIgnoreCase(exchange.getRequestMethod())) continue;
                Call call = new Call(exchange, m);
                route.handler.handle(call, data);
                return;
            }
            Call call = new Call(exchange, Pattern.compile(".*").matcher(path));
            if (pathKnown) {
                call.apiError(405, "Method " + exchange.getRequestMethod() + " not allowed on " + path);
            } else {
                call.apiError(404, "No such endpoint: " + path);
            }
        } catch (Exception e) {
            try {
                Call call = new Call(exchange, Pattern.compile(".*").matcher(path));
                call.apiError(500, "Server error: " + e);
            } catch (IOException | RuntimeException ignored) {
                exchange.close();
            }
        }
    }

    /** Starts a server on the loopback address -Dserver.host; port 0 picks a free port. */
    public static TravelServer start(int port) throws IOException {
        TravelServer s = new TravelServer(port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The port the server listens on. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** Runs until the process is stopped. */
    public static void main(String[] args) throws IOException, InterruptedException {
        TravelServer s = start(443);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        String scheme = s.server instanceof HttpsServer ? "https" : "http";
        System.out.println("Travel backend replacement listening on " + scheme + "://"
                + s.server.getAddress().getAddress().getHostAddress() + ":" + s.port() + "/");
        new java.util.concurrent.CountDownLatch(1).await();
    }
}
