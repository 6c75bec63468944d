package com.obmevel.utils;

import android.icu.text.Transliterator;
import android.text.TextUtils;

/** Chinese characters to their pinyin (ASCII letters, no tones); other text stays as it is. */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * Synchronized because every caller shares the one lazily built Transliterator. Null and ""
     * come back as they were passed.
     */
    public static synchronized String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        // Built on the first non-empty call and then reused.
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }
}
