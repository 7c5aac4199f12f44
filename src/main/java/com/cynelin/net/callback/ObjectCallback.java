/*
 * Base callback that turns a raw response string into an object of type T and reports the outcome.
 * Success goes to onSuccess, and any throwable is mapped to an ErrorInfo for onFailure.
 */
package com.cynelin.net.callback;

import com.alibaba.fastjson.JSON;
import com.cynelin.api.error.ErrorInfo;
import com.cynelin.api.error.ErrorMapper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class ObjectCallback<T> {

    protected Type dataType;

    public ObjectCallback() {
        try {
            // The type argument is read from the direct generic superclass of the runtime class.
            // Only a subclass that names T concretely, such as an anonymous new
            // ObjectCallback<Foo>() {}, gets a dataType; otherwise the cast or lookup throws and
            // dataType stays null.
            ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
            dataType = parameterizedType.getActualTypeArguments()[0];
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void onStart() {
    }

    public abstract void onSuccess(T data);

    public abstract void onFailure(ErrorInfo error);

    public void parseResponse(String data) {
        // When no type was resolved, onSuccess receives null instead of a parsed object.
        T result = dataType == null ? null : JSON.parseObject(data, dataType);
        onSuccess(result);
    }

    public void onError(Throwable t) {
        onFailure(ErrorMapper.fromThrowable(t));
    }

    /**
     * Hook that ParsedCallback calls just before onSuccess on a successful response; it does
     * nothing by default.
     */
    public void onParsed(T data) {

    }
}
