/*
 * Supplies the response converter that ConverterFactory picks for ApiResult; convert returns a new
 * ApiResult without reading the body.
 */
package com.cynelin.api.converter;

import okhttp3.ResponseBody;

import com.cynelin.api.model.ApiResult;

public class ModelResponseConverter  implements retrofit2.Converter<ResponseBody, ApiResult> {

    static final ModelResponseConverter INSTANCE = new ModelResponseConverter();

    @Override public ApiResult convert(ResponseBody value) {

        return new ApiResult();
    }


}
