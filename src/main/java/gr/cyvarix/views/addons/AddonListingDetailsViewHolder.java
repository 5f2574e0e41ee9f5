/*
 * Details view for an addon listing: a title, a price and a RecyclerView of key/value description
 * rows, with the OK press reported as a dismiss event carrying the item. init binds the views and
 * attaches the adapter. loadItem then fills the texts and replaces the adapter's rows.
 * dismissListener delivers the events on foreground schedulers, and destroy releases the bindings.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.addons.AddonListingItemAdapter;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.models.AddonListingDetailsViewModel;
import gr.cyvarix.views.models.KeyValue;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class AddonListingDetailsViewHolder implements DetailsViewHolder<AddonListingDetailsViewModel> {

    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.rvDetails)
    RecyclerView rvDetails;
    /**
     * Created once with an empty list and reused by every loadItem.
     */
    private AddonListingItemAdapter mAdapter;
    private PublishSubject<AddonListingDetailsViewModel> subject = PublishSubject.create();

    AddonListingDetailsViewModel mItem;

    @Override
    public void init(View view) {
        unbinder = ButterKnife.bind(this, view);
        // Must follow bind, since it uses rvDetails.
        setupRecycler();

    }

    @Override
    public void loadItem(@NonNull AddonListingDetailsViewModel item) {
        mItem = item;
        tvTitle.setText(mItem.getTitle());
        tvPrice.setText(mItem.getPrice());
        loadItems(item.getAddonDescriptions());

    }

    private void loadItems(List<KeyValue<String, String>> items) {
        // The whole list is swapped, so every row is redrawn.
        mAdapter.setItems(items);
        mAdapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        // The null check keeps a single adapter if init runs again on a new view.
        if (mAdapter == null)
            mAdapter = new AddonListingItemAdapter(new ArrayList<>());
        rvDetails.setAdapter(mAdapter);
        rvDetails.setHasFixedSize(true);
    }

    @Override
    public Observable<AddonListingDetailsViewModel> dismissListener() {
        return subject.compose(RXUtil.applyForegroundSchedulers());
    }

    @Override
    public void destroy() {
        unbinder.unbind();
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        // Emits the item last stored by loadItem.
        subject.onNext(mItem);
    }
}
