/*
 * Holds a list of items for a RecyclerView and answers count and position lookups from it, while
 * subclasses provide the view holders and binding. The list passed in is kept by reference, so
 * additions and clears also change the caller's list. None of the mutators notify the
 * RecyclerView, so callers must do that after changing items.
 */
package gr.cyvarix.adapters.abstracts;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base class for a recycler view data adapter.
 *
 * @see android.support.v7.widget.RecyclerView.Adapter
 */
public abstract class RecyclerViewAdapter<T extends RecyclerView.ViewHolder, Y> extends RecyclerView.Adapter<T> {

    protected List<Y> items;
    private final Object mLock = new Object();

    public RecyclerViewAdapter(@NonNull List<Y> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Nullable
    public Y getItem(int position) {
        // A negative position or one past the end gives null instead of throwing.
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    public List<Y> getItems() {
        return items;
    }

    public synchronized void setItems(List<Y> items) {
        this.items = items;
    }

    public void clean() {
        synchronized (mLock) {
            getItems().clear();
        }
    }

    public void addItems(@NonNull Y... argItems) {
        synchronized (mLock) {
            for (Y argItem : argItems) {
                getItems().add(argItem);
            }
        }
    }

    public void addItems(@NonNull List<Y> argItems) {
        synchronized (mLock) {
            getItems().addAll(argItems);
        }
    }

    /**
     * Swaps in the given list reference rather than copying its elements into the current list.
     */
    public void replaceItems(List<Y> argItems) {
        synchronized (mLock) {
            setItems(argItems);
        }
    }
}
