/*
 * Builds the recipe-detail request. The base ParamRequest is pointed at COOKBOOK_DETAIL_URL and
 * typed to parse a DetailResult, and this class supplies its one parameter.
 */
package com.cytero.cookbook.detail.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;

import java.util.LinkedHashMap;

/**
 * 获取菜谱详情请求
 */
public class DetailRequest extends ParamRequest<com.cytero.cookbook.network.ResultTypes.DetailResult> {
    private String detailId;
    public DetailRequest(String detailId) {
        super(ApiUrls.COOKBOOK_DETAIL_URL);

        this.detailId = detailId;
    }

    @Override public LinkedHashMap<String, String> getRequestParams() {
        // A LinkedHashMap keeps insertion order; the single "id" entry carries whatever id the
        // constructor got, null included.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("id", detailId);

        return params;
    }
}
