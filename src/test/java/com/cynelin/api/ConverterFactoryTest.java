/*
 * Checks the ConverterFactory rules: read feeds a text/plain body to the response converter for a
 * type, write turns a value into a request body, and the test covers scalars, strings, failing
 * input, an unsupported type and RawRequest.
 */
package com.cynelin.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cynelin.api.converter.ConverterFactory;
import com.cynelin.api.model.RawRequest;

import org.junit.Test;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import retrofit2.Converter;

/**
 * The converter rules that every request rests on.
 */
public class ConverterFactoryTest {

    private final ConverterFactory factory = ConverterFactory.create();

    private Object read(Type type, String body) throws IOException {
        @SuppressWarnings("unchecked")
        Converter<ResponseBody, Object> converter = (Converter<ResponseBody, Object>) factory.responseBodyConverter(type, new Annotation[0], null);
        return converter.convert(ResponseBody.create(MediaType.parse("text/plain"), body));
    }

    @SuppressWarnings("unchecked")
    private RequestBody write(Type type, Object value) throws IOException {
        return ((Converter<Object, RequestBody>) factory.requestBodyConverter(type, new Annotation[0], new Annotation[0], null)).convert(value);
    }

    @Test
    public void scalarAndRawRules() throws Exception {
        assertEquals(42, read(Integer.class, "42"));
        assertEquals(7L, read(long.class, "7"));
        assertEquals(1000.0, read(Double.class, "1e3"));
        // 'yes' must read as false and 'TRUE' as true.
        assertEquals(false, read(Boolean.class, "yes"));
        assertEquals(true, read(boolean.class, "TRUE"));
        assertEquals('x', read(Character.class, "x"));
        // Strings come back as they are, spaces included.
        assertEquals(" a ", read(String.class, " a "));
        try {
            read(Character.class, "ab");
            fail("two characters");
        } catch (IOException expected) {
        }
        try {
            // 200 is above the byte maximum of 127; the NumberFormatException must reach the
            // caller unwrapped, unlike the IOException for a two-letter Character.
            read(Byte.class, "200");
            fail("out of range");
        } catch (NumberFormatException expected) {
        }
        // A null converter tells Retrofit this factory declines List, so another factory can be
        // tried.
        assertNull(factory.responseBodyConverter(List.class, new Annotation[0], null));

        RequestBody text = write(Integer.class, 42);
        Buffer buffer = new Buffer();
        text.writeTo(buffer);
        assertEquals("42", buffer.readUtf8());
        assertEquals("text", text.contentType().type());

        // A RawRequest becomes an empty body of type application/octet-stream.
        RequestBody raw = write(RawRequest.class, new RawRequest());
        assertEquals("application/octet-stream", raw.contentType().toString());
        assertEquals(0, raw.contentLength());
    }
}
