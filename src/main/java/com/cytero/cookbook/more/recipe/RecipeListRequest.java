/*
 * Builds the paged request for the ingredients endpoint: the constructor fixes the URL, the
 * ingredients text and the page, and getRequestParams turns the last two into query parameters.
 */
package com.cytero.cookbook.more.recipe;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class RecipeListRequest extends ParamRequest<ResultTypes.RankListResult> {
    private String ingredients;
    private int page;

    public RecipeListRequest(int page, String ingredients) {
        super(ApiUrls.COOKBOOK_INGREDIENTS_URL);
        this.page = page;
        this.ingredients = ingredients;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        // A LinkedHashMap keeps ingredients ahead of page; ingredients goes in as is, so a null
        // stays null, while page becomes a decimal string.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("ingredients", ingredients);
        params.put("page", String.valueOf(page));
        return params;
    }
}
