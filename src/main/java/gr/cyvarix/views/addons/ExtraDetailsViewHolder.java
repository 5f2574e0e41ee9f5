/*
 * Shows a list of extras from an ExtrasDetailsViewModel and reports OK button presses as a stream.
 * init binds the views, builds the adapter and wraps the subject, so it must run before loadItem,
 * which pushes the model's extras into the adapter, and before destroy, which releases the
 * bindings. Each OK click re-emits the last loaded model through dismissListener.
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
import gr.cyvarix.adapters.addons.ExtraDetailsAdapter;
import gr.cyvarix.adapters.dividers.DrawableDividerItemDecoration;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.models.ExtraDetailsItem;
import gr.cyvarix.views.models.ExtrasDetailsViewModel;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class ExtraDetailsViewHolder implements DetailsViewHolder<ExtrasDetailsViewModel> {

    @BindView(R.id.extra)
    RecyclerView extraRecyclerView;
    private PublishSubject<ExtrasDetailsViewModel> subject = PublishSubject.create();
    /**
     * Holds the raw subject until init replaces it with a version composed through
     * RXUtil.applyForegroundSchedulers, so a caller that fetches dismissListener before init gets
     * the uncomposed subject.
     */
    private Observable<ExtrasDetailsViewModel> dismissObservable = subject;
    private View itemView;
    private ExtraDetailsAdapter adapter;


    Unbinder unbinder;
    ExtrasDetailsViewModel mItem;

    @Override
    public void init(View view) {
        itemView = view;
        dismissObservable = subject.compose(RXUtil.applyForegroundSchedulers());
        unbinder = ButterKnife.bind(this, view);
        setupRecycler();
    }

    @Override
    public Observable<ExtrasDetailsViewModel> dismissListener() {
        return dismissObservable;
    }

    @Override
    public void destroy() {
        // A second unbind throws IllegalStateException from the binding, so destroy must run once
        // per init.
        unbinder.unbind();
    }

    @Override
    public void loadItem(@NonNull ExtrasDetailsViewModel item) {
        mItem = item;
        loadItems(mItem.getExtras());
    }


    @OnClick(R.id.btnOk)
    public void onClick() {
        // Emits whichever model loadItem stored last, and subscribers receive it as the dismiss
        // signal.
        subject.onNext(mItem);
    }

    private void loadItems(List<ExtraDetailsItem> items) {
        adapter.setItems(items);
        // The whole list is replaced, so every row is refreshed at once rather than through
        // per-item notifications.
        adapter.notifyDataSetChanged();
    }

    private void setupRecycler() {
        if (adapter == null) {
            adapter = new ExtraDetailsAdapter(new ArrayList<>());
        }

        extraRecyclerView.addItemDecoration(new DrawableDividerItemDecoration(
                extraRecyclerView.getContext(),
                R.drawable.divider_addons_details_passenger_modal, 1));
        extraRecyclerView.setAdapter(adapter);
        // Tells RecyclerView that adapter changes do not alter its own dimensions, so it can skip
        // relayout of its parent.
        extraRecyclerView.setHasFixedSize(true);
    }
}
