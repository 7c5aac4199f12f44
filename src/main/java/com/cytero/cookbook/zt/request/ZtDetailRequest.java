/*
 * Builds the request for one page of a topic's detail at ApiUrls.ZT_DETAIL_URL, typed to return
 * ResultTypes.TopicResult.
 */
package com.cytero.cookbook.zt.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

/**
 * Description : 专题详情
 */
public class ZtDetailRequest extends ParamRequest<ResultTypes.TopicResult> {

    private int page;
    private String ztId;

    public ZtDetailRequest(int page, String ztId) {
        super(ApiUrls.ZT_DETAIL_URL);
        this.page = page;
        this.ztId = ztId;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        // LinkedHashMap keeps insertion order, so ztid is always put before page, and page is sent
        // as decimal text.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ztid", ztId);
        params.put("page", String.valueOf(page));
        return params;
    }
}
