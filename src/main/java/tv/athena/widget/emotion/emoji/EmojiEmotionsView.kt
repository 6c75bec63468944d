/*
 * The emoji page: a fixed list of Unicode code points, each turned into its text and shown through
 * SymbolGridPages.
 */
package tv.athena.widget.emotion.emoji

import android.content.Context
import tv.athena.widget.emotion.SymbolGridPages

/**
 * The emoji set page of EmotionsView.
 */
class EmojiEmotionsView(context: Context) : SymbolGridPages(context, EMOJIS) {
    companion object {
        /**
         * Character.toChars gives two chars for code points above 0xFFFF and one for 0x2764. The
         * 25 entries make one page of 21 and one of 4.
         */
        val EMOJIS: List<String> = listOf(
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609, 0x1F60A, 0x1F60B, 0x1F60D,
            0x1F618, 0x1F61C, 0x1F61D, 0x1F61E, 0x1F620, 0x1F622, 0x1F62D, 0x1F631, 0x1F633, 0x1F637, 0x1F44D,
            0x1F44F, 0x1F64F, 0x2764
        ).map { String(Character.toChars(it)) }
    }
}
