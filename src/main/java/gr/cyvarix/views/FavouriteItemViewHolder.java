/*
 * Binds a saved favourite's trip into a RecyclerView row: the whole-unit price, the first and last
 * carrier names, a strip of carrier icons and one row per leg. loadItem resets earlier state,
 * converts the favourite into a Trip and then fills the views. The icon and leg adapters are built
 * on a computation thread and attached on the main thread, and their subscriptions sit in a
 * disposable list that the next load clears. A tap on the row or inside either nested list pushes
 * the current Favorite to the subjects passed to the constructor.
 */
package gr.cyvarix.views;

import android.app.Activity;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.dividers.DrawableDividerItemDecoration;
import gr.cyvarix.adapters.trips.ResultsCarriersAdapter;
import gr.cyvarix.adapters.trips.ResultsLegAdapter;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.models.user.Favorite;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.views.models.ResultLegViewModel;
import gr.cyvarix.views.trips.SegmentViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import timber.log.Timber;

public class FavouriteItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * These views are injected by ButterKnife.bind in initViews and are null until that call runs.
     */
    @BindView(R.id.cvResultContainer) View container;
    @BindView(R.id.rvHeaderCarriers) RecyclerView rvCarriers;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.tvCurrency) TextView tvCurrency;
    @BindView(R.id.arrivalLayout) ConstraintLayout arrivalLayout;
    @BindView(R.id.tvDepartureCarrierName) TextView depCarrier;
    @BindView(R.id.tvArrivalCarrierName) TextView arrivalCarrier;
    @BindView(R.id.rvLegs) RecyclerView rvLegs;

    /**
     * Both subjects belong to the caller; each click or long click emits mItem, which is still
     * null if no item has been loaded yet.
     */
    private final PublishSubject<Favorite> mOnClick;
    private final PublishSubject<Favorite> mOnLongClick;
    private ResultsCarriersAdapter headerAdapter;
    /**
     * Held weakly so the row does not keep the activity alive; several methods use mContext.get()
     * directly as a Context.
     */
    private WeakReference<Activity> mContext;
    private ResultsLegAdapter legAdapter;
    /**
     * Holds the adapter-building subscriptions for the current item; reset clears it and replaces
     * it on every load.
     */
    private ListCompositeDisposable disposables;
    private Favorite mItem = null;
    private Trip mTrip = null;
    /**
     * This class only reads it, so it stays sortByPrice, and that value reaches both highlight and
     * the ResultsLegAdapter.
     */
    private TripSortEnum tripSort = TripSortEnum.sortByPrice;

    public FavouriteItemViewHolder(@NonNull View itemView, @NonNull Activity activity, PublishSubject<Favorite> onClick, PublishSubject<Favorite> onLongClick) {
        super(itemView);

        mContext = new WeakReference<>(activity);
        mOnClick = onClick;
        mOnLongClick = onLongClick;

        initViews();
    }

    /**
     * Shows the arrival carrier block only for trips with a second leg; it reads mTrip, so it must
     * run after loadItem sets it.
     */
    private void toggleArrivalInfo() {
        arrivalLayout.setVisibility(mTrip.hasSecondLeg() ? View.VISIBLE : View.GONE);
    }

    /**
     * Binding comes first because setupHeaderRecycler needs rvCarriers; the divider is added once
     * per holder rather than per load, so it does not stack on recycled rows.
     */
    private void initViews() {
        ButterKnife.bind(this, itemView);

        if (rvCarriers != null) {
            setupHeaderRecycler();
        }
    }

    /**
     * With no id, ButterKnife attaches this to the row's root view.
     */
    @OnClick
    void onClick() {
        mOnClick.onNext(mItem);
    }

    /**
     * Returning true consumes the long press, so a plain click is not also delivered.
     */
    @OnLongClick
    boolean onLongClick() {
        mOnLongClick.onNext(mItem);
        return true;
    }

    /**
     * A null favourite throws at once. reset must run before the assignments because it nulls
     * mItem and mTrip, and every later step reads the new mTrip.
     */
    public void loadItem(Favorite item, boolean isSelected) {
        if (item == null) {
            throw new NullPointerException("Favorite cannot be null.");
        }

        reset();

        mItem = item;
        mTrip = mItem.getModel().toTrip();
        setPrices();
        loadCarriers();
        setCarriers();
        loadLegs();

        highlight();
        toggleSelected(isSelected);
        toggleArrivalInfo();
    }

    /**
     * Selected rows get the grey background and others white, so a recycled row never keeps the
     * previous selection colour.
     */
    private void toggleSelected(boolean isSelected) {
        int color = ContextCompat.getColor(mContext.get(), isSelected ? R.color.gray_ebebeb : R.color.white_ffffff);
        container.setBackgroundColor(color);
    }

    /**
     * Takes the first carrier of the first leg and the last carrier of the last leg; for a one-leg
     * trip both come from the same leg, and an empty leg list makes get(0) throw.
     */
    private void setCarriers() {
        List<Leg> legs = mTrip.getLegs();
        Leg dep = legs.get(0);
        Carrier depCarrer = dep.getCarriers().getFirst();

        Leg arrival = legs.get(legs.size() - 1);
        Carrier arrCarrier = arrival.getCarriers().getLast();

        depCarrier.setText(depCarrer.getName());
        arrivalCarrier.setText(arrCarrier.getName());
    }

    /**
     * The trip total is rounded to zero decimal places and shown as an integer, while the currency
     * text comes from the favourite rather than the trip.
     */
    private void setPrices() {
        float price = mTrip.getTotalPrice();
        Integer rounded = NumberUtils.round(price, 0).intValue();
        tvPrice.setText(String.valueOf(rounded));
        tvCurrency.setText(mItem.getCurrency());
    }

    /**
     * Clearing the old list disposes any adapter pipeline still pending for the previous item, so
     * an adapter built late for that item is not attached to this recycled row.
     */
    private void reset() {
        if(disposables != null) {
            disposables.clear();
        }

        disposables = new ListCompositeDisposable();
        mItem = null;
        mTrip = null;
        legAdapter = null;
        headerAdapter = null;
        if(rvLegs != null) {
            rvLegs.invalidate();
        }
        if(rvCarriers != null) {
            rvCarriers.invalidate();
        }
    }

    private void setupHeaderRecycler() {
        DrawableDividerItemDecoration headerDecoration = new DrawableDividerItemDecoration(mContext.get(), R.drawable.divider_carrier_header_recycler, 0);
        rvCarriers.addItemDecoration(headerDecoration);
    }

    /**
     * The icon list is built on the calling thread from mTrip before the thread hop, so the
     * background step only wraps a ready list. On failure the error goes to Crashlytics and
     * Timber, and the row is left without a carrier adapter.
     */
    private void loadCarriers() {
        List<Integer> carriersIcons = makeCarriers();

        disposables.add(Observable.just(carriersIcons)
                .observeOn(Schedulers.computation())
                .map(list -> new ResultsCarriersAdapter(list))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(adapter -> {
                    headerAdapter = adapter;
                    rvCarriers.setAdapter(headerAdapter);
                    // Taps inside the carrier strip count as taps on the whole row; the index is
                    // ignored.
                    headerAdapter.getClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(index -> onClick()).subscribe();
                    headerAdapter.getLongClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(index -> onLongClick()).subscribe();
                })
                .doOnError(e -> {
                    Crashlytics.logException(e);
                    Timber.e(e);
                })
                .subscribe());
    }

    /**
     * Follows the same pattern as loadCarriers, but the map lambda reads mContext and tripSort on
     * the computation thread when the adapter is built.
     */
    private void loadLegs() {
        List<ResultLegViewModel> legs = makeLegs();

        disposables.add(Observable.just(legs)
                .observeOn(Schedulers.computation())
                .map(list -> {
                    return new ResultsLegAdapter(list, mContext.get(), tripSort);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(adapter -> {
                    legAdapter = adapter;
                    rvLegs.setAdapter(legAdapter);
                    legAdapter.getClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(model -> onClick()).subscribe();
                    legAdapter.getLongClicks().observeOn(AndroidSchedulers.mainThread()).doOnNext(model -> onLongClick()).subscribe();
                })
                .doOnError(e -> {
                    Crashlytics.logException(e);
                    Timber.e(e);
                })
                .subscribe());
    }

    /**
     * sortByPrice colours the price and currency with the call-to-action colour; any other sort
     * uses the brand colour.
     */
    private void highlight() {
        switch (tripSort) {
            case sortByPrice: {
                tvPrice.setTextColor(ContextCompat.getColor(mContext.get(), R.color.mainCTAColor));
                tvCurrency.setTextColor(ContextCompat.getColor(mContext.get(), R.color.mainCTAColor));
                break;
            }
            default: {
                tvPrice.setTextColor(ContextCompat.getColor(mContext.get(), R.color.mainBrandColor));
                tvCurrency.setTextColor(ContextCompat.getColor(mContext.get(), R.color.mainBrandColor));
                break;
            }
        }
    }

    /**
     * Collects the distinct transport icons in order of first appearance across all legs and
     * segments; for example, segment icons A, B, A give [A, B].
     */
    private List<Integer> makeCarriers() {
        List<Integer> carriers = new ArrayList<>();

        for (Leg leg : mTrip.getLegs()) {
            for (SegmentViewModel seg : leg.getFlightSegments()) {
                if (!carriers.contains(seg.getTransportIcon())) {
                    carriers.add(seg.getTransportIcon());
                }
            }
        }

        return carriers;
    }

    private List<ResultLegViewModel> makeLegs() {
        List<ResultLegViewModel> list = new ArrayList<>();
        List<Leg> legs = mTrip.getLegs();

        for (Leg leg : legs) {
            list.add(legToViewModel(leg));
        }

        return list;
    }

    /**
     * Builds one leg row from the leg's first segment, which supplies the departure code and icon,
     * and its last segment, which supplies the arrival code and icon. Each time's hour and minute
     * are read from a GMT calendar, passed through Utils.convertToTwoDigits and joined with a
     * colon.
     */
    private ResultLegViewModel legToViewModel(Leg leg) {
        SegmentViewModel depPlace = leg.getFlightSegments().getFirst();
        SegmentViewModel arrPlace = leg.getFlightSegments().getLast();

        Integer takeoffHour;
        Integer takeoffMin;
        Calendar takeoffCal = DateUtils.createGMTTimezoneCalendar(leg.getTakeOffTime());
        takeoffHour = takeoffCal.get(Calendar.HOUR_OF_DAY);
        takeoffMin = takeoffCal.get(Calendar.MINUTE);

        String takeoffHourStr = Utils.convertToTwoDigits(Integer.toString(takeoffHour)) + ":" + Utils.convertToTwoDigits(Integer.toString(takeoffMin));
        Integer arrivalHour;
        Integer arrivalMin;

        Calendar arriveCal = DateUtils.createGMTTimezoneCalendar(leg.getLandingTime());
        arrivalHour = arriveCal.get(Calendar.HOUR_OF_DAY);
        arrivalMin = arriveCal.get(Calendar.MINUTE);

        String arrivalHourStr = Utils.convertToTwoDigits(Integer.toString(arrivalHour)) + ":" + Utils.convertToTwoDigits(Integer.toString(arrivalMin));
        String depCode = depPlace.getDepartureCode();
        String arrCode = arrPlace.getArrivalCode();
        int stops;
        int depCarrier = depPlace.getTransportMutedIcon();
        int arrCarrier = arrPlace.getTransportMutedIcon();
        Resources resources = mContext.get().getResources();
        // The duration is passed as an int through intValue, and the hour and minute unit labels
        // come from string resources.
        String duration = DateUtils.formatLegDuration(leg.getDuration().intValue(), resources.getString(R.string.shortHour), resources.getString(R.string.shortMinute));

        stops = leg.getStops();

        // When both ends share the same muted icon, -1 replaces the arrival icon, so the view
        // model carries a second icon only when the carriers differ.
        if (arrCarrier == depCarrier) {
            arrCarrier = -1;
        }

        return new ResultLegViewModel(depCode, takeoffHourStr, arrCode, arrivalHourStr, stops, duration, leg.isBaggageIncluded(), depCarrier, arrCarrier);
    }
}
