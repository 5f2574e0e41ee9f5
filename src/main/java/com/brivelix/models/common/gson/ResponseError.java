package com.brivelix.models.common.gson;

/**
 * The error that the user API's response data carry ("responseError"): a code and a message.
 */
public class ResponseError extends BaseError {
}
