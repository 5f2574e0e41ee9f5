package gr.cyvarix.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * The main screen of this app flavour.
 */
public class FlavorMainActivity extends MainActivity {

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }
}
