package tv.athena.widget.emotion.yyemotion

import android.content.res.Resources
import java.util.regex.Pattern
import tv.athena.widget.R

/**
 * One yy emoticon: its text code (such as "/{wx") and its picture.
 */
class EmoticonEntry(val name: String, val resId: Int)

/**
 * The yy emoticons: text codes "/{" plus two letters, each with its picture.
 */
object EmoticonRegistry {
    /**
     * Matches "/{" followed by two to four lowercase letters, so a match can be longer than any
     * registered code.
     */
    private val pattern: Pattern = Pattern.compile("/\\{[a-z]{2,4}")

    private val entries: Map<String, EmoticonEntry> by lazy {
        // Insertion order is kept, and it is the order of the yy grid.
        linkedMapOf(
            "/{wx" to R.drawable.athena_emoticon_smile,
            "/{dx" to R.drawable.athena_emoticon_laugh,
            "/{ku" to R.drawable.athena_emoticon_cry,
            "/{zk" to R.drawable.athena_emoticon_heart
        ).mapValues { EmoticonEntry(it.key, it.value) }
    }

    @JvmStatic
    fun pattern(): Pattern = pattern

    @JvmStatic
    fun emoticons(): Map<String, EmoticonEntry> = entries

    /**
     * Reads the system resources, so it needs no Context.
     */
    @JvmStatic
    fun density(): Float = Resources.getSystem().displayMetrics.density
}
