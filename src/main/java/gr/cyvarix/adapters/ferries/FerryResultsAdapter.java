/*
 * RecyclerView adapter that shows ferry fares one row per fare and lets the user select exactly
 * one. onBindViewHolder passes each fare and its position to the holder's init. init fills in
 * company, vessel, times, legs, trip duration and price, and dims the price, currency and checkbox
 * unless the fare is selected. A tap on a row reaches rowSelected, which clears the selected flag
 * on the previously selected fare and sets it on the tapped one. It then requests a rebind of both
 * rows and emits the new position through the subject returned by getOnRowSelected. The fares list
 * and previousSelectedPosition are state shared between the adapter and all of its holders.
 */
package gr.cyvarix.adapters.ferries;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.ferry.gson.FerryFare;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.joda.time.LocalDateTime;
import org.joda.time.Seconds;

public class FerryResultsAdapter extends RecyclerView.Adapter<FerryResultsAdapter.FerryResultViewHolder> implements Constants {

    /**
     * Reference to the outer adapter, used by the holders to call notifyItemChanged.
     */
    FerryResultsAdapter ferryResultsAdapter = this;
    List<FerryFare> ferryFares;
    /**
     * Starts at 0, so the first tap always clears fare 0's selected flag before selecting the
     * tapped fare.
     */
    private int previousSelectedPosition = 0;
    private Context context;

    /**
     * Emits the index of each newly selected fare. A PublishSubject delivers only to current
     * subscribers, so a subscriber must attach before the first tap to see it.
     */
    private final PublishSubject<Integer> onRowSelected = PublishSubject.create();

    public FerryResultsAdapter(List<FerryFare> ferryFares, Context context) {
        super();
        this.ferryFares = ferryFares;
        this.context = context;
        onRowSelected.compose(RXUtil.applyDefaultSchedulers());
    }

    @Override
    public FerryResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ferry_results_row, parent, false);
        return new FerryResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FerryResultViewHolder holder, int position) {
        // With a null or empty list nothing is bound; getItemCount returns 0 in that case, so no
        // rows are requested anyway.
        if (CollectionUtils.isNotEmpty(ferryFares)) {
            holder.init(ferryFares.get(position), context, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return CollectionUtils.isNotEmpty(ferryFares) ? ferryFares.size() : 0;
    }

    public PublishSubject<Integer> getOnRowSelected() {
        return onRowSelected;
    }

    public class FerryResultViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ferryRow)
        View ferryRow;
        @BindView(R.id.ferryCompanyName)
        TextView ferryCompanyName;
        @BindView(R.id.ferryBoatName)
        TextView ferryBoatName;
        @BindView(R.id.roomIcon)
        ImageView roomIcon;
        @BindView(R.id.vehicleIcon)
        ImageView vehicleIcon;
        @BindView(R.id.depTime)
        TextView depTime;
        @BindView(R.id.timeSeparator)
        ImageView timeSeparator;
        @BindView(R.id.arrTime)
        TextView arrTime;
        @BindView(R.id.depLeg)
        TextView depLeg;
        @BindView(R.id.separator)
        ImageView separator;
        @BindView(R.id.arrLeg)
        TextView arrLeg;
        @BindView(R.id.verticalSeparator)
        TextView verticalSeparator;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.selectedCheckbox)
        View selectedCheckbox;
        @BindView(R.id.currency)
        TextView currency;
        @BindView(R.id.price)
        TextView price;

        /**
         * Position recorded at bind time; rowSelected reads it to know which fare was tapped.
         */
        private int position;

        public FerryResultViewHolder(View view) {
            super(view);
            // Fills every @BindView field and hooks up the @OnClick handler, so it must run before
            // init touches any view.
            ButterKnife.bind(this, view);
        }

        public void init(FerryFare fare, Context context, int position){
            ferryCompanyName.setText(fare.getCompanyName());
            ferryBoatName.setText(fare.getVessel().getName());
            // The garage and cabin icons are drawn enabled only when the fare offers that
            // facility.
            vehicleIcon.setEnabled(fare.getHasGaraze());
            roomIcon.setEnabled(fare.getHasCabins());
            depTime.setText(DateUtils.formatDateTo_HH_MM_AWithGMTTimezone(fare.getDepartureDateTime()));
            arrTime.setText(DateUtils.formatDateTo_HH_MM_AWithGMTTimezone(fare.getArrivalDateTime()));
            depLeg.setText(fare.getDepartureName());
            arrLeg.setText(fare.getArrivalName());
            // Seconds between departure and arrival, formatted with the localized short hour and
            // minute labels. For example, a 10:00 departure and a 12:30 arrival give 9000 seconds.
            duration.setText(DateUtils.formatSecondsToNiceTime(Seconds.secondsBetween(new LocalDateTime(fare.getDepartureDateTime()),
                    new LocalDateTime(fare.getArrivalDateTime())).getSeconds(), context.getResources().getString(R.string.shortHour),
                    context.getResources().getString(R.string.shortMinute)));
            // intValue drops the fraction, so a basic price of 45.90 is shown as 45.
            price.setText(String.valueOf(fare.getBasicPrice().intValue()));
            currency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

            // The enabled state is what visually marks the selected row.
            selectedCheckbox.setEnabled(fare.isSelected());
            price.setEnabled(fare.isSelected());
            currency.setEnabled(fare.isSelected());

            this.position = position;
        }

        @OnClick(R.id.ferryRow)
        public void rowSelected(View view) {
            // Deselect first, then select. If the tapped row is already selected, both steps touch
            // the same fare and it ends up selected.
            ferryFares.get(previousSelectedPosition).setSelected(false);
            ferryResultsAdapter.notifyItemChanged(previousSelectedPosition);

            previousSelectedPosition = position;
            ferryFares.get(previousSelectedPosition).setSelected(true);
            ferryResultsAdapter.notifyItemChanged(previousSelectedPosition);

            // Emitted after the list is updated, so subscribers reading the fares see the new
            // selected flag.
            onRowSelected.onNext(previousSelectedPosition);
        }
    }
}
