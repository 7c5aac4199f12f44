/*
 * Treats a response as empty when either the response itself or its data payload is null.
 */
package com.cynelin.net.util;

import com.cynelin.net.api.model.base.ApiResponse;

public class DataChecker {

    public static boolean isEmpty(ApiResponse response) {
        return response == null || response.getData() == null;
    }

}
