/*
 * Builds the paged search request: the keyword and page passed in become the keyword and page
 * query parameters for the search endpoint.
 */
package com.cytero.cookbook.search.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class SearchRequest extends ParamRequest<ResultTypes.RankListResult> {
    private int page;
    private String keyword;

    public SearchRequest(int page, String keyword) {
        super(ApiUrls.COOKBOOK_SEARCH_URL);
        this.page = page;
        this.keyword = keyword;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // String.valueOf turns a null keyword into the text "null" rather than a null value; page
        // is sent as a decimal string.
        params.put("keyword", String.valueOf(keyword));
        params.put("page", String.valueOf(page));
        return params;
    }
}
