/*
 * Shows one trip search result in a list row, either as a placeholder layout or as a filled row
 * built from a Trip. loadItem clears the previous state through reset, then fills price, favourite
 * mark, carrier, legs, sort highlight and provider text from the stored trip, while loadSkeleton
 * only resets and marks the row as a placeholder. The legs are turned into view models and wrapped
 * in a ResultsLegAdapter off the main thread, then attached to the nested list on the main thread,
 * and taps on a leg are passed on as taps on the whole trip. Click and long-click events go out
 * through the PublishSubjects given by the creator and are ignored while the row is a placeholder.
 */
package gr.cyvarix.views.trips;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.crashlytics.android.Crashlytics;
import com.brivelix.commons.tools.DateUtils;
import com.brivelix.commons.tools.NumberUtils;
import com.brivelix.models.meta.Provider;
import com.brivelix.models.transport.Carrier;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.enums.TripSortEnum;
import gr.cyvarix.adapters.trips.ResultsLegAdapter;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.flight.Leg;
import gr.cyvarix.models.trips.Trip;
import gr.cyvarix.tools.Utils;
import gr.cyvarix.views.models.ResultLegViewModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * ViewHolder for a trip result item.
 */

public class FlavorResultItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared with the creator; each tap on a non-placeholder row emits the current trip here.
     */
    private final PublishSubject<Trip> mOnClick;
    private final PublishSubject<Trip> mOnLongClick;
    private Trip mItem = null;
    /**
     * Starts true, so taps that arrive before the first loadItem emit nothing.
     */
    private boolean isSkeleton = true;
    private TripSortEnum tripSort = null;
    /**
     * Holds the leg-building subscription for the current item; reset disposes it and makes a new
     * container, so an adapter still being built for a recycled row is dropped.
     */
    private ListCompositeDisposable disposables;
    /**
     * Held weakly so the holder does not keep the activity reachable; each use calls get() and
     * expects the activity still to exist.
     */
    private WeakReference<Activity> mContext;
    /**
     * Every bound view is looked up as optional, so a view missing from the inflated layout is
     * left null.
     */
    @Nullable @BindView(R.id.rvLegs) RecyclerView rvLegs;
    @Nullable @BindView(R.id.tvPrice) TextView tvPrice;
    @Nullable @BindView(R.id.tvCurrency) TextView tvCurrency;
    @Nullable @BindView(R.id.tvDiscountPrice) TextView tvDiscountPrice;
    @Nullable @BindView(R.id.tvDiscountCurrency) TextView tvDiscountCurrency;
    @Nullable @BindView(R.id.favouriteImage) ImageView favourite;
    @Nullable @BindView(R.id.tvCarrierName) TextView carrier;
    @Nullable @BindView(R.id.tvProvider) TextView provider;
    private ResultsLegAdapter legAdapter;

    public FlavorResultItemViewHolder(@NonNull ViewGroup parent,
                                      @NonNull Activity activity,
                                      PublishSubject<Trip> clicks,
                                      PublishSubject<Trip> longClicks,
                                      boolean showSkeleton,
                                      boolean attachToRoot) {
        // loadView is static because it must run before super receives the item view, when no
        // instance fields are set yet.
        super(loadView(parent, activity, showSkeleton, attachToRoot));
        mContext = new WeakReference<>(activity);
        mOnClick = clicks;
        mOnLongClick = longClicks;
        // Binding has to come after the super call, because itemView is only set there.
        initViews();

    }

    private static View loadView(@NonNull ViewGroup parent,
                                 @NonNull Activity activity,
                                 boolean showSkeleton,
                                 boolean attachToRoot) {
        // The layout choice is made once here and stays fixed for this holder's lifetime.
        int layout = (showSkeleton) ? R.layout.list_item_result_skeleton : R.layout.list_item_result;
        return LayoutInflater.from(activity).inflate(layout, parent, attachToRoot);
    }

    protected void initViews() {
        ButterKnife.bind(this, itemView);
    }

    @OnClick
    void onClick() {
        // Placeholder rows swallow the tap.
        if (isSkeleton)
            return;
        mOnClick.onNext(mItem);

    }

    @OnLongClick
    boolean onLongClick() {
        // Returns false for a placeholder so the long press is not consumed, and true once the
        // trip has been emitted.
        if (isSkeleton)
            return false;
        mOnLongClick.onNext(mItem);
        return true;
    }

    public void loadSkeleton() {
        reset();
        isSkeleton = true;
    }

    public void loadItem(Trip item, TripSortEnum tripSort) {
        if (item == null)
            throw new NullPointerException("Trip cannot be null.");
        // Order matters: reset creates the fresh disposable container that loadLegs adds to, and
        // tripSort must be set before loadLegs and highlight read it.
        reset();
        this.tripSort = tripSort;
        isSkeleton = false;
        mItem = item;
        setPrices();
        setFavourite();
        setCarriers();
        loadLegs();
        highlight();
        setProviderText();
    }

    private void setProviderText() {
        // Zero providers logs an exception and blanks the text, one shows its title, and more show
        // the first title plus the count of the others in providerDeals; for example, 3 providers
        // give the first title with 2.
        int providers = mItem.getProviders().size();
        if(providers == 0) {
            Utils.logCrashlyticsException(new IllegalArgumentException(
                    "0 providers found in result"));
            provider.setText("");
        }
        else if(providers == 1 ) {
            provider.setText(mItem.getProviders().get(0).getTitle());
        } else {
            provider.setText(MessageFormat.format(
                    mContext.get().getString(R.string.providerDeals),
                    mItem.getProviders().get(0).getTitle(),
                    providers - 1));
        }
    }

    protected void setCarriers() {
        // The set drops carriers repeated across legs by Carrier equality, so a trip flown by one
        // carrier on every leg still counts as one.
        Set<Carrier> carriers = new HashSet<>();
        for (Leg leg: mItem.getLegs()) {
            carriers.addAll(leg.getCarriers());
        }
        // No carriers blanks the text, one shows its name, and two or more show the
        // multipleAirlines string.
        if(carriers.size() < 1) {
            carrier.setText("");
        }
        else if(carriers.size() == 1) {
            carrier.setText(carriers.iterator().next().getName());
        }
        else {
            carrier.setText(R.string.multipleAirlines);
        }
    }


    protected void setFavourite() {

        if (mItem.isFavorite())
            favourite.setVisibility(View.VISIBLE);
        else
            favourite.setVisibility(View.GONE);

    }

    protected void setPrices() {

        // Both amounts are rounded to whole units before display, and the old price is the rounded
        // price plus the rounded discount; for example, 99.7 and 20.2 show 100 and 120.
        Integer priceCurrent = NumberUtils.round(mItem.getTotalPrice(),0).intValue();
        Integer discount = NumberUtils.round(mItem.getDiscount(),0).intValue();
        tvPrice.setText(String.valueOf(priceCurrent));
        tvCurrency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());

        // Only a positive rounded discount shows the struck-through old price; zero or less hides
        // both discount views, so a recycled row never keeps the previous trip's old price.
        if (discount > 0) {

            Integer priceOld = priceCurrent + discount;
            tvDiscountPrice.setText(String.valueOf(priceOld));
            tvDiscountCurrency.setText(ApplicationConfiguration.getConfiguration().getCurrency().getSymbol());
            tvDiscountCurrency.setVisibility(View.VISIBLE);
            tvDiscountPrice.setVisibility(View.VISIBLE);
            // The strike flag is OR-ed into the existing flags, which keeps any other paint flags
            // already set.
            tvDiscountPrice.setPaintFlags(tvDiscountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            tvDiscountCurrency.setPaintFlags(tvDiscountCurrency.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        } else {

            tvDiscountCurrency.setVisibility(View.GONE);
            tvDiscountPrice.setVisibility(View.GONE);

        }

    }

    protected void reset() {
        // Disposing first cancels a leg adapter still being built for the previous trip, so it
        // cannot be attached after this row shows another trip.
        if (disposables != null) disposables.clear();
        disposables = new ListCompositeDisposable();
        mItem = null;
        legAdapter = null;
        if(rvLegs != null) {
            rvLegs.invalidate();
        }
    }

    protected void loadLegs() {
        // makeLegs runs at once on the calling thread when just is built; only the adapter
        // construction moves to the computation scheduler, and attaching it moves back to the main
        // thread, where Android requires view changes.
        disposables.add(Observable.just(makeLegs())
                .observeOn(Schedulers.computation())
                .map(legs -> new ResultsLegAdapter(legs, mContext.get(), tripSort))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(adapter -> {
                    legAdapter = adapter;
                    rvLegs.setAdapter(legAdapter);
                    // A tap or long press on a leg counts as one on the whole trip, so the leg
                    // payload is ignored and the trip is emitted.
                    legAdapter.getClicks()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext((leg) -> onClick())
                            .subscribe();
                    legAdapter.getLongClicks()
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnNext((leg) -> onLongClick())
                            .subscribe();
                })
                .doOnError(err -> {
                    // Errors are reported and then replaced by an empty stream, so a failed leg
                    // build leaves the nested list without a new adapter and does not end in an
                    // error.
                    Crashlytics.logException(err);
                    Timber.e(err);
                })
                .onErrorResumeNext(Observable.empty())
                .subscribe());
    }

    protected void highlight() {
        // Only price sorting gives price and currency the highlight colour; every other sort
        // restores the base colour, which a recycled row needs after showing a price-sorted trip.
        switch (tripSort) {
            case sortByPrice:
                tvPrice.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight));
                tvCurrency.setTextColor(ContextCompat.getColor(mContext.get(), R.color.textHighlight));
                break;
            default:
                tvPrice.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
                tvCurrency.setTextColor(ContextCompat.getColor(mContext.get(), R.color.blue_00339a));
                break;
        }
    }

    /**
     * Reads mItem, so it must run while an item is loaded; it makes one view model per leg, in the
     * trip's leg order.
     */
    protected List<ResultLegViewModel> makeLegs() {
        List<ResultLegViewModel> legs = new ArrayList<>();
        for (Leg leg : mItem.getLegs()) {
            legs.add(this.legToViewModel(leg));
        }
        return legs;
    }

    /**
     * The departure code comes from the first segment and the arrival code from the last, so
     * in-between stops appear only as the stop count; times are formatted in GMT and the duration
     * uses the localized short hour and minute strings.
     */
    protected ResultLegViewModel legToViewModel(Leg leg) {
        ResultLegViewModel legData;
        SegmentViewModel first = leg.getFlightSegments().getFirst();
        SegmentViewModel last = leg.getFlightSegments().getLast();
        int transportIconFirst = first.getTransportMutedIcon();
        int transportIconLast = last.getTransportMutedIcon();
        Resources resources = mContext.get().getResources();

        // -1 means no second transport icon when both ends use the same transport
        legData = new ResultLegViewModel(first.getDepartureCode(), DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getTakeOffTime()),
                last.getArrivalCode(), DateUtils.formatDateTo_HH_MMWithGMTTimezone(leg.getLandingTime()),
                leg.getStops(), DateUtils.formatLegDuration(leg.getDuration().intValue(),
                resources.getString(R.string.shortHour), resources.getString(R.string.shortMinute)),
                leg.isBaggageIncluded(),
                transportIconFirst,
                (transportIconLast == transportIconFirst) ? -1 : transportIconLast);

        return legData;
    }
}
