package com.cynelin.net.common.data.result;

import com.cynelin.net.api.model.base.ApiResponse;

/**
 * An API answer whose data is parsed as T; subclasses fix T so that fastjson can find it.
 */
public class BaseResult<T> extends ApiResponse {
    private T data;

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
