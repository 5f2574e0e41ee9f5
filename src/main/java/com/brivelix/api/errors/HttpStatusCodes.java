/*
 * Holds HTTP status code constants and static predicates that classify failures from Retrofit
 * calls. The Throwable checks treat HTTP errors as retrofit2.HttpException and compare their
 * status code, and they match network failures against a fixed set of java.net exception types.
 * The remaining checks take a plain status code.
 */
package com.brivelix.api.errors;

import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.HttpException;

public class HttpStatusCodes {

    //region HTTP status codes.
    public static final int OK = 200;

    /**
     * Derived as 200 + 1 = 201.
     */
    public static final int CREATED = OK + 1;

    /**
     * Derived as 200 + 4 = 204.
     */
    public static final int NO_CONTENT = OK + 4;

    /**
     * Derived as 200 + 100 = 300, which serves as the exclusive upper bound in isSuccess.
     */
    public static final int MULTIPLE_CHOICES = HttpStatusCodes.OK + 100;

    public static final int FORBIDDEN = 403;

    /**
     * Derived as 403 - 2 = 401.
     */
    public static final int UNAUTHORIZED = FORBIDDEN - 2;

    /**
     * Derived as 401 + 3 = 404.
     */
    public static final int NOT_FOUND = UNAUTHORIZED + 3;

    public static final int UNPROCESSABLE_ENTITY = 422;

    public static final int SERVER_ERROR = 500;

    /**
     * Derived as 500 + 2 = 502.
     */
    public static final int BAD_GATEWAY = SERVER_ERROR + 2;

    /**
     * Derived as 500 + 3 = 503.
     */
    public static final int SERVICE_UNAVAILABLE = SERVER_ERROR + 3;
    //endregion

    //region Predicates.
    public static boolean isHttpStatusCode(final Throwable throwable, final int httpStatusCode) {
        // The type check runs first, so the cast cannot fail. A null or any other exception type
        // returns false.
        return isHttpError(throwable) &&
                ((HttpException) throwable).code() == httpStatusCode;
    }

    public static boolean isUnauthorized(final Throwable throwable) {
        return isHttpStatusCode(throwable, UNAUTHORIZED);
    }

    public static boolean isConnectionError(final Throwable throwable) {
        // Matching uses instanceof, so subclasses of the listed types also count and null returns
        // false. An HttpException is not in the list, so an error reply from the server never
        // counts as a connection error.
        return throwable instanceof ConnectException ||
                throwable instanceof NoRouteToHostException ||
                throwable instanceof PortUnreachableException ||
                throwable instanceof ProtocolException ||
                throwable instanceof SocketException ||
                throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException ||
                throwable instanceof UnknownServiceException;
    }

    public static boolean isHttpError(final Throwable throwable) {
        return throwable instanceof HttpException;
    }

    /**
     * Only 301, 302 and 303 count; any other 3xx code, such as 307, returns false.
     */
    public static boolean isRedirection(int httpStatusCode) {
        return httpStatusCode == 302 || // Found.
                httpStatusCode == 301 || // Moved Permanently.
                httpStatusCode == 303; // See Other
    }

    public static boolean isSuccess(int httpStatusCode) {
        // Accepts 200 through 299: 204 passes, and 300 fails because the upper bound is exclusive.
        return httpStatusCode >= OK && httpStatusCode < MULTIPLE_CHOICES;
    }
    //endregion
}
