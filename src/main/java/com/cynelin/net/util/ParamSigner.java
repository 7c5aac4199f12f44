/*
 * Adds a fixed key parameter to a request's parameter map, replacing any key entry that is already
 * there.
 */
package com.cynelin.net.util;

import java.util.LinkedHashMap;

public class ParamSigner {

    public static void addSignKey(LinkedHashMap<String, String> params) {
        try {
            params.put("key", "YOUR_API_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
