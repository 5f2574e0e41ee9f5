/*
 * Shows the available markets in a list and, when the user picks one, reloads that market's
 * configuration and closes with a MARKET_CHANGED result. onCreate sets the layout and starts
 * populateMarketList. That method loads the markets through an Rx pipeline, turns a null result or
 * an error into an empty list, and only when the stream completes builds the MarketAdapter and
 * attaches the click listener. A click starts the asynchronous configuration reload, sends a
 * tagging event and highlights the chosen row straight away. The screen finishes once the reload
 * emits its result.
 */
package gr.cyvarix.activities.selectors;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;

import com.brivelix.models.common.Market;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.activities.interfaces.DoNotCloseActivityOnNetworkIssue;
import gr.cyvarix.adapters.MarketAdapter;
import gr.cyvarix.commons.Constants;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.tools.RXUtil;
import gr.cyvarix.tools.tags.TagActions;
import gr.cyvarix.tools.tags.TagHelper;
import gr.cyvarix.tools.tags.TagManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Implements DoNotCloseActivityOnNetworkIssue, so the base activity's network-issue handling can
 * recognise this screen.
 */
public class MarketSelectorActivity extends ChildActivity implements Constants, DoNotCloseActivityOnNetworkIssue {

    /** Activity name used for tagging */
    public static final String MARKET_SELECTOR = "Market Selector";

    /**
     * Stays null until the market load completes, and the click listener is only installed after
     * it is created.
     */
    MarketAdapter marketAdapter;

    /**
     * Filled by the pipeline's doOnNext, always with a non-null list, before doOnComplete builds
     * the adapter from it.
     */
    List<Market> marketArrayList;

    /**
     * The same instance as this, used inside the click lambda for tagging and the configuration
     * reload.
     */
    MarketSelectorActivity activity = this;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.market_selector);

        //Populate List of Markets
        populateMarketList();
    }

    /**
     * Fetch the list of Markets and populate list using {@link MarketAdapter}
     */
    private void populateMarketList() {

        // fromCallable emits one list; because errors become an empty list, doOnComplete still
        // runs, so the list is always set up, even if it is empty.
        Observable.fromCallable(MarketHelper::getMarkets)
                .compose(RXUtil.applyDefaultSchedulers())
                .map(marketArrayList -> {
                    //defend from null
                    if (marketArrayList == null) {
                        // A null result from getMarkets becomes an empty list so the adapter never
                        // receives null.
                        return new ArrayList<Market>();
                    }
                    return marketArrayList;
                })
                .doOnError(Timber::v)
                .onErrorReturn(e -> new ArrayList<>()) //return empty list, NOT null!
                .doOnNext(marketArrayList -> this.marketArrayList = marketArrayList)
                .doOnComplete(() -> {

                    // The load can finish after the user has left; a finishing activity gets no
                    // adapter or list setup.
                    if (!isFinishing()) {
                        marketAdapter = new MarketAdapter(this,
                                R.layout.market_selector_row, marketArrayList, false);

                        //Prepare List
                        ListView lv = (ListView) findViewById(R.id.marketList);

                        //Set adapter
                        lv.setAdapter(marketAdapter);

                        //init onItem click event
                        initAdapterItemClick(lv);
                    }
                }).subscribe();
    }

    /**
     * Initialize the onClick event for each Market item in the adapter
     *
     * @param lv
     *         the {@link ListView}
     */
    private void initAdapterItemClick(ListView lv) {
        // The reload runs asynchronously while tagging and the selection highlight happen
        // immediately in this listener.
        lv.setOnItemClickListener((parent, view, position, id) -> {
            // A failed reload is turned into false and still reaches doOnNext, so the screen
            // closes with MARKET_CHANGED whatever the Boolean says.
            MarketHelper
                    .reloadMarketConfiguration(marketAdapter.getItem(position), activity)
                    .compose(RXUtil.applyDefaultSchedulers())
                    .doOnError(Timber::w)
                    .onErrorReturn(e -> false)
                    .doOnNext(b -> {
                        if (!isFinishing()) {
                            setResult(ResultCodes.MARKET_CHANGED);
                            finish();
                        }
                    }).subscribe();

            // Tags the press with the selected market's code under this activity's name.
            TagManager.sendActionEvent(activity.getActivityName(), TagActions.ButtonPressed,
                    TagHelper.createMarketAttributes(marketAdapter.getItem(position).getCode()),
                    getMainApplication());
            // Marks the tapped row as selected, then notifyDataSetChanged redraws the list so the
            // highlight shows before the screen closes.
            marketAdapter.setSelectedPosition(position);

            marketAdapter.notifyDataSetChanged();
        });
    }

    /** {@inheritDoc} */
    @Override
    public String getActivityName() {
        // Returned as the activity name used in tagging events.
        return MARKET_SELECTOR;
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
