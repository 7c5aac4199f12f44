/*
 * Parses responses as ApiResponse envelopes and routes them by code. A code of 0 is success; any
 * other value becomes an ApiException that is delivered through onError and then onFailure.
 */
package com.cynelin.net.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cynelin.net.api.model.base.ApiResponse;
import com.cynelin.api.error.ApiException;

public abstract class ParsedCallback<O extends ApiResponse> extends ObjectCallback<O> {

    @Override
    public void parseResponse(String data) {
        // A null or empty body counts as success with null data, and onParsed is skipped.
        if (TextUtils.isEmpty(data)) {
            onSuccess(null);
            return;
        }
        if (dataType == null) {
            // Falls back to the base envelope type when the subclass's type argument could not be
            // resolved.
            dataType = ApiResponse.class;
        }

        O result = JSON.parseObject(data, dataType);

        int code = result.getCode();
        String msg = result.getMsg();

        if (code != 0) {
            onError(new ApiException(code, msg));
        } else {
            // onParsed runs before onSuccess, so any work it does is visible to onSuccess.
            onParsed(result);
            onSuccess(result);
        }
    }

}
