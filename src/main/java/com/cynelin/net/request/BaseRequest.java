/*
 * Base for requests that carry a URL, an HTTP method, headers and parameters. send hands the
 * request and its callback to the ApiClient singleton, which performs the call.
 */
package com.cynelin.net.request;

import android.text.TextUtils;

import com.cynelin.net.callback.ObjectCallback;
import com.cynelin.api.ApiClient;
import com.cynelin.api.model.HttpMethod;

import java.util.LinkedHashMap;

public abstract class BaseRequest<L extends ObjectCallback> {

    protected String url;
    /**
     * Package-private and set by subclass constructors such as GetRequest and MapRequest; it stays
     * null if a subclass never sets it.
     */
    HttpMethod method;

    /**
     * A null or empty URL fails here at construction with a NullPointerException, rather than
     * later when the request is sent.
     */
    public BaseRequest(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new NullPointerException("URL cannot be empty");
        }
        this.url = url;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public void send(L listener) {
        ApiClient.getInstance().request(this, listener);
    }

    public HttpMethod getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns a new empty map on every call; subclasses override this to add headers.
     */
    public LinkedHashMap<String, String> getHeaders() {
        return new LinkedHashMap<>();
    }

    public abstract LinkedHashMap<String, String> getParams();

}
