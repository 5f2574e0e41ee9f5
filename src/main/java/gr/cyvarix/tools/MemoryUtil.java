package gr.cyvarix.tools;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Sorts the device by its total RAM, in megabytes, against two limits: below the low limit it is
 * a low memory device, below the high limit a medium one, otherwise a high one.
 */
public class MemoryUtil {

    public static final int PROFILE_UNKNOWN = -1;
    public static final int PROFILE_HIGH = 0;
    public static final int PROFILE_MEDIUM = 1;
    public static final int PROFILE_LOW = 2;

    private static final double BYTES_PER_MEGABYTE = 1024d * 1024d;

    private final Context context;
    private final double lowLimitMb;
    private final double highLimitMb;

    public MemoryUtil(Context context, double lowLimitMb, double highLimitMb) {
        this.context = context;
        this.lowLimitMb = lowLimitMb;
        this.highLimitMb = highLimitMb;
    }

    /**
     * 0 = high, 1 = medium, 2 = low, -1 when the total memory cannot be read.
     */
    public int profile() {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return PROFILE_UNKNOWN;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        if (memoryInfo.totalMem <= 0) {
            return PROFILE_UNKNOWN;
        }
        double totalMb = memoryInfo.totalMem / BYTES_PER_MEGABYTE;
        if (totalMb < lowLimitMb) {
            return PROFILE_LOW;
        } else if (totalMb < highLimitMb) {
            return PROFILE_MEDIUM;
        }
        return PROFILE_HIGH;
    }
}
