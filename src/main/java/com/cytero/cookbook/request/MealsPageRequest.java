/*
 * Builds a paged request to COOKBOOK_MEALS_URL carrying a meals value and a page number, with the
 * reply parsed as RankListResult.
 */
package com.cytero.cookbook.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class MealsPageRequest extends ParamRequest<ResultTypes.RankListResult> {

    private int page;
    private int meals;

    public MealsPageRequest(int page, int meals) {
        super(ApiUrls.COOKBOOK_MEALS_URL);
        this.page = page;
        this.meals = meals;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Insertion order in the LinkedHashMap puts meals before page; both are sent as plain
        // decimal strings.
        params.put("meals", String.valueOf(meals));
        params.put("page", String.valueOf(page));
        return params;
    }
}
