package gr.cyvarix.externalServices.alert.callbacks;

/**
 * Callback interface for network requests to post price alerts to the backend.
 */
public interface CreatePriceAlertCallback {
    /**
     * The call has succeeded.
     */
    void onSuccess();

    /**
     * The call has failed.
     */
    void onError(int errorCode, String errorMessage);
}
