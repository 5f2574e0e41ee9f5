/*
 * Tests passport scanning started from a booking's documents form. Before each test a back-facing
 * camera is registered and camera permission granted; the default uncaught exception handler is
 * saved, because the scanner replaces it, and restored after. The test taps the scan icon, builds
 * the scanner from the intent the form started for result, and feeds text blocks straight to the
 * scanner's recogniser. A bad check digit must raise a warning and keep the scanner open, while
 * valid lines must finish it with a Passport that then fills the form's number, expiry and
 * country.
 */
package gr.cyvarix.activities.ocr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Spinner;

import com.brivelix.models.config.Country;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

import gr.cyvarix.TravelApp;
import gr.cyvarix.activities.R;
import gr.cyvarix.activities.docs.DocumentActivity;
import gr.cyvarix.activities.docs.DocumentActivityTest;
import gr.cyvarix.configurations.ApplicationConfiguration;
import gr.cyvarix.models.user.Passport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class OCRPassportActivityTest {

    /**
     * The two machine-readable zone lines of the test passport; the assertions below read back
     * their name, number, nationality, birth date and expiry.
     */
    private static final String LINE1 = "P<GRCPAPADOPOULOS<<MARIA<<<<<<<<<<<<<<<<<<<<";
    private static final String LINE2 = "AE12345670GRC8503150F3105205<<<<<<<<<<<<<<08";

    private Thread.UncaughtExceptionHandler handler;

    @Before
    public void aDeviceWithACamera() {
        // The scanner replaces the process-wide handler; the test JVM gets its own back after.
        handler = Thread.getDefaultUncaughtExceptionHandler();
        // One camera at index 0, facing back, so the scanner finds a back camera to open.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        // Granted up front so the scanner does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    @Test
    public void aScannedPassportFillsTheDocumentForm() {
        // The documents screen of a booking (as the booking's documents call to action opens
        // it), its passport row to fill.
        DocumentActivity form = DocumentActivityTest.openTripDocuments().second;
        RecyclerView list = form.findViewById(R.id.rv_identity);
        TravelApp.idle();

        // A tap on the scan icon at the end of the number field opens the scanner.
        EditText number = list.getChildAt(0).findViewById(R.id.et_doc_num);
        long now = SystemClock.uptimeMillis();
        // A down and an up event at the field's right edge (getRight() - 1, y = 1), where the scan
        // icon sits at the end of the field.
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, number.getRight() - 1, 1, 0));
        number.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, number.getRight() - 1, 1, 0));
        // The scanner is started for a result; that request is used later to hand the passport
        // back to the form.
        Intent scan = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(OCRPassportActivity.class.getName(), scan.getComponent().getClassName());
        // setup() takes the scanner through create, start and resume with the form's intent.
        OCRPassportActivity scanner = Robolectric.buildActivity(OCRPassportActivity.class, scan).setup().get();

        // The camera's frame reaches the recogniser, whose text blocks go to the processor. A
        // misread check digit (the expiry's) is refused with a warning; the scanner stays open.
        TextRecognizer recognizer = ReflectionHelpers.getField(scanner, "textRecognizer");
        // A blank 400×300 bitmap is enough, since the recogniser's text blocks are set directly.
        Frame frame = new Frame.Builder().setBitmap(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)).build();
        // Only the expiry's check digit changes, from 5 to 6, so the date still reads the same but
        // fails its check.
        recognizer.setTextBlocks(block("REPUBLIQUE HELLENIQUE"), block(LINE1), block(LINE2.replace("F3105205", "F3105206")));
        recognizer.receiveFrame(frame);
        TravelApp.idle();
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(warning.isShowing());
        assertEquals(scanner.getString(R.string.passportWarningDetectionFailed),
                shadowOf(warning).getMessage().toString());
        assertFalse(scanner.isFinishing());

        // The two MRZ lines, read as one block with noise: the passport goes back to the form.
        recognizer.setTextBlocks(block("PASSPORT"), block(LINE1.toLowerCase() + "\n" + LINE2));
        recognizer.receiveFrame(frame);
        TravelApp.idle();
        assertTrue(scanner.isFinishing());
        Intent result = shadowOf(scanner).getResultIntent();
        Passport read = (Passport) result.getSerializableExtra(OCRPassportActivity.RESULT);
        assertEquals("PAPADOPOULOS", read.getLastName());
        assertEquals("MARIA", read.getFirstName());
        assertEquals("AE1234567", read.getDocumentNumber());
        assertEquals("GRC", read.getNationality());
        // The year of birth stays two digits, as the MRZ holds it.
        assertEquals(85, read.getYearOfBirth());
        assertEquals(3, read.getMonthOfBirth());
        assertEquals(15, read.getDayOfBirth());

        // Delivers the scanner's result code and intent to the form, as onActivityResult would.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), result);
        TravelApp.waitFor("the form to be filled", () -> "AE1234567".equals(
                ((EditText) list.getChildAt(0).findViewById(R.id.et_doc_num)).getText().toString()));
        // The expected expiry is 20 May 2031, formatted with the market's date format, which is
        // the format the form displays.
        Calendar expiry = Calendar.getInstance();
        expiry.set(2031, Calendar.MAY, 20);
        SimpleDateFormat format = new SimpleDateFormat(ApplicationConfiguration.getConfiguration().getMarketDateFormatter());
        assertEquals(format.format(expiry.getTime()),
                ((EditText) list.getChildAt(0).findViewById(R.id.et_date)).getText().toString());
        // The nationality "GRC" becomes the country spinner's selection with code "GR".
        assertEquals("GR", ((Country) ((Spinner) list.getChildAt(0).findViewById(R.id.sp_doc_country)).getSelectedItem()).getCode());
    }

    private static TextBlock block(String text) {
        // Every block gets the same rectangle, a strip across the top of the 400-pixel-wide frame.
        return new TextBlock(text, new Rect(0, 0, 400, 40));
    }
}
