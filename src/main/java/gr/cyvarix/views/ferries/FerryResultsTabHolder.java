/*
 * Keeps the outbound and inbound date strips of a ferry search in step with the search query, and
 * turns tab taps and fare-row taps into streams of ClickItem and RowClickItem. Each side is a
 * Binder holding a FerryResultsViewHolder and its FerryDate list, stored in a SparseArray keyed by
 * OUTBOUND or INBOUND. arrangeDates rebuilds five days around the query dates, deactivates days
 * that cannot be chosen and resets both strips to the middle tab. Picking a date writes it back
 * into the query. The shouldListen flag is off while the code moves tabs itself, so tabChange
 * ignores those moves.
 */
package gr.cyvarix.views.ferries;

import android.app.Activity;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.View;

import com.brivelix.models.ferry.FerryDate;
import com.brivelix.models.ferry.FerrySearchQuery;
import com.brivelix.models.ferry.gson.FerryFare;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

public class FerryResultsTabHolder {

    private final WeakReference<Activity> context;
    private final FerrySearchQuery query;
    private SparseArray<Binder> mapping;
    private final PublishSubject<ClickItem> clicks = PublishSubject.create();
    private final PublishSubject<RowClickItem> onRowSelected = PublishSubject.create();
    private boolean shouldListen = true;

    public static final int INBOUND = 0;
    public static final int OUTBOUND = 1;
    public static final int SELECTED_TAB = 2;
    public static final int MAX_DAYS = 5;


    /**
     * Binders must exist before the other steps, since each reads mapping. For a one-way query the
     * inbound view is hidden once set-up ends.
     */
    public FerryResultsTabHolder(
            @NonNull Activity context,
            @NonNull View outbound,
            @NonNull View inbound,
            @NonNull FerrySearchQuery query) {
        this.context = new WeakReference<>(context);
        this.query = query;
        mapping = new SparseArray<>();
        init(outbound, inbound);
        initViews();
        initListeners();
        arrangeDates();

        if (!this.query.isRoundtrip()) {
            setVisibility(INBOUND, View.GONE);
        }
    }

    /**
     * The Activity passed to the constructor is still strongly referenced during construction, so
     * context.get() is non-null here.
     */
    private void init(View outbound, View inbound) {
        Binder outboundBinder = new Binder(new FerryResultsViewHolder(outbound, context.get()));
        Binder inboundBinder = new Binder(new FerryResultsViewHolder(inbound, context.get()));
        mapping.append(OUTBOUND, outboundBinder);
        mapping.append(INBOUND, inboundBinder);
    }

    private void initViews() {
        fillDepArr(OUTBOUND, query.getDeparturePort(), query.getArrivalPort());

        if (query.isRoundtrip()) {
            fillDepArr(INBOUND, query.getArrivalPort(), query.getDeparturePort());
        }
    }

    private void fillDepArr(int tab, String departurePort, String arrivalPort) {
        mapping.get(tab).view.setupDepPort(departurePort);
        mapping.get(tab).view.setupArrPort(arrivalPort);
    }

    /**
     * Every emission is tagged with the side it came from before being handled.
     */
    private void initListeners() {
        mapping.get(OUTBOUND).view.getClicks().doOnNext(id -> tabChange(id, OUTBOUND)).subscribe();
        mapping.get(INBOUND).view.getClicks().doOnNext(id -> tabChange(id, INBOUND)).subscribe();

        mapping.get(OUTBOUND).view.getOnRowSelected().doOnNext(i -> rowClicked(i, OUTBOUND)).subscribe();
        mapping.get(INBOUND).view.getOnRowSelected().doOnNext(i -> rowClicked(i, INBOUND)).subscribe();
    }

    private void rowClicked(Integer pos, @Type int tab) {
        onRowSelected.onNext(new RowClickItem(tab, pos));
    }

