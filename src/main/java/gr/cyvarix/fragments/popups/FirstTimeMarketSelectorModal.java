/*
 * Presents a market picker as a dialog, loads the markets asynchronously into a single-choice
 * list, and applies the chosen market when the user continues. Tapping a row only moves the
 * highlighted selection held by the adapter. The continue button reads that selection, starts
 * reloading the market configuration in the background and closes the dialog without waiting.
 * Whether the dialog is dismissed or cancelled, a hosting MainActivity is told to handle the
 * market switch.
 */
package gr.cyvarix.fragments.popups;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;

import com.brivelix.models.common.Market;

import gr.cyvarix.activities.MainActivity;
import gr.cyvarix.activities.R;
import gr.cyvarix.adapters.MarketAdapter;
import gr.cyvarix.fragments.abstracts.DefaultDialogFragment;
import gr.cyvarix.helpers.market.MarketHelper;
import gr.cyvarix.tools.RXUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FirstTimeMarketSelectorModal extends DefaultDialogFragment {

    MarketAdapter marketAdapter;
    List<Market> marketArrayList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        this.fragmentView = inflater.inflate(R.layout.market_selector_modal, container, false);
        populateMarketList();
        addClickListener();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Both the dismiss path and the cancel path call the update, so it runs however the dialog
     * closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        updateWingFlagOnLeftSidebar();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        updateWingFlagOnLeftSidebar();
    }

    private void updateWingFlagOnLeftSidebar() {
        // Hosts other than MainActivity are skipped, so the dialog can be shown elsewhere without
        // a cast error.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).handleMarketSwitch();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    private void populateMarketList() {

        // Observable.fromCallable reads the market list on subscription; a null list, like any
        // error, is logged and becomes empty. The list is built on the main thread.
        Observable.fromCallable(MarketHelper::getMarkets)
                .compose(RXUtil.applyDefaultSchedulers())
                .map(markets -> markets == null ? new ArrayList<Market>() : markets)
                .doOnError(Timber::v)
                .onErrorReturn(err -> new ArrayList<>())
                .doOnNext(markets -> marketArrayList = markets)
                .doOnComplete(() -> {
                    // The load finishes later on the main thread, by which time the activity may
                    // be gone. Building the adapter needs a live activity, so the step stops here
                    // instead.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    marketAdapter = new MarketAdapter(getActivity(), R.layout.market_selector_row, marketArrayList, true);

                    ListView carrierList = (ListView) findViewById(R.id.marketSelectorList);
                    initAdapterItemClick(carrierList);
                    carrierList.setAdapter(marketAdapter);
                    // Scrolls the list so that the row the adapter reports as selected is in view.
                    carrierList.setSelection(marketAdapter.getSelectedPosition());
                })
                .subscribe();
    }

    private void initAdapterItemClick(ListView carrierList) {
        // Changes only the highlight. notifyDataSetChanged redraws the rows so both the old and
        // the new selection update.
        carrierList.setOnItemClickListener((adapterView, view, pos, id) -> {
            marketAdapter.setSelectedPosition(pos);
            marketAdapter.notifyDataSetChanged();
        });
    }

    private void addClickListener() {
        Button btn = (Button) findViewById(R.id.marketContinueButton);

        btn.setOnClickListener(view -> {
            Context context = fragmentView.getContext();
            // Uses whichever row is highlighted when the button is tapped.
            Market market = marketAdapter.getItem(marketAdapter.getSelectedPosition());

            // Fire-and-forget: a failed reload is logged as a warning and turned into false, so no
            // error reaches the subscriber. The dialog closes at once without waiting for the
            // result.
            MarketHelper.reloadMarketConfiguration(market, context)
                    .compose(RXUtil.applyDefaultSchedulers())
                    .doOnError(Timber::w)
                    .onErrorReturn(throwable -> false)
                    .subscribe();

            FirstTimeMarketSelectorModal.this.dismiss();

        });
    }

    @Override
    public String getFragmentNameForEvent() {
        return "FirstTimeRegion";
    }
}
