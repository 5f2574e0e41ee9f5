package gr.cyvarix;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import gr.cyvarix.activities.FlavorMainActivity;
import gr.cyvarix.activities.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does (the application from the manifest, then the launcher intent)
 * against the replacement server, follows it to the main screen and writes a PNG of each screen
 * it shows to target/screens. Not one of the tests (its name matches no test pattern); run it with
 * {@code mvn test -Dtest=LauncherRun}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class LauncherRun {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void launch() throws IOException {
        Activity launched = TravelApp.launch();
        assertTrue("The launcher leads to the main screen", launched instanceof FlavorMainActivity);
        FlavorMainActivity main = (FlavorMainActivity) launched;

        // A first run asks for the market: the dialog, then the default one is kept.
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("marketDialog");
        if (dialog != null) {
            Dialog window = dialog.getDialog();
            ListView markets = window.findViewById(R.id.marketSelectorList);
            TravelApp.waitFor("the market list", () -> markets.getAdapter() != null && markets.getAdapter().getCount() > 0);
            write(window.getWindow().getDecorView(), "market-selector");
            window.findViewById(R.id.marketContinueButton).performClick();
            TravelApp.idle();
        }
        write(main.getWindow().getDecorView(), "main");

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        TravelApp.idle();
        write(main.getWindow().getDecorView(), "drawer");
    }

    private static void write(View view, String name) throws IOException {
        TravelApp.idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getWidth(), view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        SCREENS.mkdirs();
        File file = new File(SCREENS, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
