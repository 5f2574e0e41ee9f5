package gr.cyvarix.tools;

import java.util.concurrent.Executors;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared Rx scheduler transformers.
 */
public class RXUtil {

    /**
     * One thread for all realm work, since a realm instance may only be used on the thread that
     * opened it.
     */
    private static final Scheduler REALM_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    private RXUtil() {
    }

    /**
     * Works on the io scheduler, delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyDefaultSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works and delivers on the io scheduler.
     */
    public static <T> ObservableTransformer<T, T> applyIOSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * Works and delivers on the computation scheduler.
     */
    public static <T> ObservableTransformer<T, T> applyComputationSchedulers() {
        return observable -> observable
                .subscribeOn(Schedulers.computation())
                .observeOn(Schedulers.computation());
    }

    /**
     * Works and delivers on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyForegroundSchedulers() {
        return observable -> observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Works and delivers on the single realm thread.
     */
    public static <T> ObservableTransformer<T, T> applyRealmObservableScheduler() {
        return observable -> observable
                .subscribeOn(REALM_SCHEDULER)
                .observeOn(REALM_SCHEDULER);
    }

    /**
     * Resubscribes up to the given number of times when the source fails.
     */
    public static <T> ObservableTransformer<T, T> applyRetryPolicy(int retries) {
        return observable -> observable.retry(retries);
    }
}
