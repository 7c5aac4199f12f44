package com.cynelin.net.request;

import com.cynelin.net.callback.ObjectCallback;

import java.util.LinkedHashMap;

public abstract class MapRequest<L extends ObjectCallback> extends BaseRequest<L> {

    public abstract LinkedHashMap<String, String> getBodyParams();

    protected MapRequest() {
        super(null);
    }

}
