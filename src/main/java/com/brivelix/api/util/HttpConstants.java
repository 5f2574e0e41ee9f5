package com.brivelix.api.util;

/**
 * HTTP constants shared by the API layer and the app's web views.
 */
public final class HttpConstants {

    private HttpConstants() {
    }

    /**
     * Implemented by classes that build custom HTTP request headers, such as the booking engine
     * web view fragments.
     */
    public interface Headers {
    }
}
