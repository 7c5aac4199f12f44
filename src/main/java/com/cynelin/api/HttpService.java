package com.cynelin.api;

import a.a.e_2;

import d.b.d_2;
import d.b.e;
import d.b.f;
import d.b.j;
import d.b.o;
import d.b.u;
import d.b.x;

import java.util.LinkedHashMap;

/**
 * Each call takes its full target URL at runtime, plus header and parameter maps; post also sends
 * bodyParams.
 */
public interface HttpService {
    public	@f
    e_2<String> get(@x String url, @j LinkedHashMap<String, String> headers, @u(a=true) LinkedHashMap<String, String> params);

    public @e@o
    e_2<String> post(@x String url, @j LinkedHashMap<String, String> headers, @u(a=true) LinkedHashMap<String, String> params, @d_2 LinkedHashMap<String,String> bodyParams);
}
