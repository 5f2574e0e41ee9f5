/*
 * Lists carriers, each an Integer, as one row per carrier; every holder gets the same click and
 * long click subjects, which getClicks and getLongClicks expose to callers without any scheduler
 * change.
 */
package gr.cyvarix.adapters.trips;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.trips.ResultHeaderCarrierViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class ResultsCarriersAdapter extends RecyclerViewAdapter<ResultHeaderCarrierViewHolder, Integer> {

  private final PublishSubject<Integer> onClick = PublishSubject.create();
  private final PublishSubject<Integer> onLongClick = PublishSubject.create();

  public ResultsCarriersAdapter(@NonNull List<Integer> items) {
    super(items);
  }

  @Override public ResultHeaderCarrierViewHolder onCreateViewHolder(
      ViewGroup parent,
      int viewType) {
    // The view type is a layout resource id, so it is inflated as is.
    View airlineLogos = LayoutInflater.from(parent.getContext())
        .inflate(viewType, parent, false);
    return new ResultHeaderCarrierViewHolder(airlineLogos, onClick, onLongClick);
  }

  @Override
  public void onBindViewHolder(ResultHeaderCarrierViewHolder holder, int position) {
    holder.loadItem(getItem(position));
  }

  public Observable<Integer> getClicks() {
    return onClick;
  }

  public Observable<Integer> getLongClicks() {
    return onLongClick;
  }

  @Override
  public int getItemViewType(int position) {
    // Every row has the same type, the list_item_carrier layout id, which onCreateViewHolder
    // inflates directly.
    return R.layout.list_item_carrier;
  }
}
