/*
 * Receives frames of text blocks from a Mobile Vision detector and rebuilds the overlay with one
 * OcrGraphic per block. It records each block's raw string in a list and asks
 * PassportMrzUtil.preProcessValue for a usable value. If a block yields nothing alone, it is
 * retried joined to the previous block by a newline. The first value that passes the optional
 * Validator goes to receivedDetection and ends the frame. A frame with no match reports noMrz
 * instead. The recorded list is reached from the detector callback and from getDetections, and
 * mLock guards it. Instances come only from Builder.
 */
package gr.cyvarix.tools.ui.ocr;

import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.TextBlock;

import gr.cyvarix.tools.PassportMrzUtil;
import gr.cyvarix.tools.ui.camera.GraphicOverlay;
import gr.cyvarix.validators.base.Validator;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class OcrPassportDetectorProcessor implements Detector.Processor<TextBlock> {

    /**
     * Guards only the detections list; the overlay and the callback are used without it.
     */
    private final Object mLock = new Object();

    private GraphicOverlay<OcrGraphic> mGraphicOverlay;

    /**
     * The list from Builder is stored as given, so a caller-supplied list is shared with the
     * caller; a null list would throw on the first add.
     */
    private List<String> detections;
    private Validator<String> mValidator;
    private DetectionCallback mCallback;

    private OcrPassportDetectorProcessor(Builder builder) {
        this.mGraphicOverlay = builder.mGraphicOverlay;
        this.detections = builder.detections;
        this.mValidator = builder.mValidator;
        this.mCallback = builder.mCallback;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public void receiveDetections(Detector.Detections<TextBlock> detections) {
        SparseArray<TextBlock> items = detections.getDetectedItems();
        if (mGraphicOverlay != null) {
            // Clearing first leaves only the current frame's blocks on screen.
            mGraphicOverlay.clear();
        }
        boolean callbackCalled = false;
        String lastDetection = null;
        // SparseArray.valueAt walks entries in ascending key order, and that order decides which
        // blocks count as consecutive.
        for (int i = 0; i < items.size(); i++) {
            TextBlock item = items.valueAt(i);
            if (mGraphicOverlay != null) {
                OcrGraphic graphic = new OcrGraphic(mGraphicOverlay, item);
                mGraphicOverlay.add(graphic);
            }
            String detection = item.getValue();
            synchronized (mLock) {
                this.detections.add(detection);
            }

            String value = PassportMrzUtil.preProcessValue(detection);
            // Example: two blocks that each yield null alone. The second is then retried as
            // preProcessValue(first + "\n" + second), using the previous block's raw text, not its
            // processed value.
            if (value == null && lastDetection != null) {
                value = PassportMrzUtil.preProcessValue(lastDetection + "\n"
                        + detection);
            }
            Timber.d("Processed OCR value: " + value + "\t||\nActual value:\t" + detection);
            if (shouldCall(value)) {
                mCallback.receivedDetection(value);
                callbackCalled = true;
                // Blocks after the match in the same frame are not drawn, recorded or checked.
                break;
            }
            // Only the block just before is kept, so at most two blocks are ever combined.
            lastDetection = detection;
        }
        // Called once for any frame without a match, including a frame with no blocks.
        if (!callbackCalled && mCallback != null) {
            mCallback.noMrz();
        }
    }

    @Override
    public void release() {
        if (mGraphicOverlay != null) {
            mGraphicOverlay.clear();
        }
        synchronized (mLock) {
            detections.clear();
        }
    }


    /**
     * A null callback blocks every report. A null validator accepts any non-null value.
     */
    private boolean shouldCall(String value) {
        return mCallback != null &&
                value != null && (mValidator == null || mValidator.matches(value));
    }

    /**
     * Returns a copy of the values recorded so far. The copy is taken while the lock is held.
     */
    public List<String> getDetections() {
        synchronized (mLock) {
            return new ArrayList<>(detections);
        }
    }

    /**
     * Per frame, exactly one of these runs when a callback is set: receivedDetection with the
     * processed value, or noMrz.
     */
    public interface DetectionCallback {
        void receivedDetection(String result);

        void noMrz();
    }

    /**
     * Each setting is optional: a null overlay turns drawing off, and a null callback turns
     * reporting off.
     */
    public static final class Builder {
        private List<String> detections = new ArrayList<>();
        private DetectionCallback mCallback = null;
        private Validator<String> mValidator = null;
        private GraphicOverlay<OcrGraphic> mGraphicOverlay = null;

        private Builder() {
        }

        public Builder mGraphicOverlay(GraphicOverlay<OcrGraphic> val) {
            mGraphicOverlay = val;
            return this;
        }

        public Builder detections(List<String> val) {
            detections = val;
            return this;
        }

        public Builder mValidator(Validator<String> val) {
            mValidator = val;
            return this;
        }

        public Builder mCallback(DetectionCallback val) {
            mCallback = val;
            return this;
        }

        public OcrPassportDetectorProcessor build() {
            return new OcrPassportDetectorProcessor(this);
        }
    }
}
