/*
 * Builds the request for one page of a ranked recipe list against ApiUrls.COOKBOOK_RANK_URL. The
 * LinkedHashMap keeps insertion order, so rankType is sent first, then page.
 */
package com.cytero.cookbook.ranking;

import com.cynelin.config.ApiUrls;
import com.cynelin.net.param.ParamRequest;
import com.cytero.cookbook.network.ResultTypes;

import java.util.LinkedHashMap;

public class RankListRequest extends ParamRequest<ResultTypes.RankListResult> {

    private int page;
    private String rankType;

    public RankListRequest(int page, String rankType) {
        super(ApiUrls.COOKBOOK_RANK_URL);
        this.page = page;
        this.rankType = rankType;
    }

    @Override
    public LinkedHashMap<String, String> getRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // String.valueOf turns a null rankType into the text "null" rather than leaving the
        // parameter out.
        params.put("rankType", String.valueOf(rankType));
        // The page goes as a decimal string, so page 2 becomes "2".
        params.put("page", String.valueOf(page));
        return params;
    }
}
