/*
 * Builds the networking stack in dependency order. First come two interceptors, then an OkHttp
 * client using them with a disk cache, then a Retrofit engine on that client, and finally one
 * Retrofit-created service per API interface. The header interceptor adds the language and session
 * token to every request. The ferry token interceptor adds an auth token only to ferry search
 * calls, logging in synchronously when no token is available. That login needs Retrofit, which is
 * built after the interceptor, so provideRetrofitEngine also stores the engine in a field for it.
 * Token state is read from and written to AuthenticationApiManager's static methods.
 */
package gr.cyvarix.injection.modules;

import android.app.Application;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brivelix.api.api.AuthApiService;
import com.brivelix.api.api.ConfigApiService;
import com.brivelix.api.api.DocsApiService;
import com.brivelix.api.api.ExtrasApi;
import com.brivelix.api.api.FerryApiService;
import com.brivelix.api.api.FlightApiService;
import com.brivelix.api.api.MetaApiService;
import com.brivelix.api.api.UserApiService;
import com.brivelix.api.errors.HttpStatusCodes;
import com.brivelix.models.auth.AuthRequest;
import com.brivelix.models.auth.AuthResponse;
import com.brivelix.models.typeAdapters.EpochSecondsToDateAdapter;

import dagger.Provides;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.externalServices.auth.AuthenticationApiManager;
import gr.cyvarix.injection.annotations.FerryTokenInterceptor;
import gr.cyvarix.injection.annotations.HeaderInterceptor;
import gr.cyvarix.tools.URLBuilder;

import java.io.IOException;
import java.util.Date;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Provides the HTTP client, the Retrofit engine and the API services built on it.
 */
@dagger.Module
public class ApiModule {

    /** Size of the HTTP response cache, which answers requests sent with a Cache-Control header. */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;

    /**
     * Header names; header() replaces any value already set under these names.
     */
    private static final String ACCEPT_LANGUAGE = "Accept-Language";
    private static final String SESSION_TOKEN = "X-Session-Token";

    /**
     * Kept for the ferry token interceptor, which is built before the engine and makes its auth
     * service from it when it first needs a token.
     */
    private volatile Retrofit retrofit;

    /**
     * Created lazily inside the synchronized fetchToken, so at most one instance is made.
     */
    private AuthApiService tokenAuthService;

    /**
     * Sends the language of the selected market with every request, and the session token once
     * there is one.
     */
    @Provides
    @Singleton
    @HeaderInterceptor
    Interceptor provideHeaderInterceptor(ApplicationConfiguration appConfig) {
        // Runs for each request on OkHttp's threads. The language is read each time, so a market
        // change applies from the next request on.
        return chain -> {
            Request.Builder request = chain.request().newBuilder()
                    .header(ACCEPT_LANGUAGE, appConfig.getCurrentLanguage());
            // The session token that login keeps in the TP token names the user to the user API.
            String session = AuthenticationApiManager.getTpToken().getSessionToken();
            // Without a session the request keeps only the language header.
            return chain.proceed((session == null ? request : request.header(SESSION_TOKEN, session)).build());
        };
    }

    /**
     * Adds the auth token to ferry requests that carry none, authenticating first when there is no
     * valid token.
     */
    @Provides
    @Singleton
    @FerryTokenInterceptor
    Interceptor provideFerryTokenInterceptor() {
        // Only ferry itinerary and availability requests are changed here; every other request
        // passes through untouched.
        return chain -> {
            Request request = chain.request();
            if (!isFerryRequest(request.url()) || hasToken(request)) {
                return chain.proceed(request);
            }
            // This call may block on a login and is synchronized. Concurrent ferry requests
            // therefore wait for one login, and the ones after it reuse the stored token.
            String token = fetchToken();
            if (token == null) {
                // A failed login does not stop the call; it is sent without a token.
                return chain.proceed(request);
            }
            // The token always goes into the query, even for a form POST. hasToken checks both
            // places, so a form that already has one is left alone.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter(FerryApiService.TOKEN, token)
                    .build();
            return chain.proceed(request.newBuilder().url(url).build());
        };
    }

