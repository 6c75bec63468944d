package com.obmevel.baseapi.shenqu;

import android.text.TextUtils;

/** The height/width ratio of a video as its extend field carries it. */
public class HeightRatioUtil {

    /**
     * The ratio from its text: a decimal ("1.78") or a fraction ("16:9" or "16/9", height first);
     * 0 when missing or unreadable.
     */
    public static float parseHeightRatio(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0f;
        }
        try {
            String s = text.trim();
            // When sep is 0, as in ":9", the text falls through to parseFloat, which throws, so 0
            // is returned.
            int sep = Math.max(s.indexOf(':'), s.indexOf('/'));
            if (sep > 0) {
                float h = Float.parseFloat(s.substring(0, sep).trim());
                float w = Float.parseFloat(s.substring(sep + 1).trim());
                // "16:9" gives 16/9 ≈ 1.78; a zero width gives 0 rather than Infinity.
                return w == 0 ? 0f : h / w;
            }
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
