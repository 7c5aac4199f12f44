package com.cynelin.api.converter;

import b.ad;

import com.cynelin.api.model.ApiResult;

public class ModelResponseConverter  implements d.e<ad, ApiResult> {

    /**
     * Stateless, so one shared instance serves every call.
     */
    static final ModelResponseConverter INSTANCE = new ModelResponseConverter();

    @Override public ApiResult convert(ad value) {

        return new ApiResult();
    }


}
