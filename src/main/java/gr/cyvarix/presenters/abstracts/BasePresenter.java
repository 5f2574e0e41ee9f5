package gr.cyvarix.presenters.abstracts;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import gr.cyvarix.contracts.abstracts.BaseView;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;

/**
 * Base for presenters that report to one view, given at construction. Subscriptions bound to the
 * view's lifecycle are disposed when the observed lifecycle is destroyed, or earlier through
 * {@link #clearDisposables()}.
 */
public abstract class BasePresenter<T extends BaseView> implements LifecycleObserver {

    protected final T mView;

    private final ListCompositeDisposable lifecycleDisposables = new ListCompositeDisposable();

    public BasePresenter(@NonNull T view) {
        this.mView = view;
    }

    protected void addLifecycleBoundDisposable(@NonNull Disposable disposable) {
        lifecycleDisposables.add(disposable);
    }

    /**
     * Disposes every bound subscription; later ones can still be added.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void clearDisposables() {
        lifecycleDisposables.clear();
    }
}
