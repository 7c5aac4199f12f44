/*
 * Describes a request to DATA_URL with no parameters, whose reply is parsed as CategoryResult.
 */
package com.cytero.cookbook.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class DefaultRequest extends ParamRequest<ResultTypes.CategoryResult> {


    public DefaultRequest() {
        super(ApiUrls.DATA_URL);
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        // A new empty map on each call, so the request carries no query values.
        return new LinkedHashMap<>();
    }
}
