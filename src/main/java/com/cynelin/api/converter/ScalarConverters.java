/*
 * Groups the response converters that ConverterFactory uses for String and scalar return types.
 * Each converter reads the whole body once with value.string(), which OkHttp decodes as text and
 * then closes, and turns it into one value. Parse failures from valueOf are NumberFormatException,
 * an unchecked exception, rather than IOException.
 */
package com.cynelin.api.converter;

import okhttp3.ResponseBody;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Holder for per-type converters; each parses the string from value.string() with the matching valueOf.
 */
public class ScalarConverters {


    /**
     * The holder cannot be built elsewhere because its constructor is private; only the nested
     * converters' INSTANCE fields are used by ConverterFactory.
     */
    static final ScalarConverters INSTANCE = new ScalarConverters();

    private ScalarConverters() {
    }

    static final class ShortConverter implements retrofit2.Converter<ResponseBody, Short> {
        static final ShortConverter INSTANCE = new ShortConverter();

        @Override public Short convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // A value outside the short range fails. For example, "40000" throws
            // NumberFormatException, as does an empty body or one with surrounding spaces.
            return Short.valueOf(value.string());
        }

    }

    static final class LongConverter implements retrofit2.Converter<ResponseBody, Long> {

        static final LongConverter INSTANCE = new LongConverter();

        @Override public Long convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            return Long.valueOf(value.string());
        }

    }

    static final class IntegerConverter implements retrofit2.Converter<ResponseBody, Integer> {
        static final IntegerConverter INSTANCE = new IntegerConverter();

        @Override public Integer convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // Integer.valueOf does not trim, so a body of "12\n" throws NumberFormatException
            // rather than yielding 12.
            return Integer.valueOf(value.string());
        }

    }

    static final class FloatConverter implements retrofit2.Converter<ResponseBody, Float> {
        static final FloatConverter INSTANCE = new FloatConverter();

        @Override public Float convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // Unlike the integer converters, Float.valueOf ignores leading and trailing
            // whitespace, so " 1.5\n" parses to 1.5.
            return Float.valueOf(value.string());
        }

    }

    static final class DoubleConverter implements retrofit2.Converter<ResponseBody, Double> {

        static final DoubleConverter INSTANCE = new DoubleConverter();

        @Override public Double convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            return Double.valueOf(value.string());
        }

    }

    static final class CharacterConverter implements retrofit2.Converter<ResponseBody, Character> {

        static final CharacterConverter INSTANCE = new CharacterConverter();

        /**
         * Checks the length explicitly, because charAt alone would silently drop extra characters.
         * A body "ab" fails with length 2, and an empty body fails with length 0.
         */
        @Override public  Character convert(ResponseBody value) throws IOException {
            String body = value.string();
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "+ body.length());
            }
            return body.charAt(0);
        }
    }

    static final class ByteConverter implements retrofit2.Converter<ResponseBody, Byte> {
        static final ByteConverter INSTANCE = new ByteConverter();

        @Override public Byte convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // The range is -128 to 127, so "200" throws NumberFormatException.
            return Byte.valueOf(value.string());
        }

    }

    static final class BooleanConverter implements retrofit2.Converter<ResponseBody, Boolean> {

        static final BooleanConverter INSTANCE = new BooleanConverter();

        @Override public Boolean convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // This conversion never fails. Only "true" in any letter case gives true, and any
            // other text, including "1", "yes" or an empty body, gives false.
            return Boolean.valueOf(value.string());
        }


    }


    static final class StringConverter implements retrofit2.Converter<ResponseBody, String> {


        static final StringConverter INSTANCE = new StringConverter();

        @Override public String convert(ResponseBody value) throws IOException, EOFException, InterruptedIOException, ProtocolException {
            // Returns the body text as is, including an empty string for an empty body.
            return value.string();
        }


    }

}
