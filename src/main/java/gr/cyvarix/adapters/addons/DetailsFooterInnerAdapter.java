/*
 * Shows booking footer entries in a RecyclerView and picks each row's layout from the entry's
 * integer type code. Every view holder receives the same PublishSubject, and getClicks exposes it
 * with RXUtil's default schedulers applied. The context is held weakly, so a holder created after
 * the context is collected receives null.
 */
package gr.cyvarix.adapters.addons;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.addons.BookingFooterItemViewHolder;
import gr.cyvarix.views.models.BookingFooterItemViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

public class DetailsFooterInnerAdapter extends RecyclerViewAdapter<BookingFooterItemViewHolder, BookingFooterItemViewModel> {

    /**
     * Shared by all holders. Because it is a PublishSubject, subscribers see only clicks emitted
     * after they subscribe.
     */
    private final PublishSubject<BookingFooterItemViewModel> onClick = PublishSubject.create();
    private final WeakReference<Context> mContext;

    public DetailsFooterInnerAdapter(@NonNull List<BookingFooterItemViewModel> items, Context ctx) {
        super(items);
        this.mContext = new WeakReference<>(ctx);
    }

    @NonNull
    @Override
    public BookingFooterItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout resource id returned by getItemViewType, so it is inflated
        // directly.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BookingFooterItemViewHolder(v, mContext.get(), onClick);
    }

    @Override
    public void onBindViewHolder(@NonNull BookingFooterItemViewHolder holder, int position) {
        holder.loadItem(getItem(position));
    }

    @Override
    public int getItemViewType(int position) {

        BookingFooterItemViewModel item = getItem(position);
        // the item's type selects the layout
        switch (item.getType()) {
            case 0:
                return R.layout.list_item_passenger_info;
            case 1:
            case 2:
                return R.layout.list_item_addon_info;
            case 3:
            case 4:
                return R.layout.list_item_payment_info;
            case 5:
                return R.layout.list_item_extra_info;
        }

        // Type codes outside 0 to 5 reach this return.
        return -1;
    }

    public Observable<BookingFooterItemViewModel> getClicks() {
        return onClick.compose(RXUtil.applyDefaultSchedulers());
    }
}
