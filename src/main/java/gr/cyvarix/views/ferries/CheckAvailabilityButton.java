/*
 * Gives a button two looks chosen at run time. setMode swaps the background drawable and the text
 * colour state list between an alternative style and the regular search style, each resolved
 * through ContextCompat against the button's own context.
 */
package gr.cyvarix.views.ferries;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import gr.cyvarix.activities.R;

public class CheckAvailabilityButton extends AppCompatButton {
    public CheckAvailabilityButton(Context context) {
        super(context);
    }

    public CheckAvailabilityButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckAvailabilityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Mode 0 applies the alternative search-button resources and mode 1 the regular ones; any
     * other value leaves the current background and text colours unchanged.
     */
    public void setMode(int type) {
        switch (type) {
            case 0: {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.search_button_alternative));
                setTextColor(ContextCompat.getColorStateList(getContext(), R.color.search_button_alternative_text_style));
                break;
            }
            case 1: {
                setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.search_button));
                setTextColor(ContextCompat.getColorStateList(getContext(), R.color.search_button_text_style));
                break;
            }
        }
    }
}
