/*
 * Finds emoticon codes in a Spannable and attaches an image span for each one found in the
 * registry, sized by the registry density. Each pattern match is looked up in the registry map; a
 * miss longer than four characters is retried with one, then two, trailing characters dropped, and
 * the span covers only the key that matched.
 */
package tv.athena.widget.emoticon

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.style.ImageSpan
import tv.athena.klog.api.KLog
import tv.athena.widget.emotion.yyemotion.EmoticonEntry
import tv.athena.widget.emotion.yyemotion.EmoticonRegistry

class EmoticonResolver : EmoticonFilterBase() {

    fun resolveEmoticons(context: Context, spannable: Spannable, baseSize: Int) {
        val m = EmoticonRegistry.pattern().matcher(spannable)
        // Square icon side in pixels; for example, a base of 20 at density 3.0 gives 60.
        val iconSize = (baseSize * EmoticonRegistry.density()).toInt()
        while (m.find()) {
            var group = m.group()
            var symbol: EmoticonEntry? = EmoticonRegistry.emoticons()[group]
            // Only matches longer than four characters are trimmed; a shorter miss falls through
            // and gets no span.
            if (symbol == null && group.length > 4) {
                // retry without the last one or two characters
                group = group.substring(0, group.length - 1)
                symbol = EmoticonRegistry.emoticons()[group]
                if (symbol == null) {
                    group = group.substring(0, group.length - 1)
                    symbol = EmoticonRegistry.emoticons()[group]
                    if (symbol == null) {
                        continue
                    }
                }
            }
            if (symbol != null) {
                var d: Drawable? = null
                try {
                    d = context.resources.getDrawable(symbol.resId)
                } catch (e: Exception) {
                    KLog.error("EmoticonResolver", "resolve ${symbol.name}", e)
                }
                if (d != null) {
                    d.setBounds(0, 0, iconSize, iconSize)
                    val span = ImageSpan(d, group)
                    // The range ends at the start plus the key length, which may be shortened, so
                    // any dropped trailing characters stay outside the span.
                    applySpan(span, spannable, m.start(), m.start() + group.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }
}
