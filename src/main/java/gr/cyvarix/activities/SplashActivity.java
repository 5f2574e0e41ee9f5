package gr.cyvarix.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import gr.cyvarix.helpers.market.MarketHelper;

import timber.log.Timber;

/**
 * The launcher screen: asks the server for the selected market's configuration, opens the main
 * screen with the action, data and extras it was started with (deep links, notifications), and
 * closes.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MarketHelper.fetchMarketConfiguration(this)
                .doOnError(Timber::w)
                .onErrorReturn(error -> false)
                .subscribe();

        Intent intent = new Intent(this, FlavorMainActivity.class);
        Intent launchIntent = getIntent();
        if (launchIntent != null) {
            intent.setAction(launchIntent.getAction());
            intent.setData(launchIntent.getData());
            if (launchIntent.getExtras() != null) {
                intent.putExtras(launchIntent.getExtras());
            }
        }
        startActivity(intent);
        finish();
    }
}
