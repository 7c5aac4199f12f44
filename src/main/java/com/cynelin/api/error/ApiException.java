/*
 * Unchecked error carrying a numeric code and text, which ErrorMapper copies into ErrorInfo.
 */
package com.cynelin.api.error;

public class ApiException extends RuntimeException {
    public int code;
    public String message;

    public ApiException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
