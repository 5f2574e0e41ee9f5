/*
 * Renders one row of the booking footer list, filling different views by the item's type, and
 * forwards row clicks to a PublishSubject given by the creator. Views are bound in the
 * constructor. title must exist in the layout, while description, icon and price may be absent, so
 * each type's layout must hold the views that its loader touches.
 */
package gr.cyvarix.views.addons;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.views.models.BookingFooterItemViewModel;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

public class BookingFooterItemViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    @BindView(R.id.tvDescription)
    TextView description;
    @BindView(R.id.tvTitle)
    TextView title;
    @Nullable
    @BindView(R.id.ivIcon)
    ImageView icon;
    @Nullable
    @BindView(R.id.tvPrice)
    TextView price;

    private WeakReference<Context> mContext;
    /**
     * Shared subject from the creator; each click pushes this row's current item to it.
     */
    private final PublishSubject<BookingFooterItemViewModel> mOnClick;

    private BookingFooterItemViewModel mItem;

    public BookingFooterItemViewHolder(View itemView, Context context, PublishSubject<BookingFooterItemViewModel> onClick) {
        super(itemView);
        mContext = new WeakReference<>(context);
        mOnClick = onClick;
        initViews();
    }

    private void initViews() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Throws NullPointerException on null and UnsupportedOperationException on an unknown type.
     * ADDON and ADDON_LISTING share loadAddon; e.g. PASSENGER sets title and description, while
     * VEHICLE sets only description.
     */
    public void loadItem(BookingFooterItemViewModel item) {
        if (item == null)
            throw new NullPointerException("Cannot load null item.");
        mItem = item;
        switch (mItem.getType()) {
            case BookingFooterItemViewModel.PASSENGER:
                loadPassenger();
                break;
            case BookingFooterItemViewModel.ADDON:
            case BookingFooterItemViewModel.ADDON_LISTING:
                loadAddon();
                break;

            case BookingFooterItemViewModel.PAYMENT:
                loadPayment();
                break;
            case BookingFooterItemViewModel.CONTACT:
                loadContact();
                break;
            case BookingFooterItemViewModel.VEHICLE:
                loadVehicle();
                break;
            default:
                throw new UnsupportedOperationException("Could not find type");
        }

    }

    private void loadVehicle() {
        description.setText(mItem.getDescription());
    }

    /**
     * Package-private so the binding's listener can call it; emits the item last passed to
     * loadItem.
     */
    @OnClick(R.id.clContainer)
    void onClick() {
        mOnClick.onNext(mItem);
    }

    private void loadAddon() {
        icon.setImageResource(mItem.getIcon());
        title.setText(mItem.getTitle());
        price.setText(mItem.getPrice());
    }

    private void loadPassenger() {
        title.setText(mItem.getTitle());
        description.setText(mItem.getDescription());
    }

    private void loadPayment() {
        // PAYMENT and CONTACT each set icon and price visibility both ways, because a recycled row
        // may come from the other type.
        icon.setVisibility(View.GONE);
        price.setVisibility(View.VISIBLE);
        price.setText(mItem.getPrice());
        title.setText(mItem.getTitle());
    }

    private void loadContact() {
        icon.setVisibility(View.VISIBLE);
        price.setVisibility(View.GONE);
        icon.setImageResource(mItem.getIcon());
        title.setText(mItem.getTitle());
    }
}
