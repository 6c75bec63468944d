package tv.athena.widget.emotion.yyemotion

import android.content.Context
import tv.athena.widget.emotion.SymbolGridPages

/**
 * The yy emoticon set page of EmotionsView: tapping inserts the emoticon's code, which EmotionTextView shows as
 * its picture.
 */
class YyEmotionsView(context: Context) : SymbolGridPages(context, EmoticonRegistry.emoticons().keys.toList())
