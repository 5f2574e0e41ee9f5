/*
 * A text input field that reports it is not a text editor, so focusing it does not bring up the
 * soft keyboard, while it still shows its text.
 */
package gr.cyvarix.views.ferries;

import android.content.Context;
import android.support.design.widget.TextInputEditText;
import android.util.AttributeSet;

public class NoImeEditText extends TextInputEditText {
    public NoImeEditText(Context context) {
        super(context);
    }

    public NoImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return false;
    }
}
