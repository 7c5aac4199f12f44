/*
 * Turns a RawRequest into an application/octet-stream request body holding its bytes unchanged;
 * ConverterFactory hands out the shared INSTANCE.
 */
package com.cynelin.api.converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.cynelin.api.model.RawRequest;

public class BinaryRequestConverter implements retrofit2.Converter<RawRequest, RequestBody> {

    static final BinaryRequestConverter INSTANCE = new BinaryRequestConverter();

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    @Override public RequestBody convert(RawRequest value) {
        return RequestBody.create(MEDIA_TYPE, value.getData());
    }

}
