/*
 * GET request whose query parameters are the subclass's map plus a key entry added by ParamSigner,
 * with the result answered through a ParsedCallback.
 */
package com.cynelin.net.param;

import com.cynelin.net.api.model.base.ApiResponse;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.request.GetRequest;
import com.cynelin.net.util.ParamSigner;

import java.util.LinkedHashMap;

public abstract class ParamRequest<O extends ApiResponse> extends GetRequest<ParsedCallback<O>> {

    public ParamRequest(String url) {
        super(url);
    }

    @Override
    public LinkedHashMap<String, String> getParams() {
        // getRequestParams must return a mutable map, because the key entry is put into that same
        // map. A key entry that is already present is overwritten.
        LinkedHashMap<String, String> requestParams = getRequestParams();
        ParamSigner.addSignKey(requestParams);
        return requestParams;
    }

    public abstract LinkedHashMap<String, String> getRequestParams();

}
