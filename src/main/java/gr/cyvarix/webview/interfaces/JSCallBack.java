package gr.cyvarix.webview.interfaces;

/**
 * Interface used for Callback.
 * Provides functionality to connect JS scripts with application methods.
 */

public interface JSCallBack {

    public void updateFlightLTVOfWebView (String urlValue);

    public void updateOnlineCheckinOfWebView (String sessionId);

    /**
     * This method and the next receive pass-through data as a raw JSON string, which implementers
     * parse themselves.
     */
    public void updateBookingProcessStepOfWebView (String passThroughDataJson);

    public void handleApiFailureResponseOfWebView (String passThroughDataJson);

}
