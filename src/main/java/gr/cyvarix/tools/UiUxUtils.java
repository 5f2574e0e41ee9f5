/*
 * Helpers for screen size in pixels, dp-to-pixel conversion, toasts, a tooltip-style toast placed
 * under a toolbar item, and activity transition animations. The toast helpers post to the main
 * looper, so any thread can call them. They check the context only when the post runs, and a
 * failure to show the toast is logged through Utils.logCrashlytics instead of being thrown. The
 * start and end transitions swap their animation pairs according to Utils.isRTL, so the slide
 * direction follows the layout direction.
 */
package gr.cyvarix.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import gr.cyvarix.activities.R;
import gr.cyvarix.commons.Constants;

import java.util.HashMap;

public class UiUxUtils implements Constants {
    /**
     * getSize fills the Point with the default display's width and height in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size.y;
    }

    public static int convertDpUnitsToPixels(Context context, int dp) {
        // applyDimension returns a float and the cast truncates it; 4 dp at density 2.625 gives
        // 10.5 and then 10 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());


    }

    public static void showToast(Context context, int resId, boolean lengthLong) {
        // Posting to the main looper lets background threads request a toast. The null check runs
        // when the post executes, not at call time.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context != null) {
                try {
                    Toast.makeText(context, resId, (lengthLong) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    // String.valueOf turns a null message into "null", so length() cannot fail.
                    // Text of 100 or more characters is cut to its first 99; a 150-character
                    // message is logged as 99 characters.
                    Utils.logCrashlytics("Show Toast failed", new HashMap<String, String>() {{
                        put("error", String.valueOf(exception.getMessage()).length() >= 100 ? String.valueOf(exception.getMessage()).substring(0, 99) : String.valueOf(exception.getMessage()));
                        put("description", String.valueOf(exception.getLocalizedMessage()).length() >= 100 ? String.valueOf(exception.getLocalizedMessage()).substring(0, 99) : String.valueOf(exception.getLocalizedMessage()));
                    }});
                }
            }
        });
    }

    public static void showToast(Context context, String message, boolean lengthLong) {
        // Same flow as the resource-id overload, but with literal text.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context != null) {
                try {
                    Toast.makeText(context, message, (lengthLong) ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } catch (Exception exception) {
                    Utils.logCrashlytics("Show Toast failed", new HashMap<String, String>() {{
                        put("error", String.valueOf(exception.getMessage()).length() >= 100 ? String.valueOf(exception.getMessage()).substring(0, 99) : String.valueOf(exception.getMessage()));
                        put("description", String.valueOf(exception.getLocalizedMessage()).length() >= 100 ? String.valueOf(exception.getLocalizedMessage()).substring(0, 99) : String.valueOf(exception.getLocalizedMessage()));
                    }});
                }
            }
        });

    }


    /**
     * A null or empty text shows nothing.
     */
    public static void showTooltipForActionBarItems(String toolTipText, View view, Context context) {
        if (!TextUtils.isEmpty(toolTipText)) {
            final int toastOffset = 24;
            final int toastYoffset = 4;


            //Compute the size and position of the view which triggered this tooltip
            int[] coords = new int[2];
            view.getLocationInWindow(coords);

            final Toast toast = Toast.makeText(context, toolTipText, Toast.LENGTH_SHORT);


            //Compute the height of the app toolbar
            TypedValue tv = new TypedValue();
            // A fallback used only when the theme does not resolve actionBarSize: twice the view's
            // y position in the window.
            int actionBarHeight = coords[1] * 2;

            if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }

            //Show toast
            toast.setGravity(Gravity.TOP | Gravity.START, coords[0] - ((toolTipText.length() / 2) * toastOffset),
                    actionBarHeight + convertDpUnitsToPixels(context, toastYoffset));
            toast.show();
        }


    }

    public static void changeBackgroundDrawable(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    private static void logToastException(Exception e){
        Utils.logCrashlytics("Show Toast failed", new HashMap<String, String>() {{
            put("error", e.getMessage().length() >= 100 ? e.getMessage().substring(0, 99) : e.getMessage());
            put("description", e.getLocalizedMessage().length() >= 100 ? e.getLocalizedMessage().substring(0, 99) : e.getLocalizedMessage());
        }});
    }

    public static void setStartActivityAnimation(Activity context) {
        // Right-to-left layouts get the mirrored enter/exit pair, so the slide direction follows
        // the reading direction.
        if(!Utils.isRTL(context)) {
            context.overridePendingTransition(R.anim.right_to_left_enter, R.anim.left_to_right_exit);
        } else {
            context.overridePendingTransition(R.anim.left_to_right_enter, R.anim.right_to_left_exit);
        }
    }

    /**
     * Uses the opposite pair to setStartActivityAnimation for each direction, so closing reverses
     * the opening slide.
     */
    public static void setEndActivityAnimation(Activity context) {
        if(!Utils.isRTL(context)) {
            context.overridePendingTransition(R.anim.left_to_right_enter, R.anim.right_to_left_exit);
        } else {
            context.overridePendingTransition(R.anim.right_to_left_enter, R.anim.left_to_right_exit);
        }

    }

    public static void setStartForModalActivityAnimation(Activity context) {
        // No RTL check here: the new activity enters from the bottom and the leaving one uses
        // no_anim.
        context.overridePendingTransition(R.anim.enter_bottom_top, R.anim.no_anim);
    }
}
