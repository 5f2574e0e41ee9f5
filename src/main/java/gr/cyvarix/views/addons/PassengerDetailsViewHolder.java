/*
 * Shows the passengers of a PassengerDetailsViewModel in a list and reports OK button presses as a
 * stream. init binds the views and builds the adapter, so it must run before loadItem and destroy.
 * loadItem stores the model and hands its passengers to the adapter, and each OK click re-emits
 * that stored model to anyone subscribed through dismissListener.
 */
package gr.cyvarix.views.addons;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.addons.PassengerDetailsAdapter;
import gr.cyvarix.adapters.dividers.DrawableDividerItemDecoration;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.models.PassengerDetailsItem;
import gr.cyvarix.views.models.PassengerDetailsViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PassengerDetailsViewHolder implements DetailsViewHolder<PassengerDetailsViewModel> {

    @BindView(R.id.rvPassengers)
    RecyclerView rvPassengers;
    private PublishSubject<PassengerDetailsViewModel> subject = PublishSubject.create();
    private View itemView;
    private PassengerDetailsAdapter adapter;


    Unbinder unbinder;
    PassengerDetailsViewModel mItem;

    @Override
    public void init(View view) {
        itemView = view;
        unbinder = ButterKnife.bind(this, view);
        setupRecycler();
    }

    @Override
    public Observable<PassengerDetailsViewModel> dismissListener() {
        // Composes a new Observable on every call rather than caching one, so each caller gets its
        // own wrapped view of the same subject. Because it is a PublishSubject, a subscriber sees
        // only clicks made after it subscribes.
        return subject.compose(RXUtil.applyForegroundSchedulers());
    }

    @Override
    public void destroy() {
        unbinder.unbind();
    }

    @Override
    public void loadItem(@NonNull PassengerDetailsViewModel item) {
        mItem = item;
        loadItems(mItem.getPassengers());
    }


    @OnClick(R.id.btnOk)
    public void onClick() {
        subject.onNext(mItem);
    }

    private void loadItems(List<PassengerDetailsItem> items) {
        adapter.setItems(items);
        // Refreshes all rows at once after the list is replaced.
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        if (adapter == null) {
            adapter = new PassengerDetailsAdapter(new ArrayList<>());
        }

        rvPassengers.addItemDecoration(new DrawableDividerItemDecoration(
                rvPassengers.getContext(),
                R.drawable.divider_addons_details_passenger_modal, 1));
        rvPassengers.setAdapter(adapter);
        rvPassengers.setHasFixedSize(true);
    }
}
