/*
 * RxJava observer that forwards each emitted response string to an ObjectCallback. For zh-HK and
 * zh-TW device languages it converts the Chinese text first. Both stream errors and parse errors
 * reach the callback's onError.
 */
package com.cynelin.net.subscriber;

import android.text.TextUtils;

import com.chinese.text.convert.ChineseConverter;
import com.solrovia.commonlib.utils.DeviceUtils;
import com.solrovia.commonlib.utils.UnicodeUtils;
import com.cynelin.net.callback.ObjectCallback;

public class TextSubscriber extends io.reactivex.observers.DisposableObserver {

    private ObjectCallback listener;

    public TextSubscriber(ObjectCallback listener) {
        this.listener = listener;
    }

    // Converts the response text for zh-HK and zh-TW locales
    private String convertForLocale(String json) {
        if (TextUtils.isEmpty(json)) {
            return json;
        }
        // The text goes through UnicodeUtils.unescapeUnicode and then ChineseConverter.convert
        // with argument 0. Any exception here falls back to the unchanged text, so delivery still
        // happens.
        try {
            String lang = DeviceUtils.getLanguage();
            if (!"zh-HK".equals(lang) && !"zh-TW".equals(lang)) {
                return json;
            }

            return ChineseConverter.convert(UnicodeUtils.unescapeUnicode(json), 0);
        } catch (Exception e) {
            return json;
        }
    }

    public void deliver(String json) {
        if (listener == null) {
            return;
        }
        // Exceptions thrown while parsing, or inside the callback's own success handlers, are
        // caught and reported through listener.onError. As a result, onNext returns normally even
        // for a bad response.
        try {
            listener.parseResponse(convertForLocale(json));
        } catch (Exception e) {
            e.printStackTrace();
            listener.onError(e);
        }
    }

    @Override
    protected void onStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable t) {
        if (listener != null) {
            listener.onError(t);
        }
    }

    @Override
    public void onNext(Object obj) {
        // The stream must emit String values; any other type throws ClassCastException here before
        // deliver runs.
        deliver((String) obj);
    }

}
