package com.cynelin.api.converter;

import b.ab;
import b.v;

public class TextRequestConverter<T> implements d.e<T, ab> {

    static final TextRequestConverter<Object> INSTANCE = new TextRequestConverter<>();

    private TextRequestConverter() {
    }

    private static final v MEDIA_TYPE = v.a("text/plain; charset=UTF-8");

    @Override public ab convert(T value) {
        // String.valueOf gives "42" for 42 and the text "null" for a null value.
        return ab.a(MEDIA_TYPE, String.valueOf(value));
    }

}
