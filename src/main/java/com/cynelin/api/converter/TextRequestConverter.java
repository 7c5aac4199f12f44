/*
 * Sends any value as a UTF-8 text/plain body of its String.valueOf form; a null value becomes the
 * four characters "null".
 */
package com.cynelin.api.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TextRequestConverter<T> implements retrofit2.Converter<T, RequestBody> {

    /**
     * One untyped instance serves every scalar type, because convert only calls String.valueOf.
     */
    static final TextRequestConverter<Object> INSTANCE = new TextRequestConverter<>();

    private TextRequestConverter() {
    }

    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain; charset=UTF-8");

    @Override public RequestBody convert(T value) {
        return RequestBody.create(MEDIA_TYPE, String.valueOf(value));
    }

}
