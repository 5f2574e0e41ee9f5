package gr.cyvarix.activities.interfaces;

/**
 * Actions a screen takes on the first run of the app.
 */
public interface FirstRunActions {

    /**
     * Lets the user pick a market when none has been chosen yet.
     */
    void showFirstTimeMarketSelector();
}