    @Provides
    @Singleton
    OkHttpClient provideOkhttpClient(Application application,
                                     @HeaderInterceptor Interceptor headerInterceptor,
                                     @FerryTokenInterceptor Interceptor ferryTokenInterceptor) {
        // BASIC logs only the request and response lines, through Timber at debug level.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(Timber::d);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

        // Interceptors run in the order added. Logging comes last, so it shows the final URL,
        // including any ferry token.
        return new OkHttpClient.Builder()
                .cache(new Cache(application.getCacheDir(), CACHE_SIZE))
                .addInterceptor(headerInterceptor)
                .addInterceptor(ferryTokenInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Every service call passes its full URL, so the base URL only anchors relative ones.
     */
    @Provides
    @Singleton
    Retrofit provideRetrofitEngine(OkHttpClient client) {
        // Date fields are read and written through EpochSecondsToDateAdapter.
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Date.class, new EpochSecondsToDateAdapter())
                .create();

        // Until this provider runs the field is null, and fetchToken returns null, so ferry
        // requests go out without a token. The field is volatile so interceptor threads see the
        // assignment.
        retrofit = new Retrofit.Builder()
                .baseUrl(URLBuilder.getSecureBaseURL())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        return retrofit;
    }

    @Provides
    @Singleton
    FlightApiService provideFlightApiService(Retrofit retrofit) {
        // Each service comes from the single Retrofit engine and, being @Singleton, is created
        // once per component.
        return retrofit.create(FlightApiService.class);
    }

    @Provides
    @Singleton
    ExtrasApi provideExtrasApi(Retrofit retrofit) {
        return retrofit.create(ExtrasApi.class);
    }

    @Provides
    @Singleton
    AuthApiService provideAuthApiService(Retrofit retrofit) {
        return retrofit.create(AuthApiService.class);
    }

    @Provides
    @Singleton
    UserApiService provideUserApiService(Retrofit retrofit) {
        return retrofit.create(UserApiService.class);
    }

    @Provides
    @Singleton
    FerryApiService provideFerryApiService(Retrofit retrofit) {
        return retrofit.create(FerryApiService.class);
    }

    @Provides
    @Singleton
    DocsApiService provideDocsApiService(Retrofit retrofit) {
        return retrofit.create(DocsApiService.class);
    }

    @Provides
    @Singleton
    ConfigApiService provideConfigApiService(Retrofit retrofit) {
        return retrofit.create(ConfigApiService.class);
    }

    @Provides
    @Singleton
    MetaApiService provideMuleApiService(Retrofit retrofit) {
        return retrofit.create(MetaApiService.class);
    }

    private static boolean isFerryRequest(HttpUrl url) {
        // True when any path segment equals either ferry constant exactly; a segment that only
        // contains it does not match.
        return url.pathSegments().contains(URLBuilder.FERRY_ITINERARIES)
                || url.pathSegments().contains(URLBuilder.FERRY_AVAILABILITY);
    }

    /**
     * Whether the token is already in the query or in the form body.
     */
    private static boolean hasToken(Request request) {
        // Only the query and a FormBody are checked; a token inside any other kind of body is not
        // detected.
        if (request.url().queryParameter(FerryApiService.TOKEN) != null) {
            return true;
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                if (FerryApiService.TOKEN.equals(form.name(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The current token, or a new one from the auth service when the session is not valid; null
     * when authentication fails.
     */
    @Nullable
    private synchronized String fetchToken() throws IOException {
        // An authenticated manager with a non-null token is reused without a network call.
        if (AuthenticationApiManager.isAuthenticated() && AuthenticationApiManager.getTpToken().getToken() != null) {
            return AuthenticationApiManager.getTpToken().getToken();
        }
        // Without the engine no login can be sent, so the request goes out without a token.
        if (retrofit == null) {
            return null;
        }
        if (tokenAuthService == null) {
            tokenAuthService = retrofit.create(AuthApiService.class);
        }

        ApplicationConfiguration config = ApplicationConfiguration.getConfiguration();
        AuthRequest authRequest = new AuthRequest(config.getTokenUsername(), config.getTokenPassword());
        Response<AuthResponse> response;
        try {
            // blockingFirst waits on the caller's OkHttp thread for the login response, using the
            // configured token credentials.
            response = tokenAuthService.authenticate(URLBuilder.getAuthorizationURL(), authRequest.getStringsAsMap())
                    .blockingFirst();
        } catch (RuntimeException e) {
            // Wrapped as an IOException so the failure ends the HTTP call through OkHttp's normal
            // I/O error path.
            throw new IOException(e);
        }

        // The call needs a success code, a body and a non-null auth object; anything less is
        // treated as a failed login.
        if (HttpStatusCodes.isSuccess(response.code()) && response.body() != null && response.body().getAuth() != null) {
            AuthenticationApiManager.setTpToken(response.body().getAuth());
            // A fresh token is marked valid and stamped with the current time in milliseconds.
            AuthenticationApiManager.getTpToken().setSessionInvalidated(false);
            AuthenticationApiManager.getTpToken().setTimestamp(System.currentTimeMillis());
            return AuthenticationApiManager.getTpToken().getToken();
        }
        // Any other outcome clears the authentication state, and the caller sends the request
        // without a token.
        AuthenticationApiManager.invalidate();
        return null;
    }
}
