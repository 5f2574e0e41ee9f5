/*
 * Runs a camera screen that photographs a passport, reads its machine-readable zone with an
 * on-device text recognizer and returns the parsed Passport to the caller. onCreate picks preview
 * and picture sizes from a memory profile, wires an OcrPassportDetectorProcessor into a
 * TextRecognizer, and creates the CameraSource once the camera permission is held, while onResume
 * and onPause start and stop the preview. A capture click autofocuses, takes one picture, decodes
 * and orients it into a Frame and hands it to the recognizer, whose processor answers through
 * receivedDetection or noMrz. The canCapture flag, shared by these paths, holds back a new capture
 * until the previous one has been answered.
 */
package gr.cyvarix.activities.ocr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextRecognizer;

import gr.cyvarix.activities.R;
import gr.cyvarix.activities.abstracts.ChildActivity;
import gr.cyvarix.models.user.Passport;
import gr.cyvarix.tools.MemoryUtil;
import gr.cyvarix.tools.OrientationUtil;
import gr.cyvarix.tools.PassportMrzUtil;
import gr.cyvarix.tools.UiUxUtils;
import gr.cyvarix.tools.image.BitmapUtil;
import gr.cyvarix.tools.image.ExifUtil;
import gr.cyvarix.tools.tags.modular.oldevents.DocsEvent;
import gr.cyvarix.tools.ui.camera.CameraSource;
import gr.cyvarix.tools.ui.camera.CameraSourcePreview;
import gr.cyvarix.tools.ui.camera.GraphicOverlay;
import gr.cyvarix.tools.ui.ocr.OcrGraphic;
import gr.cyvarix.tools.ui.ocr.OcrPassportDetectorProcessor;
import gr.cyvarix.validators.ocr.OcrPassportMrzValidator;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements DetectionCallback so the detector built in onCreate can report each processed picture
 * back to this screen.
 */
public class OCRPassportActivity extends ChildActivity implements OcrPassportDetectorProcessor.DetectionCallback {
    /**
     * Request code matched in onRequestPermissionsResult to tell the camera request apart from any
     * other permission result.
     */
    private static final int RC_HANDLE_CAMERA_PERM = 2;
    /**
     * Extra key under which the parsed Passport is put on the result intent.
     */
    public static final String RESULT = "PASSPORT";
    public static final int RESULT_CODE = 953;
    /**
     * Extra key read from the launching intent and, when present, copied unchanged onto the result
     * intent.
     */
    public static final String RESULT_SUBCODE = "SUBCODE";

    private static final float fps = 1f;
    private static final boolean useFlash = false;
    private static final boolean autoFocus = true;
    private static final boolean live = false;
    private static final boolean showPreviews = false;

    /**
     * Passed to OrientationUtil and used by getFrameRotation as the fallback for any orientation
     * value it does not map.
     */
    private static final int ORIENTATION_DEFAULT = 1;

    /**
     * Request code for the Play services error dialog shown by startCameraSource.
     */
    private static final int RC_HANDLE_GMS = 9001;

    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleGestureDetector;
    private CameraSource mCameraSource;
    /**
     * Starts true; every toggleCanCapture call inverts it, so its meaning depends on each capture
     * being toggled off and back on exactly once.
     */
    private boolean canCapture = true;

    /**
     * Defaults used only if setPictureOptions gets a profile other than 0, 1 or 2.
     */
    private int width = 1024;
    private int height = 768;
    private int maxPictureSize = 3000;

    private BitmapFactory.Options bitmapOpts = new BitmapFactory.Options();

    private AlertDialog error = null;
    private AlertDialog warning = null;

    private OcrPassportDetectorProcessor detector = null;
    private TextRecognizer textRecognizer = null;
    private OrientationUtil orientationUtil = null;

    private Thread.UncaughtExceptionHandler previousHandler = null;
    private Thread.UncaughtExceptionHandler crashHandler = null;

    @BindView(R.id.preview)
    CameraSourcePreview mPreview;
    @BindView(R.id.graphicOverlay)
    GraphicOverlay<OcrGraphic> mGraphicOverlay;

