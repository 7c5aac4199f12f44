package com.cynelin.api.converter;

import b.a.e.o;
import b.ad;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;

/**
 * Holder for per-type converters; each parses the string from value.e() with the matching valueOf.
 */
public class ScalarConverters {


    static final ScalarConverters INSTANCE = new ScalarConverters();

    private ScalarConverters() {
    }

    static final class ShortConverter implements d.e<ad, Short> {
        static final ShortConverter INSTANCE = new ShortConverter();

        @Override public Short convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Throws NumberFormatException outside -32768..32767, for example on "40000".
            return Short.valueOf(value.e());
        }

    }

    static final class LongConverter implements d.e<ad, Long> {

        static final LongConverter INSTANCE = new LongConverter();

        @Override public Long convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Accepts only an optional sign and digits; whitespace or a decimal point throws
            // NumberFormatException.
            return Long.valueOf(value.e());
        }

    }

    static final class IntegerConverter implements d.e<ad, Integer> {
        static final IntegerConverter INSTANCE = new IntegerConverter();

        @Override public Integer convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // No trimming is done, so "42\n" throws NumberFormatException.
            return Integer.valueOf(value.e());
        }

    }

    static final class FloatConverter implements d.e<ad, Float> {
        static final FloatConverter INSTANCE = new FloatConverter();

        @Override public Float convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Surrounding whitespace is trimmed, so " 1.5\n" parses to 1.5.
            return Float.valueOf(value.e());
        }

    }

    static final class DoubleConverter implements d.e<ad, Double> {

        static final DoubleConverter INSTANCE = new DoubleConverter();

        @Override public Double convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Also accepts exponent forms, so "1e3" gives 1000.0.
            return Double.valueOf(value.e());
        }

    }

    static final class CharacterConverter implements d.e<ad, Character> {

        static final CharacterConverter INSTANCE = new CharacterConverter();

        @Override public  Character convert(ad value) throws IOException {
            String body = value.e();
            // Exactly one character is required; an empty body or "ab" throws IOException.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was "+ body.length());
            }
            return body.charAt(0);
        }
    }

    static final class ByteConverter implements d.e<ad, Byte> {
        static final ByteConverter INSTANCE = new ByteConverter();

        @Override public Byte convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Range is -128..127; "200" throws NumberFormatException.
            return Byte.valueOf(value.e());
        }

    }

    static final class BooleanConverter implements d.e<ad, Boolean> {

        static final BooleanConverter INSTANCE = new BooleanConverter();

        @Override public Boolean convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // True only for "true" in any letter case; "1", "yes" or an empty body give false,
            // never an error.
            return Boolean.valueOf(value.e());
        }


    }


    static final class StringConverter implements d.e<ad, String> {


        static final StringConverter INSTANCE = new StringConverter();

        @Override public String convert(ad value) throws o, EOFException, InterruptedIOException, ProtocolException {
            // Returned as is, with no trimming.
            return value.e();
        }


    }

}
