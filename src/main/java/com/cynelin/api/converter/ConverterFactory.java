/*
 * Chooses Retrofit converters by exact Type identity. String, primitives and their boxed forms map
 * to text request bodies and to ScalarConverters responses, RawRequest maps to a binary body, and
 * ApiResult maps to ModelResponseConverter. For any other type the factory returns the base
 * Converter.Factory result, null, which makes Retrofit ask the next registered factory or fail if
 * none matches.
 */
package com.cynelin.api.converter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.cynelin.api.model.ApiResult;
import com.cynelin.api.model.RawRequest;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class ConverterFactory extends Converter.Factory {

    private ConverterFactory() {
    }

    public static ConverterFactory create() {
        return new ConverterFactory();
    }

    /**
     * Matching uses ==, so a subclass or a parameterized type never matches here. For example, a
     * parameter declared as Integer or int gets TextRequestConverter and is sent as "5" in
     * text/plain.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        if(type == String.class
                || type == Boolean.TYPE
                || type == Boolean.class
                || type == Byte.TYPE
                || type == Byte.class
                || type == Character.TYPE
                || type == Character.class
                || type == Double.TYPE
                || type == Double.class
                || type == Float.TYPE
                || type == Float.class
                || type == Integer.TYPE
                || type == Integer.class
                || type == Long.TYPE
                || type == Long.class
                || type == Short.TYPE
                || type == Short.class  ){
            return TextRequestConverter.INSTANCE;
        }else if(type == RawRequest.class ){
            return BinaryRequestConverter.INSTANCE;
        }
        // Returns null from the base class, meaning this factory offers no request converter for
        // the type.
        return super.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    /**
     * Each scalar type and its primitive counterpart share one converter, so both an int and an
     * Integer return type parse through IntegerConverter. ApiResult must be the exact class to
     * reach ModelResponseConverter.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if(type == String.class){
            return ScalarConverters.StringConverter.INSTANCE;
        }else if(type == Boolean.class || type == Boolean.TYPE){
            return ScalarConverters.BooleanConverter.INSTANCE;
        }else if(type == Byte.class || type == Byte.TYPE){
            return ScalarConverters.ByteConverter.INSTANCE;
        }else if(type == Character.class || type == Character.TYPE){
            return ScalarConverters.CharacterConverter.INSTANCE;
        }else if(type == Double.class|| type == Double.TYPE ){
            return ScalarConverters.DoubleConverter.INSTANCE;
        }else if(type == Float.class || type == Float.TYPE){
            return ScalarConverters.FloatConverter.INSTANCE;
        }else if(type == Integer.class|| type == Integer.TYPE ){
            return ScalarConverters.IntegerConverter.INSTANCE;
        }else if(type == Long.class || type == Long.TYPE){
            return ScalarConverters.LongConverter.INSTANCE;
        }else if(type == Short.class || type == Short.TYPE  ){
            return ScalarConverters.ShortConverter.INSTANCE;
        }else if(type == ApiResult.class){
            return ModelResponseConverter.INSTANCE;

        }

        return super.responseBodyConverter(type, annotations, retrofit);
    }

}
