// Stand-in for the Chinese text converter library: Simplified/Traditional conversion, handed on to
// opencc4j.
package com.chinese.text.convert;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class ChineseConverter {

    /**
     * type 0: Simplified to Traditional; type 1: Traditional to Simplified; any other type leaves
     * the text as it is.
     */
    public static String convert(String text, int type) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        if (type == 0) {
            return ZhConverterUtil.toTraditional(text);
        }
        if (type == 1) {
            return ZhConverterUtil.toSimple(text);
        }
        return text;
    }
}
