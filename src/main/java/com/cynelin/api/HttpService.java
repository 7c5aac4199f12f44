/*
 * Declares the two dynamic-URL endpoints that ApiClient calls; each returns the raw response text,
 * which ConverterFactory's String converter produces.
 */
package com.cynelin.api;

import io.reactivex.Observable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import java.util.LinkedHashMap;

public interface HttpService {
    /**
     * encoded=true sends query names and values as given, so callers must percent-encode them
     * first.
     */
    public	@GET
    Observable<String> get(@Url String url, @HeaderMap LinkedHashMap<String, String> headers, @QueryMap(encoded=true) LinkedHashMap<String, String> params);

    public @FormUrlEncoded@POST
    Observable<String> post(@Url String url, @HeaderMap LinkedHashMap<String, String> headers, @QueryMap(encoded=true) LinkedHashMap<String, String> params, @FieldMap LinkedHashMap<String,String> bodyParams);
}
