/*
 * Base for POST requests, which supply a separate set of body parameters through getBodyParams
 * alongside the params inherited from BaseRequest.
 */
package com.cynelin.net.request;

import com.cynelin.net.callback.ObjectCallback;
import com.cynelin.api.model.HttpMethod;

import java.util.LinkedHashMap;

public abstract class MapRequest<L extends ObjectCallback> extends BaseRequest<L> {

    public abstract LinkedHashMap<String, String> getBodyParams();

    protected MapRequest(String url) {
        super(url);
        setMethod(HttpMethod.POST);
    }

}
