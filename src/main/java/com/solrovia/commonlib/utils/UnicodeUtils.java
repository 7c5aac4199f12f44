package com.solrovia.commonlib.utils;

import android.text.TextUtils;

public class UnicodeUtils {
    /**
     * unicode 转字符串
     */
    public static String unescapeUnicode(String unicode) {

        if (TextUtils.isEmpty(unicode)) {
            return unicode;
        }

        StringBuffer sb = new StringBuffer();
        String[] hex = unicode.split("\\\\u");
        for (int i = 0; i < hex.length; i++) {
            try {
                // The text before the first escape is kept as it is; an escape that is not decoded
                // keeps its marker.
                String str = i > 0 ? "\\u" + hex[i] : hex[i];
                // Pieces shorter than four characters keep their marker; a non-hex prefix throws
                // NumberFormatException, and the catch puts the marker back.
                if (i > 0 && hex[i].length() >= 4) {
                    char letter = (char) Integer.parseInt(hex[i].substring(0, 4), 16);
                    if (isCjkOrPunctuation(letter)) {
                        sb.append(letter);
                        str = hex[i].substring(4);
                    }
                }
                sb.append(str);
            } catch (NumberFormatException e) {
                sb.append("\\u").append(hex[i]);
            }
        }

        return sb.toString();
    }

    /**
     * 判断是否为中文 or 中文符号
     */
    public static boolean isCjkOrPunctuation(char c) {
        // Accepts basic, extension A and compatibility ideographs, general punctuation, CJK
        // symbols and halfwidth/fullwidth forms; a Latin letter such as A returns false.
        Character.UnicodeBlock cjkBlock = Character.UnicodeBlock.of(c);
        if (cjkBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || cjkBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || cjkBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A) {
            return true;
        }
        return cjkBlock == Character.UnicodeBlock.GENERAL_PUNCTUATION
                || cjkBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || cjkBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS;
    }

}
