/*
 * Builds a paged request to COOKBOOK_LIST_URL for one class id, with the reply parsed as
 * RankListResult. getRequestParams supplies classId and page as query values.
 */
package com.cytero.cookbook.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class ClassPageRequest extends ParamRequest<ResultTypes.RankListResult> {

    private int page;
    private long classId;
    private String keyword;

    public ClassPageRequest(int page, long classId, String keyword) {
        super(ApiUrls.COOKBOOK_LIST_URL);
        this.page = page;
        this.classId = classId;
        this.keyword = keyword;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // The LinkedHashMap keeps insertion order: classId first, then page.
        params.put("classId", String.valueOf(classId));
        params.put("page", String.valueOf(page));
        return params;
    }
}
