/*
 * Builds a paged topic-list request against a URL the caller supplies, typed to return
 * ResultTypes.TopicListResult.
 */
package com.cytero.cookbook.zt.request;

import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

/**
 * Description : 专题列表
 */
public class ZtListRequest extends ParamRequest<ResultTypes.TopicListResult> {

    private int page;

    public ZtListRequest(int page, String url) {
        super(url);
        this.page = page;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // page is the only parameter added here, sent as decimal text.
        params.put("page", String.valueOf(page));
        return params;
    }
}
