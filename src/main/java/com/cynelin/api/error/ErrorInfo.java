package com.cynelin.api.error;

/**
 * A failed request: the cause, a numeric code (the API's own code, an HTTP status or one of
 * ErrorMapper's negative codes) and the text to show.
 */
public class ErrorInfo extends Throwable {
    public int code;
    public String message;

    public ErrorInfo(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }
}
