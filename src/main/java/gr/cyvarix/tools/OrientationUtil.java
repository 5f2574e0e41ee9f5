/*
 * Tracks the device's physical orientation from the accelerometer and magnetometer, separately
 * from how the window is rotated. The listener keeps the latest reading from each sensor. Once
 * both exist, it builds a rotation matrix, turns pitch and roll into rounded degrees, averages
 * them in small buffers and reclassifies the orientation. Callers construct it, which fails
 * without both sensors, then call registerListeners and later unregisterListeners. They read
 * getOrientation, or compare it with the window configuration through isWindowRotationDifferent.
 * The orientation passed to the constructor is the starting state that the classification compares
 * against.
 */
package gr.cyvarix.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public final class OrientationUtil {

    @IntDef({LANDSCAPE, LANDSCAPE_REVERSE, PORTRAIT, PORTRAIT_REVERSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    /**
     * Distinct ints checked at compile time through the Orientation annotation; only their
     * identity matters in this class.
     */
    public static final int LANDSCAPE = 1;
    public static final int LANDSCAPE_REVERSE = 3;
    public static final int PORTRAIT = 6;
    public static final int PORTRAIT_REVERSE = 8;

    private final WeakReference<Context> mContext;
    public float[] mGravity;
    public float[] mGeomagnetic;
    /**
     * Length of the averaging window; pitches and rolls are sized from it when the instance is
     * created, so they must be resized if it changes. With 1, each average is simply the latest
     * reading.
     */
    private int smoothness = 1;
    private float averagePitch = 0, averageRoll = 0;
    private @Orientation
    int orientation = PORTRAIT;
    private SensorManager sManager;
    private float[] pitches = new float[smoothness], rolls = new float[smoothness];
    private SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mGravity = event.values;
            }
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mGeomagnetic = event.values;
            }

            // Nothing is computed until both sensors have reported at least once; a failed
            // rotation matrix leaves the previous orientation in place.
            if (mGravity != null && mGeomagnetic != null) {
                float R[] = new float[9];
                float I[] = new float[9];
                boolean success = SensorManager.getRotationMatrix(R, I, mGravity, mGeomagnetic);
                if (success) {
                    float orientation[] = new float[3];
                    SensorManager.getOrientation(R, orientation);
                    // Index 1 of getOrientation's output is pitch and index 2 is roll, both in
                    // radians before addValue converts them.
                    averagePitch = addValue(orientation[1], pitches);
                    averageRoll = addValue(orientation[2], rolls);
                    OrientationUtil.this.orientation = calculateOrientation();
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {}
    };

    /**
     * Throws when either sensor is missing, so a constructed instance always has both to register.
     */
    public OrientationUtil(Context context, @Orientation int orientation) throws UnsupportedOperationException {
        this.orientation = orientation;
        sManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mContext = new WeakReference<>(context);
        if (!hasAvailableSensors())
            throw new UnsupportedOperationException("No sensors available to retrieve orientation information.");
    }

    /**
     * The same listener is registered for both sensors, which lets unregisterListeners remove it
     * from all of them in one call.
     */
    public void registerListeners() {
        if (sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null)
            sManager.registerListener(getEventListener(), sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        if (sManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null)
            sManager.registerListener(getEventListener(), sManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void unregisterListeners() {
        sManager.unregisterListener(getEventListener());
    }

    /**
     * Shifts the buffer left by one, writes the new value in the last slot and returns the mean.
     * Example with smoothness 3: [10, 20, 30] plus a reading that rounds to 40 degrees becomes
     * [20, 30, 40] and returns 30. Synchronized on the instance, the same lock getOrientation
     * uses.
     */
    private synchronized float addValue(float value, float[] curSet) {
        float ret = 0;
        value = (float) Math.round(Math.toDegrees(value));
        for (int i = 1; i < smoothness; i++) {
            curSet[i - 1] = curSet[i];
            ret += curSet[i];
        }
        curSet[smoothness - 1] = value;
        ret += value;
        ret /= smoothness;
        return ret;
    }

    /**
     * Hysteresis: while in a portrait state with roll inside (-30, 30), it stays portrait and only
     * the sign of pitch picks normal or reverse. Otherwise a pitch of at least 30 degrees either
     * way means portrait, and below that the sign of roll picks landscape. Example: from LANDSCAPE
     * with pitch -10 and roll 40, the pitch test fails and positive roll gives LANDSCAPE_REVERSE.
     */
    private int calculateOrientation() {
        if ((orientation == PORTRAIT || orientation == PORTRAIT_REVERSE) && (averageRoll > -30 && averageRoll < 30)) {
            if (averagePitch > 0)
                return PORTRAIT_REVERSE;
            else
                return PORTRAIT;
        } else {
            if (Math.abs(averagePitch) >= 30) {
                if (averagePitch > 0)
                    return PORTRAIT_REVERSE;
                else
                    return PORTRAIT;
            } else {
                if (averageRoll > 0)
                    return LANDSCAPE_REVERSE;
                else
                    return LANDSCAPE;
            }
        }
    }

    /**
     * True when the configuration says portrait but the sensors say landscape, or the other way
     * round; any other configuration value gives false.
     */
    public boolean isWindowRotationDifferent() {
        int orientation = mContext.get().getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT && (getOrientation() != PORTRAIT && getOrientation() != PORTRAIT_REVERSE) || orientation == Configuration.ORIENTATION_LANDSCAPE && (getOrientation() != LANDSCAPE && getOrientation() != LANDSCAPE_REVERSE);
    }

    public SensorEventListener getEventListener() {
        return sensorEventListener;
    }

    public synchronized
    @Orientation
    int getOrientation() {
        return orientation;
    }

    public boolean hasAvailableSensors() {
        return sManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null && sManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
    }

    /**
     * True once both sensors have reported at least once; before that getOrientation still returns
     * the constructor's value.
     */
    public synchronized boolean hasValidResult() {
        return mGravity != null && mGeomagnetic != null;
    }
}
