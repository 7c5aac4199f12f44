/*
 * Request for the whole category list at the fixed CATEGORY_LIST_TWO_URL address. It sends no
 * parameters, so getRequestParams returns a new empty map on each call, and the reply is parsed as
 * ArticleListResult.
 */
package com.cytero.cookbook.classify.network;

import java.util.LinkedHashMap;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

public class ClassifyRequest extends ParamRequest<ResultTypes.ArticleListResult> {
    public ClassifyRequest() {
        super(ApiUrls.CATEGORY_LIST_TWO_URL);
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        return new LinkedHashMap<>();
    }
}