    /**
     * Worked example: MAX_DAYS is 5, so MAX_DAYS / 2 is 2, and an outbound date of the 10th gives
     * 8, 9, 10, 11, 12. The query date lands at index 2, which is SELECTED_TAB. Fresh lists
     * replace the old ones, so stale activated flags do not carry over. For a one-way query the
     * inbound list stays empty, and its strip is populated with no tabs.
     */
    public synchronized void arrangeDates() {
        // Resetting the current tab fires the views' tab-change streams. With listening off,
        // tabChange returns early instead of changing the query.
        listen(false);
        setDates(OUTBOUND, new ArrayList<>());
        setDates(INBOUND, new ArrayList<>());
        List<FerryDate> beginDates = getDates(OUTBOUND), endDates = getDates(INBOUND);
        LocalDate outbound, inbound = null;

        outbound = LocalDate.fromDateFields(query.getOutboundDate());
        if (query.isRoundtrip()) {
            inbound = LocalDate.fromDateFields(query.getInboundDate());
        }

        // Earlier days are added farthest first, so the list stays in ascending order.
        for (int i = MAX_DAYS / 2; i > 0; i--) {
            beginDates.add(FerryDate.from(outbound.minusDays(i).toDate(), true));
            if (inbound != null)
                endDates.add(FerryDate.from(inbound.minusDays(i).toDate(), true));
        }

        beginDates.add(FerryDate.from(query.getOutboundDate(), true));
        if (query.isRoundtrip())
            endDates.add(FerryDate.from(query.getInboundDate(), true));

        for (int i = 1; i < MAX_DAYS / 2 + 1; i++) {
            beginDates.add(FerryDate.from(outbound.plusDays(i).toDate(), true));
            if (inbound != null)
                endDates.add(FerryDate.from(inbound.plusDays(i).toDate(), true));
        }

        // Must run before populateDates, which reads each entry's activated flag to enable or grey
        // out its tab.
        fixDateRanges();

        populateDates(OUTBOUND, getDates(OUTBOUND));
        populateDates(INBOUND, getDates(INBOUND));

        selectDefaultDates();
        listen(true);
    }

    /**
     * The new date becomes the middle tab, and its neighbours are rebuilt and checked again.
     */
    public synchronized void selectDate(@Type int type, @NonNull Date date) {
        if (type == OUTBOUND) {
            query.setOutboundDate(date);
        } else {
            query.setInboundDate(date);
        }
        arrangeDates();
    }

    /**
     * type selects which side's list shows the fares.
     */
    public void setupFares(@Type int type, @NonNull List<FerryFare> fares) {
        mapping.get(type).view.setupRecycler(fares);
    }

    /**
     * Revert to the outbound/inbound dates of the selected (middle) tabs
     */
    public void cancelDateChange() {
        // Index SELECTED_TAB still holds the date from the last arrangeDates, because tab taps
        // change only the query and then reset the highlighted tab.
        query.setOutboundDate(getDates(OUTBOUND).get(SELECTED_TAB));

        if (query.isRoundtrip()) {
            query.setInboundDate(getDates(INBOUND).get(SELECTED_TAB));
        }
    }

    /**
     * id is the tab tag set by FerryResultsViewHolder.populate, which is the tab's index as a
     * string, so "3" maps to the fourth date. The strip goes back to the middle tab while
     * listening is off, so only the query and the emitted ClickItem carry the pick. The strips
     * keep their old dates until arrangeDates runs.
     */
    private synchronized void tabChange(String id, @Type int tabType) {
        if (!shouldListen()) {
            return;
        }

        listen(false);
        // listener for tab change
        int x = Integer.valueOf(id);
        Date date = getDates(tabType).get(x);
        selectDefaultDates();

        if (tabType == OUTBOUND) {
            query.setOutboundDate(date);
        } else {
            query.setInboundDate(date);
        }

        clicks.onNext(new ClickItem(tabType, date));
        listen(true);
    }

