/*
 * Reads Firebase Remote Config values behind a local one-hour freshness check and reports results
 * through RxJava subjects. fetch decides whether to call the network, activates fetched values on
 * success and pushes true or false into an optional PublishSubject. The reader methods attach to
 * such a subject first, then call fetch, then read keys when the signal arrives. A false signal
 * means the fetch failed, so readers use the values the config already holds. isMeta also keeps
 * ApplicationConfiguration's meta flag in step with the remote value.
 */
package gr.cyvarix.tools.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.google.gson.JsonSyntaxException;
import com.brivelix.commons.tools.StringUtils;
import com.brivelix.models.remote.meta.MetaOptions;

import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.Utils;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

public class RemoteConfigUtil {

    /**
     * Serves as both the cache expiration passed to the Firebase fetch and the local staleness
     * threshold in isConfigCacheExpired.
     */
    public static final int ONE_HOUR_IN_SECONDS = 3600;

    public static final String AVAILABLE_MARKETS = "available_markets";
    public static final String META_OPTIONS = "meta_options";

    private FirebaseRemoteConfig firebaseRemoteConfig;

    @Inject
    public RemoteConfigUtil(final FirebaseRemoteConfig firebaseRemoteConfig) {
        this.firebaseRemoteConfig = firebaseRemoteConfig;
    }

    public void fetch() {
        fetch(null);
    }

    /**
     * A stale cache leads to a fetch: on success the values are activated and true is emitted, and
     * on failure the error is logged and false is emitted. A fresh cache emits true at once and
     * synchronously, so a subscriber must already be attached to the subject.
     */
    public void fetch(final PublishSubject<Boolean> publishSubject) {
        if (isConfigCacheExpired()) {
            firebaseRemoteConfig.fetch(ONE_HOUR_IN_SECONDS).addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    firebaseRemoteConfig.activateFetched();
                }
                if (task.isSuccessful() && publishSubject != null) {
                    publishSubject.onNext(true);
                }
            }).addOnFailureListener(e -> {
                Utils.error(RemoteConfigUtil.this, e.getMessage(), e);
                if (publishSubject != null) {
                    publishSubject.onNext(false);
                }
            });
        } else {
            if (publishSubject != null) {
                publishSubject.onNext(true);
            }
        }
    }

    /**
     * If the fetch succeeded but available_markets is empty, the subject gets an error. If the
     * JSON fails to parse, the error is logged and passed to the subject. If the fetch failed, the
     * value currently held is used.
     */
    public void provideCheckoutConfigurator(final PublishSubject<CheckoutConfigurator> publishSubject) {
        final PublishSubject<Boolean> fetchSubject = PublishSubject.create();
        fetchSubject.doOnNext(fetched -> {
            if (fetched) {
                final String jsonValue = getValue(AVAILABLE_MARKETS).asString();
                if (StringUtils.isNotEmpty(jsonValue)) {
                    try {
                        publishSubject.onNext(new CheckoutConfigurator(jsonValue));
                    } catch (JsonSyntaxException e) {
                        Utils.logCrashlyticsException(e);
                        Utils.error(RemoteConfigUtil.this, e.getMessage(), e);
                        publishSubject.onError(e);
                    }
                } else {
                    publishSubject.onError(new IllegalAccessException("No available_markets json"));
                }
            } else {
                // On a failed fetch, the value the config already holds is used instead of failing
                // outright.
                final FirebaseRemoteConfigValue value = getValue(AVAILABLE_MARKETS);
                if (value != null) {
                    publishSubject.onNext(new CheckoutConfigurator(value.asString()));
                } else {
                    publishSubject.onError(new IllegalAccessException("Remote Fetch Failed"));
                }
            }
        }).doOnError(throwable -> {
            publishSubject.onError(new IllegalAccessException("Remote Fetch Failed"));
        }).onErrorReturn(throwable -> false).subscribe();
        // This call must follow the subscribe above. PublishSubject does not replay, and fetch
        // emits synchronously when the cache is fresh, so calling it earlier would lose the
        // signal.
        fetch(fetchSubject);
    }

    public Observable<Boolean> isMeta(final String currency) {
        PublishSubject<Boolean> subject = PublishSubject.create();
        // doOnSubscribe starts the fetch only once a subscriber is attached, so the emission is
        // not dropped.
        return subject.compose(RXUtil.applyIOSchedulers()).doOnSubscribe(disposable -> fetch(subject)).map(fetched -> {
            Boolean isMeta = null;
            try {
                MetaOptions metaOptions = MetaOptions.from(getJsonValue(fetched, META_OPTIONS));
                isMeta = metaOptions.isMeta(currency);
            } catch (Exception e) {
                Utils.logCrashlyticsException(e);
            }
            // Null means META_OPTIONS could not be read or parsed, so the last stored flag is
            // returned. A parsed value is saved so later failures fall back to it.
            if (isMeta == null) {
                isMeta = ApplicationConfiguration.isMetaEnabled();
            } else {
                ApplicationConfiguration.setIsMetaEnabled(isMeta);
            }
            return isMeta;
        });
    }

    private String getJsonValue(Boolean fetched, String key) {
        if (fetched) {
            return firebaseRemoteConfig.getString(key);
        } else {
            return getValue(key).asString();
        }
    }

    /**
     * The cache counts as expired only after more than 3600 whole seconds since the last fetch.
     * For example, a fetch 3000 s ago gives 3000 > 3600, which is false, so no network call is
     * made.
     */
    private boolean isConfigCacheExpired() {
        return Seconds.secondsBetween(new LocalDateTime(firebaseRemoteConfig.getInfo().getFetchTimeMillis()), new LocalDateTime()).getSeconds() > ONE_HOUR_IN_SECONDS;
    }

    public FirebaseRemoteConfigValue getValue(final String key) {
        return firebaseRemoteConfig.getValue(key);
    }

}
