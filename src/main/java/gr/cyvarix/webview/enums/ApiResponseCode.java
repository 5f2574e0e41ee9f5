/*
 * Maps the web session API's numeric response codes to named constants, grouped into generic,
 * basket, basket item, transport and flight ranges. Each constant carries its wire value, read
 * through getValue. returnEnumForValue performs the reverse lookup from a received integer back to
 * a constant, so parsed responses can be compared by constant rather than by number.
 */
package gr.cyvarix.webview.enums;

/**
 * Enum for Web Session API Codes.
 * All Response Codes and their values.
 */

public enum ApiResponseCode {

    /* Generic & System Response Codes */
    VALIDATION_ERROR(300),
    /**
     * Declaration order is not numeric order here, so ordinal() must not stand in for getValue().
     */
    SESSION_EXPIRED(440),
    AUTHENTICATION_REQUIRED(401),
    GENERAL_SYSTEM_ERROR(500),
    INVALID_REQUEST(400),

    /* Basket Response Codes */
    EMPTY_BASKET_ID(10300),
    INVALID_BASKET_ID(10310),

    /* Basket Item Response Codes */
    EMPTY_BASKET_ITEM_ID(11000),
    INVALID_BASKET_ITEM_ID(11010),
    INVALID_BASKET_ITEM_TYPE(11020),

    /* Transport Response Codes */
    MISSING_TRANSPORTATION(11500),
    INVALID_TRANSPORT_ITEM_ACTION(11510),

    /* Flight Response Codes */
    PREBOOK_REQUIRED(11600),
    INVALID_FLIGHT_ITEM_ACTION(11601),
    INVALID_RESULT_GROUP_ID(11602),
    INVALID_RESULT_GROUP_OB_ID(11603),
    INVALID_RESULT_GROUP_IB_ID(11604),
    EMPTY_SEARCH_ID(11605),
    FLIGHT_PREBOOK_ERROR_FARE(11606),
    FLIGHT_PREBOOK_ERROR_TIME(11607),
    ALREADY_BOOKED(11608),
    BOOKING_TIME_EXCEEDED(11609),
    INVALID_HIGHLIGHT_ID(11610),

    /* Unknown Error */
    UNKNOWN_ERROR(99999);

    /**
     * The numeric code as sent by the API; every constant's value is distinct, so the reverse
     * lookup below is one-to-one.
     */
    private final int value;

    ApiResponseCode(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    /**
     * Reverse lookup by an explicit switch rather than by scanning values(), so each new constant
     * needs a matching case here; without one, its number falls through and comes back as
     * UNKNOWN_ERROR. For example, 11606 yields FLIGHT_PREBOOK_ERROR_FARE, while 12345 yields
     * UNKNOWN_ERROR.
     */
    public static ApiResponseCode returnEnumForValue(int value) {
        ApiResponseCode responseCodeEnum = ApiResponseCode.UNKNOWN_ERROR; // Set Default Code to "unknown error"

        // No default branch is needed because the initial assignment already covers every
        // unmatched value, including 99999 itself, which has no case of its own.
        switch(value) {
            case 300:
                responseCodeEnum = VALIDATION_ERROR;
                break;

            case 440:
                responseCodeEnum = SESSION_EXPIRED;
                break;

            case 401:
                responseCodeEnum = AUTHENTICATION_REQUIRED;
                break;

            case 500:
                responseCodeEnum = GENERAL_SYSTEM_ERROR;
                break;

            case 400:
                responseCodeEnum = INVALID_REQUEST;
                break;

            case 10300:
                responseCodeEnum = EMPTY_BASKET_ID;
                break;

            case 10310:
                responseCodeEnum = INVALID_BASKET_ID;
                break;

            case 11000:
                responseCodeEnum = EMPTY_BASKET_ITEM_ID;
                break;

            case 11010:
                responseCodeEnum = INVALID_BASKET_ITEM_ID;
                break;

            case 11020:
                responseCodeEnum = INVALID_BASKET_ITEM_TYPE;
                break;

            case 11500:
                responseCodeEnum = MISSING_TRANSPORTATION;
                break;

            case 11510:
                responseCodeEnum = INVALID_TRANSPORT_ITEM_ACTION;
                break;

            case 11600:
                responseCodeEnum = PREBOOK_REQUIRED;
                break;

            // Flight codes run consecutively from 11600 to 11610, unlike the other groups, which
            // step by 10.
            case 11601:
                responseCodeEnum = INVALID_FLIGHT_ITEM_ACTION;
                break;

            case 11602:
                responseCodeEnum = INVALID_RESULT_GROUP_ID;
                break;

            case 11603:
                responseCodeEnum = INVALID_RESULT_GROUP_OB_ID;
                break;

            case 11604:
                responseCodeEnum = INVALID_RESULT_GROUP_IB_ID;
                break;

            case 11605:
                responseCodeEnum = EMPTY_SEARCH_ID;
                break;

            case 11606:
                responseCodeEnum = FLIGHT_PREBOOK_ERROR_FARE;
                break;

            case 11607:
                responseCodeEnum = FLIGHT_PREBOOK_ERROR_TIME;
                break;

            case 11608:
                responseCodeEnum = ALREADY_BOOKED;
                break;

            case 11609:
                responseCodeEnum = BOOKING_TIME_EXCEEDED;
                break;

            case 11610:
                responseCodeEnum = INVALID_HIGHLIGHT_ID;
                break;
        }

        // Never null for any int input.
        return responseCodeEnum;
    }

}
