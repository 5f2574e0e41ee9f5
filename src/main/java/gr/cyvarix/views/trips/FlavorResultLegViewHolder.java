/*
 * Shows one leg of a trip inside a result row: departure and arrival codes and times, duration,
 * and a stop-count icon taken from a ResultLegViewModel. loadItem resets the row, copies the
 * model's texts into the views, picks the stop icon and colours the time that matches the current
 * sort. Taps and long presses on the row emit the current model through the PublishSubjects handed
 * in by the creator.
 */
package gr.cyvarix.views.trips;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.views.models.ResultLegViewModel;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;

/**
 * ViewHolder for a result leg item.
 */
public class FlavorResultLegViewHolder extends RecyclerView.ViewHolder {

    /**
     * These views are looked up as required, so the layout must contain every id or binding fails.
     */
    @BindView(R.id.tvDepCode)
    TextView depCode;
    @BindView(R.id.tvDepTime)
    TextView depTime;
    @BindView(R.id.ivStops)
    ImageView stops;
    @BindView(R.id.tvArrCode)
    TextView arrCode;
    @BindView(R.id.tvArrTime)
    TextView arrTime;
    @BindView(R.id.tvDuration)
    TextView duration;

    private ResultLegViewModel mItem = null;
    /**
     * Held weakly; highlight calls get() for every colour lookup and expects the activity still to
     * exist.
     */
    private WeakReference<Activity> mContext;
    private final PublishSubject<ResultLegViewModel> mOnClick;
    private final PublishSubject<ResultLegViewModel> mOnLongClick;

    public FlavorResultLegViewHolder(@NonNull Activity context,
                                     @NonNull ViewGroup parent,
                                     PublishSubject<ResultLegViewModel> clicks,
                                     PublishSubject<ResultLegViewModel> longClicks,
                                     boolean attachToRoot) {
        super(LayoutInflater.from(context).
                inflate(R.layout.list_item_result_leg, parent, attachToRoot));
        mContext = new WeakReference<>(context);
        // Views are bound before the subjects are stored; the click handlers read the subjects
        // only when a tap arrives, which is after construction.
        initViews();
        mOnClick = clicks;
        mOnLongClick = longClicks;
    }

    private void initViews() {
        ButterKnife.bind(this, itemView);
    }

    /**
     * Neither item nor tse may be null, since the item's getters are called at once and the switch
     * in highlight dereferences tse.
     */
    public void loadItem(ResultLegViewModel item, TripSortEnum tse) {
        reset();
        mItem = item;
        depCode.setText(mItem.getDepCode());
        depTime.setText(mItem.getDepTime());
        arrCode.setText(mItem.getArrCode());
        arrTime.setText(mItem.getArrTime());
        duration.setText(mItem.getDuration());

        setStopsImage(mItem.getStops());
        highlight(tse);
    }

    private void setStopsImage(int stopCount) {
        // Counts 0 to 3 each have their own icon; any other count, including the -1 from reset and
        // 4 or more, falls back to the no-stop icon.
        switch (stopCount) {
            case 0:
                this.stops.setImageResource(R.drawable.results_no_stop); break;
            case 1:
                this.stops.setImageResource(R.drawable.results_1_stop); break;
            case 2:
                this.stops.setImageResource(R.drawable.results_2_stop); break;
            case 3:
                this.stops.setImageResource(R.drawable.results_3_stop); break;
            default:
                this.stops.setImageResource(R.drawable.results_no_stop); break;
        }
    }

    private void reset() {
        mItem = null;
        // -1 goes to the default branch, so the previous leg's stop icon is replaced before the
        // new one is set.
        this.setStopsImage(-1);
    }

    private void highlight(TripSortEnum tse) {
        // Departure sorts highlight the departure time, arrival sorts the arrival time, for either
        // direction. Both times start from the base colour before the sort is applied.
        depTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
        arrTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
        switch (tse) {
            case sortByDepartureOB: depTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight)); break;
            case sortByArrivalOB: arrTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight)); break;
            case sortByDepartureIB: depTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight)); break;
            case sortByArrivalIB: arrTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight)); break;
            // Other sorts, such as price, leave both times at the base colour.
            default:
                depTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
                arrTime.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
                break;
        }
    }

    @OnClick
    void onClick() {
        // Emits whatever mItem holds, which is null before the first loadItem.
        mOnClick.onNext(mItem);
    }

    @OnLongClick
    boolean onLongClick() {
        // Always consumes the long press.
        mOnLongClick.onNext(mItem);
        return true;
    }
}
