package gr.cyvarix.contracts.abstracts;

import android.support.annotation.StringRes;

/**
 * <b> all views must implement to use basic methods </b>
 */
public interface BaseView {

    /**
     * @param message message to be displayed
     * @param isLong     boolean that shows if toast is Long or Short
     */
    void showToast(String message, boolean isLong);

    /**
     * @param messageStringRes Resource id string of message to be displayed
     * @param isLong     boolean that shows if toast is Long or Short
     */
    void showToast(@StringRes int messageStringRes, boolean isLong);

}
