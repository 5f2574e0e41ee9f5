/*
 * Shows Realm-backed Favorite items in a RecyclerView and exposes taps and long taps as RxJava
 * streams. Every view holder receives the same two PublishSubjects and pushes the tapped item into
 * them. getClicks and getLongClicks wrap those same subjects with RXUtil's default schedulers, so
 * a subscriber sees only events emitted after it subscribes. The selection list is stored by
 * reference through setSelected and checked on each bind to mark rows. Changing that list does not
 * rebind any rows by itself.
 */
package gr.cyvarix.adapters.user;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.models.user.Favorite;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.FavouriteItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.realm.OrderedRealmCollection;
import io.realm.RealmRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class FavoritesAdapter extends RealmRecyclerViewAdapter<Favorite, FavouriteItemViewHolder> {
    private final PublishSubject<Favorite> onClick = PublishSubject.create();
    private final PublishSubject<Favorite> onLongClick = PublishSubject.create();
    /**
     * Held weakly so the adapter does not keep the activity alive. context.get() can yield null
     * once the activity has been collected.
     */
    private WeakReference<Activity> context;

    /**
     * Stays null until setSelected is called, and isSelected treats null as nothing selected.
     */
    private List<Favorite> selected;

    public FavoritesAdapter(@Nullable OrderedRealmCollection<Favorite> data,
                            boolean autoUpdate, @NonNull Activity context) {
        super(data, autoUpdate);
        init(context);
    }

    public FavoritesAdapter(@Nullable OrderedRealmCollection<Favorite> data,
                            boolean autoUpdate, boolean updateOnModification, @NonNull Activity context) {
        super(data, autoUpdate, updateOnModification);
        init(context);
    }

    private void init(@NonNull Activity context) {
        this.context = new WeakReference<>(context);
    }

    @NonNull
    @Override
    public FavouriteItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it can be inflated
        // directly.
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(viewType, parent, false);
        return new FavouriteItemViewHolder(v, context.get(), onClick, onLongClick);
    }

    @Override
    public void onBindViewHolder(@NonNull FavouriteItemViewHolder holder, final int position) {
        Favorite item = getItem(position);
        holder.loadItem(item, isSelected(item));
    }

    public void clearSelected() {
        if (selected != null) {
            // Empties the caller's own list in place, because the adapter shares it by reference.
            // No rows are rebound here.
            selected.clear();
        }
    }

    private boolean isSelected(Favorite item) {
        // Membership depends on Favorite's equals.
        return selected != null && selected.contains(item);
    }

    public Observable<Favorite> getClicks() {
        return onClick.compose(RXUtil.<Favorite>applyDefaultSchedulers());
    }

    public Observable<Favorite> getLongClicks() {
        return onLongClick.compose(RXUtil.<Favorite>applyDefaultSchedulers());
    }


    public List<Favorite> getSelected() {
        return selected;
    }

    public synchronized void setSelected(List<Favorite> selected) {
        this.selected = selected;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses one layout, and that resource id also serves as the view type.
        return R.layout.list_item_favorite;

    }
}
