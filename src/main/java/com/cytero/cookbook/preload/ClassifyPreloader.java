/*
 * Fetches the category list ahead of time and writes a non-empty result under the classifyList
 * key. That is the key ClassifyFragment reads first, so the fragment can then show categories
 * without its own request. Failures and empty results write nothing.
 */
package com.cytero.cookbook.preload;

import com.cynelin.api.error.ErrorInfo;
import com.cynelin.net.callback.ParsedCallback;
import com.cynelin.net.util.DataChecker;
import com.cytero.cookbook.classify.network.ClassifyRequest;
import com.cytero.cookbook.db.DbManager;
import com.cytero.cookbook.network.ResultTypes;

public class ClassifyPreloader {
    public static void preload() {
        new ClassifyRequest().send(new ParsedCallback<ResultTypes.ArticleListResult>() {
            @Override
            public void onSuccess(ResultTypes.ArticleListResult result) {
                if (!DataChecker.isEmpty(result)) {
                    DbManager.getInstance().putList("classifyList", result.getData());
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {

            }
        });
    }
}