    /**
     * Static, so it outlives this instance; processCapture stores each decoded picture here and
     * recycle releases it once the detection has been answered.
     */
    private static Bitmap bitmap = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(getLayoutId());

        ButterKnife.bind(this);

        // Memory profile: 0 = high, 1 = medium, 2 = low, -1 = unknown (treated as low)
        int profile = new MemoryUtil(this, 650d, 1536d).profile();
        // An unknown profile gets the low-memory picture settings but still runs, whereas a
        // measured low profile stops the screen.
        if (profile == -1) {
            profile = 2;
        } else if (profile == 2) {
            fatal(R.string.ocrErrorLowRam);
            // Returning here leaves detector, textRecognizer and mCameraSource null, so onResume
            // finds no camera source to start.
            return;
        }

        setPictureOptions(profile);

        // This replaces the handler for the whole process while this screen exists; the previous
        // handler is restored at destroy. It releases the camera so the hardware is not left
        // held, logs, passes the error to the previous handler, then exits. Any error during
        // cleanup is swallowed so exit is reached.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        crashHandler = (paramThread, paramThrowable) -> {
            try {
                if (mPreview != null) {
                    mPreview.release();
                }

                if (mCameraSource != null) {
                    mCameraSource.release();
                }

                Timber.e(paramThrowable);
                Crashlytics.logException(paramThrowable);
            } catch (Throwable ignored) {
            }

            if (previousHandler != null) {
                previousHandler.uncaughtException(paramThread, paramThrowable);
            }

