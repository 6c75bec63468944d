package tv.athena.widget.emoticon

import android.text.Spannable

/**
 * Base of the emoticon filters: sets a span over a found code.
 */
open class EmoticonFilterBase {
    /**
     * start and end must lie within the text with start <= end, or setSpan throws.
     */
    fun applySpan(span: Any, spannable: Spannable, start: Int, end: Int, flags: Int) {
        spannable.setSpan(span, start, end, flags)
    }
}
