/*
 * Binds one direction's results layout: a port header, a TabHost strip of date tabs, and a
 * RecyclerView of fares with an empty-state placeholder. populate rebuilds the tabs from a
 * FerryDate list, tags each tab with its index, and then re-attaches the tab listener that feeds
 * the clicks subject. setupRecycler installs an adapter and forwards its row selections to
 * onRowSelected. setup detaches the listener before clearing tabs, so a rebuild emits no tab
 * changes.
 */
package gr.cyvarix.views.ferries;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivelix.commons.tools.DateUtils;
import com.brivelix.models.ferry.FerryDate;
import com.brivelix.models.ferry.gson.FerryFare;

import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.ferries.FerryResultsAdapter;
import gr.cyvarix.animations.SimpleDividerItemDecoration;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.subjects.PublishSubject;

import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

public class FerryResultsViewHolder {
    /* UI */
    @BindView(R.id.arrPort)             TextView arrPort;
    @BindView(R.id.separator)           ImageView separator;
    @BindView(R.id.depPort)             TextView depPort;
    @BindView(R.id.header)              ConstraintLayout header;
    @BindView(android.R.id.tabs)        TabWidget tabs;
    @BindView(android.R.id.tabcontent)  FrameLayout tabcontent;
    @BindView(R.id.dateTabHost)         TabHost dateTabHost;
    @BindView(R.id.results)             RecyclerView results;
    @BindView(R.id.noFerryPlaceholder)  TextView noFerryPlaceholder;
    @BindView(R.id.headerLayout)        LinearLayout headerLayout;

    private View parent;
    private final WeakReference<Activity> context;
    private final PublishSubject<String> clicks = PublishSubject.create();
    private final PublishSubject<Integer> onRowSelected = PublishSubject.create();

    /**
     * ButterKnife.bind must run before setup, which uses the bound dateTabHost.
     */
    public FerryResultsViewHolder(@NonNull View view, @NonNull Activity context) {
        this.parent = view;
        ButterKnife.bind(this, view);
        this.context = new WeakReference<>(context);
        setup();
    }

    public PublishSubject<String> getClicks() {
        return clicks;
    }

    /**
     * All tabs share the one inflated content view, so switching tabs only changes the selection.
     * Inactive dates get a disabled tab and the disabled text colour.
     */
    public void populate(List<FerryDate> beginDates) {
        setup();
        View tabContent = context.get().getLayoutInflater().inflate(R.layout.ferry_date_tab, null);
        dateTabHost.getTabContentView().addView(tabContent);

        int i = 0;
        for (FerryDate beginDate : beginDates) {
            TabHost.TabSpec spec = dateTabHost.newTabSpec(String.valueOf(i))
                    .setContent(tabContent.getId())
                    .setIndicator(DateUtils.formatDateToDD_MMM(beginDate));
            dateTabHost.addTab(spec);

            // The new tab's indicator is child i of the widget, because setup cleared all earlier
            // tabs.
            View tab = dateTabHost.getTabWidget().getChildAt(i);
            tab.setEnabled(beginDate.isActivated());
            TextView textView = tab.findViewById(android.R.id.title);
            textView.setTextColor(ContextCompat.getColor(context.get(), beginDate.isActivated() ? R.color.mainTextDarkColor : R.color.mainDisableTextColor));
            textView.setEnabled(beginDate.isActivated());

            i++;
        }

        // The listener is attached only after every tab is added, so building the strip does not
        // emit on clicks.
        enableListener();
        onRowSelected.compose(RXUtil.applyDefaultSchedulers());
    }

    public PublishSubject<Integer> getOnRowSelected() {
        return onRowSelected;
    }

    /**
     * TabHost.setup must run before tabs are added when the host is not inside a TabActivity. The
     * listener is removed first so that clearing tabs does not emit.
     */
    private void setup() {
        disableListener();
        dateTabHost.setup();
        dateTabHost.clearAllTabs();

    }

    private void enableListener() {
        dateTabHost.setOnTabChangedListener(clicks::onNext);
    }

    private void disableListener() {
        dateTabHost.setOnTabChangedListener(null);
    }

    public void setupDepPort(String port) {
        depPort.setText(port);
    }

    public void setupArrPort(String port) {
        arrPort.setText(port);
    }

    /**
     * The first fare is marked selected before the adapter receives the list. A null or empty list
     * hides the results and shows the placeholder.
     */
    public void setupRecycler(List<FerryFare> fares) {
        if (CollectionUtils.isNotEmpty(fares)) {
            if (fares.get(0) != null) {
                fares.get(0).setSelected(true);
            }
            FerryResultsAdapter adapter = new FerryResultsAdapter(fares, context.get());
            results.setAdapter(adapter);
            results.setLayoutManager(new LinearLayoutManager(context.get()));
            results.addItemDecoration(new SimpleDividerItemDecoration(context.get()));
            results.setNestedScrollingEnabled(false);
            results.setVisibility(View.VISIBLE);

            // Row positions from each new adapter are passed on to the same subject, so existing
            // subscribers keep receiving them.
            adapter.getOnRowSelected().doOnNext(onRowSelected::onNext).subscribe();
            noFerryPlaceholder.setVisibility(View.GONE);
        } else {
            results.setVisibility(View.GONE);
            noFerryPlaceholder.setVisibility(View.VISIBLE);
        }

    }

    public void setVisibility(int visibility) {
        parent.setVisibility(visibility);
    }

    /* Getters */

    public View getParent() {
        return parent;
    }

    public RecyclerView getResults() {
        return results;
    }
}
