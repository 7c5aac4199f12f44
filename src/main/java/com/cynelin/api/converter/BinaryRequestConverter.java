package com.cynelin.api.converter;

import b.ab;
import b.v;

import com.cynelin.api.model.RawRequest;

public class BinaryRequestConverter implements d.e<RawRequest, ab> {

    static final BinaryRequestConverter INSTANCE = new BinaryRequestConverter();

    private static final v MEDIA_TYPE = v.a("application/octet-stream");

    /**
     * Sends the bytes unchanged as application/octet-stream; an empty array yields an empty body.
     */
    @Override public ab convert(RawRequest value) {
        return ab.a(MEDIA_TYPE, value.getData());
    }

}
