/*
 * An unchecked exception for a failed Custom Tabs launch that keeps the URL for the caller.
 */
package gr.cyvarix.tools.customtabs.exception;

public class CustomTabsException extends RuntimeException {

    private String url;

    public CustomTabsException(String message, String url) {
        super(message);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
