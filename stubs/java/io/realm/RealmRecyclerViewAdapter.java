package io.realm;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Realm's RealmRecyclerViewAdapter: a RecyclerView adapter over an ordered Realm
 * collection. With autoUpdate and live {@link RealmResults}, it redraws after each commit while
 * attached to a RecyclerView: on any commit when updateOnModification is set, otherwise only when
 * the listed objects changed.
 */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {

    private final boolean autoUpdate;
    private final boolean updateOnModification;
    @Nullable
    private final OrderedRealmCollection<T> data;
    private final List<T> shown = new ArrayList<>();
    private final RealmChangeListener<RealmResults<T>> listener = results -> {
        if (RealmRecyclerViewAdapter.this.updateOnModification || !shown.equals(results)) {
            remember();
            notifyDataSetChanged();
        }
    };

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        this(data, autoUpdate, true);
    }

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate,
                                    boolean updateOnModification) {
        this.data = data;
        this.autoUpdate = autoUpdate;
        this.updateOnModification = updateOnModification;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (autoUpdate && data instanceof RealmResults) {
            remember();
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (autoUpdate && data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Null for a position outside the data, or when there is no data.
     */
    @Nullable
    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    private void remember() {
        shown.clear();
        shown.addAll(data);
    }
}