    /**
     * Worked example for a round trip out on the 10th and back on the 11th: outbound days are 8 to
     * 12 and inbound days are 9 to 13. Inbound 9 also appears among the outbound days and is
     * before the 10th, so it is deactivated. Outbound 12 appears among the inbound days and is
     * after the 11th, so it is deactivated too. Only days present in both lists are compared with
     * the other side's date.
     */
    private void fixDateRanges() {
        List<FerryDate> outbounds = getDates(OUTBOUND);
        List<FerryDate> inbounds = getDates(INBOUND);
        FerryDate outboundDate = FerryDate.from(query.getOutboundDate());
        FerryDate inboundDate = query.isRoundtrip() ? FerryDate.from(query.getInboundDate()) : null;
        // Uses midnight of today, so today's tab stays active and only earlier days are switched
        // off.
        FerryDate now = FerryDate.from(LocalDate.now().toDateTimeAtStartOfDay().toDate());

        for (int i = 0; i < MAX_DAYS; i++) {
            FerryDate outbound = outbounds.get(i);
            FerryDate inbound = query.isRoundtrip() ? inbounds.get(i) : null;

            // Matching goes through FerryDate.equals. findIndex cannot return -1 here because
            // contains has just found a match.
            if (query.isRoundtrip() && inbounds.contains(outbound)) {
                // inbound days that precede the set outbound date are deactivated
                FerryDate change = inbounds.get(findIndex(outbound, inbounds));

                if (change.before(outboundDate)) {
                    change.setActivated(false);
                }
            }

            if (outbound.before(now)) {
                // outbound days before today are deactivated
                outbound.setActivated(false);
            }

            if (query.isRoundtrip() && outbounds.contains(inbound)) {
                // outbound days after the set inbound date are deactivated
                FerryDate change = outbounds.get(findIndex(inbound, outbounds));

                if (inboundDate.before(change)) {
                    change.setActivated(false);
                }
            }
        }
    }

    /**
     * Both strips go to the middle entry, which arrangeDates fills with the query date.
     */
    private void selectDefaultDates() {
        mapping.get(OUTBOUND).view.dateTabHost.setCurrentTab(SELECTED_TAB);
        mapping.get(INBOUND).view.dateTabHost.setCurrentTab(SELECTED_TAB);
    }

    private void populateDates(@Type int tabType, @NonNull List<FerryDate> ferryDates) {
        mapping.get(tabType).view.populate(ferryDates);
    }


    /**
     * Returns the first position whose entry equals target, or -1 when none matches.
     */
    private int findIndex(FerryDate target, List<FerryDate> dates) {
        int i = 0;
        for (FerryDate date : dates) {
            if (date.equals(target)) {
                return i;
            }
            i++;
        }

        return -1;
    }

    public Observable<ClickItem> getClicks() {
        return clicks;
    }

    /* Getters & Setters */

    public PublishSubject<RowClickItem> getOnRowSelected() {
        return onRowSelected;
    }

    public List<FerryDate> getDates(@Type int tabType) {
        return mapping.get(tabType).dates;
    }

    public void setDates(@Type int tabType, List<FerryDate> dates) {
        mapping.get(tabType).dates = dates;
    }

    public FerryResultsViewHolder getView(int tab) {
        return mapping.get(tab).view;
    }

    private void setVisibility(@Type int tabType, int visibility) {
        mapping.get(tabType).view.setVisibility(visibility);
    }

    @IntDef({INBOUND, OUTBOUND})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    public boolean shouldListen() {
        return shouldListen;
    }

    /**
     * arrangeDates and tabChange clear this flag around their own tab changes and set it again
     * when they finish.
     */
    public synchronized void listen(boolean shouldListen) {
        this.shouldListen = shouldListen;
    }

    /**
     * Holds one side's state: the view that shows it, and the date list its tabs were built from,
     * in tab-index order.
     */
    private static final class Binder {
        List<FerryDate> dates;
        FerryResultsViewHolder view;

        Binder(FerryResultsViewHolder view) {
            this.view = view;
        }
    }

    /**
     * Emitted on getClicks when a date tab is picked. type is INBOUND or OUTBOUND.
     */
    public static final class ClickItem {
        public int type;
        public Date date;

        public ClickItem(int type, @NonNull Date date) {
            this.type = type;
            this.date = date;
        }
    }

    /**
     * position is the fare row index reported by that side's adapter.
     */
    public static final class RowClickItem {
        public int type;
        public Integer position;

        public RowClickItem(int type, @NonNull Integer position) {
            this.type = type;
            this.position = position;
        }
    }
}
