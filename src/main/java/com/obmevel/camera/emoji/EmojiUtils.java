package com.obmevel.camera.emoji;

/**
 * Tells whether a text holds emoji: characters outside the basic plane (surrogate pairs), the symbol and
 * dingbat blocks, and the variation selectors and joiners that build emoji sequences.
 */
public class EmojiUtils {

    public static boolean containsEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (isEmojiChar(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiChar(char c) {
        // Every surrogate half counts, so any character outside the basic plane matches, emoji or
        // not. Chars are checked one at a time, and null or empty text gives false.
        return Character.isSurrogate(c)
                || (c >= 0x2100 && c <= 0x27BF)    // letterlike symbols .. dingbats
                || (c >= 0x2900 && c <= 0x297F)    // supplemental arrows-B
                || (c >= 0x2B00 && c <= 0x2BFF)    // misc symbols and arrows
                || (c >= 0x3297 && c <= 0x3299)    // circled ideographs
                || (c >= 0xFE00 && c <= 0xFE0F)    // variation selectors
                || c == 0x200D || c == 0x20E3 || c == 0x00A9 || c == 0x00AE || c == 0x3030 || c == 0x303D;
    }
}