            System.exit(1);
        };
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);

        // Initialize components: detector, and camera source.
        detector = OcrPassportDetectorProcessor.newBuilder()
                .mCallback(this)
                .mValidator(new OcrPassportMrzValidator())
                .mGraphicOverlay(useFlash ? mGraphicOverlay : null)
                .build();

        textRecognizer = new TextRecognizer.Builder(this).build();
        // Every Frame later passed to receiveFrame reaches this processor, which then calls
        // receivedDetection or noMrz.
        textRecognizer.setProcessor(detector);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Without the permission the camera source is only created in onRequestPermissionsResult;
        // until then onResume finds mCameraSource null and skips starting it.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            createCameraSource(autoFocus, useFlash);
        } else {
            requestCameraPermission();
        }

        gestureDetector = new GestureDetector(this, new CaptureGestureListener());
        scaleGestureDetector = new ScaleGestureDetector(this, new ScaleListener());

        // When the sensors are missing, orientationUtil stays null and processCapture always gives
        // frames a rotation of 0.
        try {
            orientationUtil = new OrientationUtil(this, ORIENTATION_DEFAULT);
        } catch (UnsupportedOperationException e) {
            Timber.i("Could not find the required sensors. Will work with screen orientation for OCR instead.");
        }

        logEvent("Viewed", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraSource();

        if (orientationUtil != null) {
            orientationUtil.registerListeners();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPreview != null) {
            mPreview.stop();
        }

        if (orientationUtil != null) {
            orientationUtil.unregisterListeners();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (crashHandler != null && Thread.getDefaultUncaughtExceptionHandler() == crashHandler) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
        crashHandler = null;

        if (mPreview != null) {
            mPreview.release();
        }

        System.gc();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Profile 2 gives 400x300 with a 1000 picture limit, 1 gives 1024x768 with 2000, and 0 gives
     * 1600x1200 with 3000; inSampleSize 1 decodes at full resolution. Profile 2 arrives here only
     * from an unknown profile, because a measured 2 ends onCreate first.
     */
    private void setPictureOptions(int memoryProfile) {
        bitmapOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        bitmapOpts.inDither = false;
        bitmapOpts.inScaled = true;

        if (memoryProfile == 2) {
            width = 400;
            height = 300;
            maxPictureSize = 1000;
            bitmapOpts.inSampleSize = 1;
        } else if (memoryProfile == 1) {
            width = 1024;
            height = 768;
            maxPictureSize = 2000;
            bitmapOpts.inSampleSize = 1;
        } else if (memoryProfile == 0) {
            width = 1600;
            height = 1200;
            maxPictureSize = 3000;
            bitmapOpts.inSampleSize = 1;
        }
    }

    /**
     * Touch event for the application.
     *
     * @param e the touch event
     * @return true if a scale or tap event is captured, or super call return
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Both detectors must see every event, so their results are stored first; a single
        // or-chain would skip the tap detector whenever the scale detector returned true.
        boolean b = scaleGestureDetector.onTouchEvent(e);
        boolean c = gestureDetector.onTouchEvent(e);
        return b || c || super.onTouchEvent(e);
    }

    /**
     * The tap position is not used; any confirmed tap just asks the camera to refocus and is
     * reported as handled.
     */
    private boolean onTap(float rawX, float rawY) {
        if (mCameraSource != null) {
            mCameraSource.autoFocus(null);
        }
        return true;
    }

    @OnClick(R.id.iv_btn_capture)
    void capture() {
        // canCapture is flipped rather than set. This call turns it off, and only
        // receivedDetection, noMrz or a failed detect turn it back on, so each capture must be
        // answered by exactly one of them.
        if (!canCapture || mCameraSource == null) {
            return;
        }

        logEvent("Used", null);

        toggleCanCapture();
        takePictureAndDetect();
    }

    @Override
    public void receivedDetection(String data) {
        Passport passport = PassportMrzUtil.fillPassport(data);

        Map<String, String> attributes = new HashMap<>();

        if (passport != null) {
            Timber.d(passport.toString());
            logEvent("Parsed", null);

            Intent result = new Intent()
                    .putExtra(RESULT, passport);
            if (getIntent().hasExtra(RESULT_SUBCODE)) {
                // getExtras cannot be null here because hasExtra has just found the key.
                result.putExtra(RESULT_SUBCODE, getIntent().getExtras().getInt(RESULT_SUBCODE));
            }

            setResult(RESULT_CANCELED, result);
            finish();
        } else {
            warn(R.string.passportWarningDetectionFailed);
            attributes.put("Reason", "InvalidDetection");
            logEvent("Failed", attributes);
        }

        // Runs on both outcomes, re-enabling capture and freeing the decoded picture.
        toggleCanCapture();
        recycle();
    }

    @Override
    public void noMrz() {
        Timber.i("Nothing detected.");

        warn(R.string.passportWarningDetectionFailed);

        Map<String, String> attributes = new HashMap<>();
        attributes.put("Reason", "NoMRZ");
        logEvent("Failed", attributes);

        toggleCanCapture();
        recycle();
    }

    /**
     * Reacts only to confirmed single taps, so the first tap of a double tap does not refocus.
     */
    private class CaptureGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return OCRPassportActivity.this.onTap(e.getRawX(), e.getRawY()) || super.onSingleTapConfirmed(e);
        }
    }

    /**
     * Returning false from onScale keeps the detector measuring from the start of the pinch, so
     * the factor read at onScaleEnd covers the whole gesture and zoom is applied once; fingers
     * spreading from 200 to 300 pixels give 1.5.
     */
    private class ScaleListener implements ScaleGestureDetector.OnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector d) {
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector d) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector d) {
            if (mCameraSource != null) {
                mCameraSource.doZoom(d.getScaleFactor());
            }
        }
    }

    private void takePictureAndDetect() {
        // The picture is taken whether focusing succeeded or not, and detection starts from the
        // picture callback.
        mCameraSource.autoFocus((success) -> mCameraSource.takePicture(null, bytes -> detect(bytes).subscribe()));
    }

    /**
     * fromCallable runs the decoding and recognition on the thread that subscribes, the picture
     * callback here; observeOn moves only the emitted value. False means no Frame could be built,
     * true means the frame was handed to the recognizer or processing threw. On both failure paths
     * capture is re-enabled here, since no detector callback will follow.
     */
    private Observable<Boolean> detect(byte[] picture) {
        return Observable.fromCallable(() -> {
            try {
                Frame imageFrame = processCapture(picture);
                if (imageFrame == null) {
                    toggleCanCapture();
                    return false;
                }

                textRecognizer.receiveFrame(imageFrame);
            } catch (Exception e) {
                Timber.e(e);
                toggleCanCapture();
            }

            System.gc();
            return true;
        }).observeOn(Schedulers.computation())
                .onErrorReturn((th) -> false)
                .doOnError(e -> {
                    Timber.w(e);
                    warn(R.string.passportWarningDetectionFailed);

                    Map<String, String> attributes = new HashMap<>();
                    attributes.put("Reason", "ImageProcessingFailure");
                    logEvent("Failed", attributes);
                });
    }

    private void requestCameraPermission() {
        Timber.i("Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // When no rationale is needed the system dialog is shown at once; otherwise an indefinite
        // Snackbar explains why and its OK action asks.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, RC_HANDLE_CAMERA_PERM);
            return;
        }

        final OCRPassportActivity thisActivity = this;

        View.OnClickListener listener = view -> ActivityCompat.requestPermissions(thisActivity, permissions,
                RC_HANDLE_CAMERA_PERM);

        Snackbar.make(mGraphicOverlay, getString(R.string.ocrCameraRationale),
                Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.ok, listener)
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode != RC_HANDLE_CAMERA_PERM) {
            Timber.d("Got unexpected permission result: " + requestCode);
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        // An empty grantResults array counts as a denial, which leads to the fatal dialog and
        // closes the screen.
        if (grantResults.length != 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Timber.d("Camera permission granted - initialize the camera source");
            // We have permission, so create the camerasource
            createCameraSource(autoFocus, useFlash);
            return;
        }

        Timber.e("Permission not granted: results len = " + grantResults.length +
                " Result code = " + (grantResults.length > 0 ? String.valueOf(grantResults[0]) : "(empty)"));

        fatal(R.string.passportErrorPermissionNotGranted);
    }

    /**
     * Builds the camera source that feeds captured pictures to the text recognizer.
     */
    @SuppressLint("InlinedApi")
    private void createCameraSource(boolean autoFocus, boolean useFlash) {
        // The source is built even when the recognizer is not operational; a low-storage warning
        // is shown then, because the native libraries cannot be downloaded.
        boolean operational = textRecognizer.isOperational();
        if (!operational) {
            // The native detection libraries may not be downloaded yet, in which case
            // no text will be detected.
            Timber.w("Detector dependencies are not yet available.");

            // Check for low storage.  If there is low storage, the native library will not be
            // downloaded, so detection will not become operational.
            IntentFilter lowstorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
            // registerReceiver with a null receiver returns the current sticky broadcast, so a
            // non-null result means the low-storage broadcast is in effect.
            boolean hasLowStorage = registerReceiver(null, lowstorageFilter) != null;

            if (hasLowStorage) {
                UiUxUtils.showToast(this, R.string.ocrWarningStorageLow, true);
                Timber.w("Storage space is too low for OCR");
            }
        }

        // Camera frames go to the text recognizer, and the preview width chosen here is later the
        // target width when processCapture scales pictures.
        mCameraSource =
                new CameraSource.Builder(this, textRecognizer)
                        .setLiveProcess(live)
                        // back-facing camera
                        .setFacing(0)
                        .setRequestedPreviewSize(width, height)
                        .setMaxPictureSize(maxPictureSize)
                        .setRequestedFps(fps)
                        .setFlashMode(useFlash ? Camera.Parameters.FLASH_MODE_TORCH : null)
                        .setFocusMode(autoFocus ? Camera.Parameters.FOCUS_MODE_AUTO : null)
                        .setSquareRatiosOnly(false)
                        .build();
    }

    /**
     * Starts or restarts the camera source, if it exists.
     */
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
                getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (mCameraSource != null) {
            try {
                // On failure the source is released and nulled so a later onResume will not retry
                // it, and the fatal dialog closes the screen.
                mPreview.start(mCameraSource, mGraphicOverlay);
            } catch (Throwable e) {
                Timber.e("Unable to start camera source.", e);

                try {
                    mCameraSource.release();
                } catch (Throwable ex) {
                    Timber.e(ex);
                }

                mCameraSource = null;
                fatal(R.string.anErrorHasOccurred);
            }
        }
    }

    /**
     * Static because it works on the static bitmap; failures while recycling are only logged.
     */
    private static void recycle() {
        if (bitmap != null) {
            try {
                bitmap.recycle();
                bitmap = null;
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    /**
     * The orientation is read from the raw JPEG bytes before decoding, because the decoded Bitmap
     * carries none. The picture is then scaled to the preview width, 1024 for the medium profile,
     * and rotated by that orientation. A sensor-based frame rotation is added only when the
     * sensors disagree with the window rotation. Null is returned for missing or undecodable
     * bytes.
     */
    private Frame processCapture(byte[] picture) {
        if (picture == null) {
            return null;
        }

        int orientation = ExifUtil.getOrientation(picture);
        int len = picture.length;

        bitmap = BitmapFactory.decodeByteArray(picture, 0, len, bitmapOpts);
        if (bitmap == null) {
            Timber.w("Could not decode image for OCR processing.");
            return null;
        }

        int s = mCameraSource.getPreviewSize().getWidth();
        boolean force = false;
        bitmap = BitmapUtil.scale(bitmap, s, force);

        if (orientation != 0) {
            bitmap = BitmapUtil.rotate(bitmap, orientation);
        }

        int frameRotation = 0;
        if (orientationUtil != null && orientationUtil.hasValidResult() &&
                orientationUtil.isWindowRotationDifferent()) {
            frameRotation = getFrameRotation(orientationUtil.getOrientation());
        }

        return new Frame.Builder().setBitmap(bitmap).setRotation(frameRotation).build();
    }

    /**
     * Maps 1, 8, 3 and 6 to frame rotations 3, 2, 1 and 0. Any other value recurses once with
     * ORIENTATION_DEFAULT, so 0 becomes 3.
     */
    private int getFrameRotation(int portraitOrientation) {
        switch (portraitOrientation) {
            case 1:
                return 3;
            case 8:
                return 2;
            case 3:
                return 1;
            case 6:
                return 0;
            default:
                return getFrameRotation(ORIENTATION_DEFAULT);
        }
    }

    /**
     * Does nothing once the screen is finishing. Any error dialog already showing is replaced, and
     * the new dialog cannot be dismissed except by OK, which finishes the activity.
     */
    private void fatal(@StringRes int strId) {
        if (isFinishing()) {
            return;
        }

        if (error != null && error.isShowing()) {
            error.dismiss();
        }

        DialogInterface.OnClickListener action = (dialog, id) -> finish();

        error = new AlertDialog.Builder(this)
                .setMessage(getString(strId))
                .setOnCancelListener(di -> finish())
                .setPositiveButton(R.string.ok, action)
                .setCancelable(false)
                .create();

        error.show();
    }

    /**
     * Unlike fatal, this dialog is cancelable and closes only itself, leaving the screen open for
     * another capture.
     */
    private void warn(@StringRes int strId) {
        if (isFinishing()) {
            return;
        }

        if (warning != null && warning.isShowing()) {
            warning.dismiss();
        }

        DialogInterface.OnClickListener action = (dialog, id) -> warning.dismiss();

        warning = new AlertDialog.Builder(this)
                .setMessage(getString(strId))
                .setOnCancelListener(di -> warning.dismiss())
                .setPositiveButton(R.string.ok, action)
                .setCancelable(true)
                .create();

        warning.show();
    }

    @LayoutRes
    int getLayoutId() {
        return R.layout.activity_ocr_passport;
    }

    /**
     * Synchronized so that flips from the picture callback thread and from the click and detector
     * callbacks never interleave.
     */
    private synchronized void toggleCanCapture() {
        canCapture = !canCapture;
    }

    @Override
    public String getActivityName() {
        return "OCRPassportScanner";
    }

    @Override
    public AppCompatActivity getCurrentActivity() {
        return this;
    }

    /**
     * Fire-and-forget: the event is built from the default scan builder with this action and
     * optional attributes, then sent asynchronously with no result or error handling here.
     */
    public final void logEvent(@NonNull String action, Map<String, String> attr) {
        DocsEvent.Builder builder = DocsEvent.defaultScanBuilder(this).action(action);

        if (attr != null) {
            builder.attributes(attr);
        }

        builder.build()
                .logAllAsync()
                .subscribe();
    }
}
