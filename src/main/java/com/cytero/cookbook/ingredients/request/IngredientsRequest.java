/*
 * Builds the request for one class's ingredient list. The endpoint is
 * ApiUrls.INGREDIENTS_LIST_URL, and the single parameter classId is sent as its decimal string, so
 * 12 becomes "12".
 */
package com.cytero.cookbook.ingredients.request;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class IngredientsRequest extends ParamRequest<ResultTypes.IngredientListResult> {

    private long classId;

    public IngredientsRequest(long classId) {
        super(ApiUrls.INGREDIENTS_LIST_URL);
        this.classId = classId;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("classId", String.valueOf(classId));
        return params;
    }
}
