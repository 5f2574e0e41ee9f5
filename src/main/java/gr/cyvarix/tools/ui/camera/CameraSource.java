package gr.cyvarix.tools.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.support.annotation.Nullable;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Runs the device camera for a detector: shows its preview on a surface, takes pictures, focuses
 * and zooms. With live processing on, every preview frame is also handed to the detector through
 * {@link Detector#receiveFrame}; when frames come faster than the detector works, the ones in
 * between are dropped and only the latest waits.
 */
@SuppressWarnings("deprecation")
public class CameraSource {

    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * Two aspect ratios closer than this count as the same.
     */
    private static final float ASPECT_RATIO_TOLERANCE = 0.01f;

    public interface ShutterCallback {
        void onShutter();
    }

    public interface PictureCallback {
        /**
         * The JPEG bytes of the picture.
         */
        void onPictureTaken(byte[] data);
    }

    public interface AutoFocusCallback {
        void onAutoFocus(boolean success);
    }

    private final Context mContext;
    private final Detector<?> mDetector;
    private final Object mCameraLock = new Object();

    private Camera mCamera;
    private int mFacing = CAMERA_FACING_BACK;
    /**
     * Quarter turns (0 to 3) that the frames must be turned to stand upright on the display.
     */
    private int mRotation;
    private Size mPreviewSize;

    private boolean mLiveProcess;
    private float mRequestedFps = 30.0f;
    private int mRequestedPreviewWidth = 1024;
    private int mRequestedPreviewHeight = 768;
    private int mMaxPictureSize = Integer.MAX_VALUE;
    private String mFlashMode;
    private String mFocusMode;
    private boolean mSquareRatiosOnly;

    private Thread mProcessingThread;
    private FrameProcessingRunnable mFrameProcessor;

    /**
     * Builds a camera source for the given detector.
     */
    public static class Builder {
        private final CameraSource mCameraSource;

        public Builder(Context context, Detector<?> detector) {
            if (context == null) {
                throw new IllegalArgumentException("No context supplied.");
            }
            if (detector == null) {
                throw new IllegalArgumentException("No detector supplied.");
            }
            mCameraSource = new CameraSource(context, detector);
        }

        /**
         * Whether preview frames go to the detector as they arrive. Off, only the caller feeds it.
         */
        public Builder setLiveProcess(boolean liveProcess) {
            mCameraSource.mLiveProcess = liveProcess;
            return this;
        }

        /**
         * {@link #CAMERA_FACING_BACK} or {@link #CAMERA_FACING_FRONT}.
         */
        public Builder setFacing(int facing) {
            if (facing != CAMERA_FACING_BACK && facing != CAMERA_FACING_FRONT) {
                throw new IllegalArgumentException("Invalid camera: " + facing);
            }
            mCameraSource.mFacing = facing;
            return this;
        }

        /**
         * The preview size wanted; the camera's supported size nearest to it is used.
         */
        public Builder setRequestedPreviewSize(int width, int height) {
            if (width <= 0 || height <= 0) {
                throw new IllegalArgumentException("Invalid preview size: " + width + "x" + height);
            }
            mCameraSource.mRequestedPreviewWidth = width;
            mCameraSource.mRequestedPreviewHeight = height;
            return this;
        }

        /**
         * The largest side, in pixels, that a picture may have. The largest picture size within it
         * is used (the smallest the camera has, when none is).
         */
        public Builder setMaxPictureSize(int maxPictureSize) {
            if (maxPictureSize <= 0) {
                throw new IllegalArgumentException("Invalid maximum picture size: " + maxPictureSize);
            }
            mCameraSource.mMaxPictureSize = maxPictureSize;
            return this;
        }

        /**
         * Frames per second wanted; the camera's supported range nearest to it is used.
         */
        public Builder setRequestedFps(float fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("Invalid fps: " + fps);
            }
            mCameraSource.mRequestedFps = fps;
            return this;
        }

        /**
         * A Camera.Parameters flash mode, or null to keep the camera's own. Ignored when the camera
         * does not support it.
         */
        public Builder setFlashMode(@Nullable String flashMode) {
            mCameraSource.mFlashMode = flashMode;
            return this;
        }

        /**
         * A Camera.Parameters focus mode, or null to keep the camera's own. Ignored when the camera
         * does not support it.
         */
        public Builder setFocusMode(@Nullable String focusMode) {
            mCameraSource.mFocusMode = focusMode;
            return this;
        }

        /**
         * When set, only preview sizes that have a picture size of the same aspect ratio are
         * used, so a picture shows exactly what the preview showed.
         */
        public Builder setSquareRatiosOnly(boolean squareRatiosOnly) {
            mCameraSource.mSquareRatiosOnly = squareRatiosOnly;
            return this;
        }

        public CameraSource build() {
            return mCameraSource;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        mContext = context;
        mDetector = detector;
    }

    /**
     * Opens the camera and shows its preview on the surface. Does nothing when already started.
     *
     * @throws IOException when the camera cannot be opened or the surface cannot be used
     */
    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                return this;
            }
            if (mLiveProcess) {
                mFrameProcessor = new FrameProcessingRunnable();
                mProcessingThread = new Thread(mFrameProcessor, "CameraSource frames");
                mProcessingThread.start();
            }
            try {
                mCamera = createCamera();
                mCamera.setPreviewDisplay(surfaceHolder);
                mCamera.startPreview();
            } catch (IOException | RuntimeException e) {
                stop();
                throw e;
            }
        }
        return this;
    }

    /**
     * Stops the preview and closes the camera; {@link #start} may open it again.
     */
    public void stop() {
        synchronized (mCameraLock) {
            if (mCamera != null) {
                // No frames after this, so the processor can be ended before the camera goes.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
            }
            if (mFrameProcessor != null) {
                mFrameProcessor.stop();
                try {
                    mProcessingThread.join();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                mFrameProcessor = null;
                mProcessingThread = null;
            }
            if (mCamera != null) {
                try {
                    mCamera.setPreviewDisplay(null);
                } catch (IOException e) {
                    Timber.w(e, "Could not clear the camera preview surface");
                }
                mCamera.release();
                mCamera = null;
            }
        }
    }

    /**
     * Stops the camera and releases the detector.
     */
    public void release() {
        synchronized (mCameraLock) {
            stop();
            mDetector.release();
        }
    }

    /**
     * The preview size in use, or null before the camera starts.
     */
    @Nullable
    public Size getPreviewSize() {
        return mPreviewSize;
    }

    public int getCameraFacing() {
        return mFacing;
    }

    /**
     * Focuses once. The callback, when given, hears whether focus was reached; a camera that is
     * not started, or cannot focus, reports false at once.
     */
    public void autoFocus(@Nullable AutoFocusCallback callback) {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                if (callback != null) {
                    callback.onAutoFocus(false);
                }
                return;
            }
            try {
                mCamera.autoFocus((success, camera) -> {
                    if (callback != null) {
                        callback.onAutoFocus(success);
                    }
                });
            } catch (RuntimeException e) {
                Timber.w(e, "Auto focus failed");
                if (callback != null) {
                    callback.onAutoFocus(false);
                }
            }
        }
    }

    /**
     * Takes a picture and hands its JPEG bytes to the callback; the preview starts again after.
     * Does nothing when the camera is not started.
     */
    public void takePicture(@Nullable ShutterCallback shutter, PictureCallback jpeg) {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return;
            }
            Camera.ShutterCallback onShutter = shutter == null ? null : shutter::onShutter;
            mCamera.takePicture(onShutter, null, (data, camera) -> {
                try {
                    jpeg.onPictureTaken(data);
                } finally {
                    synchronized (mCameraLock) {
                        if (mCamera != null) {
                            mCamera.startPreview();
                        }
                    }
                }
            });
        }
    }

    /**
     * Zooms in for a scale above 1 and out for one below it, as a pinch does. Returns the zoom
     * level set, or 0 when the camera is not started or cannot zoom.
     */
    public int doZoom(float scale) {
        synchronized (mCameraLock) {
            if (mCamera == null) {
                return 0;
            }
            Camera.Parameters parameters = mCamera.getParameters();
            if (!parameters.isZoomSupported()) {
                return 0;
            }
            int maxZoom = parameters.getMaxZoom();
            int currentZoom = parameters.getZoom() + 1;
            float newZoom = scale > 1 ? currentZoom + scale * (maxZoom / 10f) : currentZoom * scale;
            int zoom = Math.max(0, Math.min(maxZoom, Math.round(newZoom) - 1));
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
            return zoom;
        }
    }

    private Camera createCamera() throws IOException {
        int cameraId = getIdForFacing(mFacing);
        if (cameraId == -1) {
            throw new IOException("Could not find the requested camera.");
        }
        Camera camera;
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("Could not open the camera.", e);
        }
        try {
            Camera.Parameters parameters = camera.getParameters();

            Camera.Size previewSize = selectPreviewSize(parameters);
            if (previewSize == null) {
                throw new IOException("Could not find a suitable preview size.");
            }
            mPreviewSize = new Size(previewSize.width, previewSize.height);
            parameters.setPreviewSize(previewSize.width, previewSize.height);

            Camera.Size pictureSize = selectPictureSize(parameters, previewSize);
            if (pictureSize != null) {
                parameters.setPictureSize(pictureSize.width, pictureSize.height);
            }

            int[] fpsRange = selectFpsRange(parameters);
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX],
                        fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);

            setRotation(camera, parameters, cameraId);

            if (mFocusMode != null && contains(parameters.getSupportedFocusModes(), mFocusMode)) {
                parameters.setFocusMode(mFocusMode);
            }
            if (mFlashMode != null && contains(parameters.getSupportedFlashModes(), mFlashMode)) {
                parameters.setFlashMode(mFlashMode);
            }
            camera.setParameters(parameters);

            if (mLiveProcess) {
                camera.setPreviewCallbackWithBuffer((data, cam) -> mFrameProcessor.setNextFrame(data, cam));
                int bufferSize = previewSize.width * previewSize.height
                        * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
                // Two buffers: the camera fills one while the other waits for the detector.
                camera.addCallbackBuffer(new byte[bufferSize]);
                camera.addCallbackBuffer(new byte[bufferSize]);
            }
        } catch (IOException | RuntimeException e) {
            camera.release();
            throw e;
        }
        return camera;
    }

    private static int getIdForFacing(int facing) {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); ++i) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    private static boolean contains(@Nullable List<String> values, String value) {
        return values != null && values.contains(value);
    }

    private static float ratio(Camera.Size size) {
        return (float) size.width / (float) size.height;
    }

    private static boolean hasRatio(List<Camera.Size> sizes, float ratio) {
        for (Camera.Size size : sizes) {
            if (Math.abs(ratio(size) - ratio) < ASPECT_RATIO_TOLERANCE) {
                return true;
            }
        }
        return false;
    }

    /**
     * The supported preview size nearest to the requested one, counting only those with a picture
     * size of the same ratio when square ratios are asked for.
     */
    @Nullable
    private Camera.Size selectPreviewSize(Camera.Parameters parameters) {
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        Camera.Size best = null;
        int minDiff = Integer.MAX_VALUE;
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (mSquareRatiosOnly && (pictureSizes == null || !hasRatio(pictureSizes, ratio(size)))) {
                continue;
            }
            int diff = Math.abs(size.width - mRequestedPreviewWidth)
                    + Math.abs(size.height - mRequestedPreviewHeight);
            if (diff < minDiff) {
                best = size;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * The largest picture size whose longer side is within the maximum, of the preview's ratio
     * when square ratios are asked for; the smallest one when none is within the maximum.
     */
    @Nullable
    private Camera.Size selectPictureSize(Camera.Parameters parameters, Camera.Size previewSize) {
        List<Camera.Size> sizes = parameters.getSupportedPictureSizes();
        if (sizes == null) {
            return null;
        }
        Camera.Size largest = null;
        Camera.Size smallest = null;
        for (Camera.Size size : sizes) {
            if (mSquareRatiosOnly && Math.abs(ratio(size) - ratio(previewSize)) >= ASPECT_RATIO_TOLERANCE) {
                continue;
            }
            int area = size.width * size.height;
            if (smallest == null || area < smallest.width * smallest.height) {
                smallest = size;
            }
            if (Math.max(size.width, size.height) <= mMaxPictureSize
                    && (largest == null || area > largest.width * largest.height)) {
                largest = size;
            }
        }
        return largest != null ? largest : smallest;
    }

    /**
     * The supported fps range nearest to the requested rate, ranges in thousandths of a frame.
     */
    @Nullable
    private int[] selectFpsRange(Camera.Parameters parameters) {
        List<int[]> ranges = parameters.getSupportedPreviewFpsRange();
        if (ranges == null) {
            return null;
        }
        int desired = (int) (mRequestedFps * 1000.0f);
        int[] best = null;
        int minDiff = Integer.MAX_VALUE;
        for (int[] range : ranges) {
            int diff = Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                    + Math.abs(desired - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < minDiff) {
                best = range;
                minDiff = diff;
            }
        }
        return best;
    }

    /**
     * Turns the preview to the display's rotation and keeps the quarter turns the frames need.
     */
    private void setRotation(Camera camera, Camera.Parameters parameters, int cameraId) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int degrees = 0;
        if (windowManager != null) {
            switch (windowManager.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        }
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, cameraInfo);
        int angle;
        int displayAngle;
        if (cameraInfo.facing == CAMERA_FACING_FRONT) {
            angle = (cameraInfo.orientation + degrees) % 360;
            // The front camera's preview is mirrored.
            displayAngle = (360 - angle) % 360;
        } else {
            angle = (cameraInfo.orientation - degrees + 360) % 360;
            displayAngle = angle;
        }
        mRotation = angle / 90;
        camera.setDisplayOrientation(displayAngle);
        parameters.setRotation(angle);
    }

    /**
     * Hands preview frames to the detector on its own thread. Only the newest frame waits: one
     * arriving while another waits takes its place, and the older buffer goes back to the camera.
     */
    private class FrameProcessingRunnable implements Runnable {
        private final Object mLock = new Object();
        private boolean mActive = true;
        private byte[] mPendingFrame;
        private Camera mPendingCamera;

        void setNextFrame(byte[] data, Camera camera) {
            synchronized (mLock) {
                if (mPendingFrame != null) {
                    camera.addCallbackBuffer(mPendingFrame);
                }
                mPendingFrame = data;
                mPendingCamera = camera;
                mLock.notifyAll();
            }
        }

        void stop() {
            synchronized (mLock) {
                mActive = false;
                mLock.notifyAll();
            }
        }

        @Override
        public void run() {
            while (true) {
                byte[] data;
                Camera camera;
                synchronized (mLock) {
                    while (mActive && mPendingFrame == null) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                    if (!mActive) {
                        return;
                    }
                    data = mPendingFrame;
                    camera = mPendingCamera;
                    mPendingFrame = null;
                }
                try {
                    Bitmap bitmap = toBitmap(data);
                    mDetector.receiveFrame(
                            new Frame.Builder().setBitmap(bitmap).setRotation(mRotation).build());
                } catch (RuntimeException e) {
                    Timber.e(e, "Exception thrown from the detector");
                } finally {
                    camera.addCallbackBuffer(data);
                }
            }
        }

        /**
         * Turns an NV21 preview frame (a full-size luma plane followed by interleaved V and U at
         * half size) into an ARGB bitmap, with the BT.601 video-range formulas.
         */
        private Bitmap toBitmap(byte[] nv21) {
            int width = mPreviewSize.getWidth();
            int height = mPreviewSize.getHeight();
            int frameSize = width * height;
            int[] argb = new int[frameSize];
            for (int j = 0; j < height; j++) {
                int uvRow = frameSize + (j >> 1) * width;
                for (int i = 0; i < width; i++) {
                    int y = Math.max(0, (nv21[j * width + i] & 0xff) - 16);
                    int uvIndex = uvRow + (i & ~1);
                    int v = (nv21[uvIndex] & 0xff) - 128;
                    int u = (nv21[uvIndex + 1] & 0xff) - 128;
                    int y1192 = 1192 * y;
                    int r = clamp(y1192 + 1634 * v);
                    int g = clamp(y1192 - 833 * v - 400 * u);
                    int b = clamp(y1192 + 2066 * u);
                    argb[j * width + i] = 0xff000000 | ((r << 6) & 0xff0000)
                            | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
                }
            }
            return Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888);
        }

        private int clamp(int value) {
            return Math.max(0, Math.min(262143, value));
        }
    }
}
