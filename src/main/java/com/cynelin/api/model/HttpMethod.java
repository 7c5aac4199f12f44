/*
 * The three request kinds, whose toString returns each constant's fixed label.
 */
package com.cynelin.api.model;

public enum HttpMethod {

    GET("GET"),POST("POST"),POST_ENCRY("POST_ENCRY");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }


    @Override
    public String toString() {
        return value;
    }
}
