/*
 * Lists result legs, each shown by a holder that gets the activity through a weak reference and
 * the shared click and long click subjects. The sort method given at construction is passed to
 * every bind, and callers subscribe to the raw subjects through getClicks and getLongClicks.
 */
package gr.cyvarix.adapters.trips;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.views.models.ResultLegViewModel;
import gr.cyvarix.views.trips.FlavorResultLegViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

public class ResultsLegAdapter extends RecyclerViewAdapter<FlavorResultLegViewHolder, ResultLegViewModel> {

  private final PublishSubject<ResultLegViewModel> onClick = PublishSubject.create();
  //long click
  private final PublishSubject<ResultLegViewModel> onLongClick = PublishSubject.create();
  /**
   * Weak so the adapter does not keep the activity alive; get() returns null once it is collected.
   */
  private WeakReference<Activity> context;
  /**
   * Has no setter, so the sort chosen at construction applies to all rows for the adapter's whole
   * life.
   */
  private TripSortEnum tripSortMethod;

  public ResultsLegAdapter(@NonNull List<ResultLegViewModel> items,
      @NonNull Activity activity,
      @NonNull TripSortEnum tripSortMethod) {
    super(items);
    context = new WeakReference<>(activity);
    this.tripSortMethod = tripSortMethod;
  }

  @NonNull
  @Override
  public FlavorResultLegViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new FlavorResultLegViewHolder(context.get(), parent, onClick, onLongClick, false);
  }

  @Override
  public void onBindViewHolder(@NonNull FlavorResultLegViewHolder holder, int position) {
    holder.loadItem(getItem(position), tripSortMethod);
  }

  public Observable<ResultLegViewModel> getClicks() {
    return onClick;
  }

  public Observable<ResultLegViewModel> getLongClicks() {
    return onLongClick;
  }

  @Override
  public int getItemViewType(int position) {
    // The single view type is the row layout id; onCreateViewHolder ignores it.
    return R.layout.list_item_result_leg;
  }
}
