/*
 * Builds a paged request to COOKBOOK_NEWS_URL whose reply is parsed as RankListResult. The page
 * number is the only query parameter.
 */
package com.cytero.cookbook.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class CategoryPageRequest extends ParamRequest<ResultTypes.RankListResult> {

    private int page;

    public CategoryPageRequest(int page) {
        super(ApiUrls.COOKBOOK_NEWS_URL);
        this.page = page;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The page is sent as given, with no range check, so zero or negative values reach the
        // server unchanged.
        params.put("page", String.valueOf(page));
        return params;
    }
}
