/*
 * Shows trip search results, and while the list is empty shows a fixed number of skeleton
 * placeholder rows instead. The empty list drives every method: getItemCount reports skeletonItems
 * rows, getItem returns null for them, getItemViewType maps null to SKELETON_TYPE, and
 * onBindViewHolder loads a skeleton. Each holder gets the activity through a weak reference plus
 * the click and long click subjects, and callers subscribe through getClicks and getLongClicks on
 * the default schedulers. The current sort method is passed to every bound row.
 */
package gr.cyvarix.adapters.trips;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;

import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.abstracts.RecyclerViewAdapter;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.views.trips.FlavorResultItemViewHolder;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

import timber.log.Timber;

public class ResultsAdapter extends RecyclerViewAdapter<FlavorResultItemViewHolder, Trip> {

  // Disable-able Skeleton loading
  private boolean showSkeletonIfEmpty = true;
  /**
   * With the flag on and no trips, 10 skeleton rows are shown.
   */
  private int skeletonItems = 10;
  private final static int SKELETON_TYPE = -1;
  private final static int ITEM_TYPE = -2;
  private final PublishSubject<Trip> onClick = PublishSubject.create();
  //long click
  private final PublishSubject<Trip> onLongClick = PublishSubject.create();
  private TripSortEnum tripSortMethod = TripSortEnum.sortByPrice;
  /**
   * Weak so the adapter does not keep the activity alive; once it is collected, context.get()
   * returns null and holders are built with null.
   */
  private WeakReference<Activity> context;

  public ResultsAdapter(@NonNull List<Trip> items, @NonNull Activity activity) {
    super(items);
    context = new WeakReference<>(activity);
  }

  @NonNull
  @Override
  public FlavorResultItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    boolean isSkeleton = (viewType == SKELETON_TYPE);
    // Skeleton mode is fixed when the holder is made; RecyclerView reuses holders only within the
    // same view type, so a skeleton holder is never given a real trip.
    return new FlavorResultItemViewHolder(parent, context.get(), onClick, onLongClick,
        isSkeleton, false);
  }

  @Override
  public void onBindViewHolder(@NonNull FlavorResultItemViewHolder holder, int position) {
    // A null entry inside a non-empty list also takes this branch while the flag is on.
    if (getItem(position) == null && isShowSkeletonIfEmpty()) {
      holder.loadSkeleton();
    } else {
      // A NullPointerException while loading a row is logged to Timber and Crashlytics instead of
      // propagating out of the bind.
      try {
        holder.loadItem(getItem(position), tripSortMethod);
      } catch (NullPointerException e) {
        Timber.e(e);
        Crashlytics.logException(e);
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position) == null && isShowSkeletonIfEmpty() ? SKELETON_TYPE : ITEM_TYPE;
  }

  @Override public int getItemCount() {
    // Example: with no trips and the flag on this returns 10; with 3 trips it returns 3.
    return super.getItemCount() == 0 && isShowSkeletonIfEmpty()
        ? getSkeletonItems()
        : super.getItemCount();
  }

  @Override
  @Nullable public Trip getItem(int position) {
    // Tests the real list size, not getItemCount, so skeleton positions 0 to 9 return null without
    // indexing the empty list.
    return super.getItemCount() == 0 && isShowSkeletonIfEmpty() ? null
        : super.getItem(position);
  }

  /**
   * Scans from the start and redraws only the first trip equal to selectedTrip; if none matches,
   * nothing is notified. Position starts at -1 so the first increment makes it 0.
   */
  public void refreshTrip(Trip selectedTrip) {
    int position = -1;
    for (Trip trip : getItems()) {
      position++;
      if (trip.equals(selectedTrip)) {
        notifyItemChanged(position);
        return;
      }
    }
  }

  public boolean isShowSkeletonIfEmpty() {
    return showSkeletonIfEmpty;
  }

  public int getSkeletonItems() {
    return skeletonItems;
  }

  public synchronized void setTripSortMethod(TripSortEnum tripSortMethod) {
    this.tripSortMethod = tripSortMethod;
  }

  public Observable<Trip> getClicks() {
    // Each call composes a new scheduled stream over the same shared subject.
    return onClick.compose(RXUtil.applyDefaultSchedulers());
  }

  public Observable<Trip> getLongClicks() {
    return onLongClick.compose(RXUtil.applyDefaultSchedulers());
  }

}
