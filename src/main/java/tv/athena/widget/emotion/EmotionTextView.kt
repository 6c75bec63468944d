/*
 * A TextView that reruns emoticon resolution after every text change, first turning plain text
 * into a Spannable so image spans can be attached. Each constructor registers the watcher.
 * Exceptions thrown during a long click are logged, and the click is reported as not handled.
 */
package tv.athena.widget.emotion

import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView
import tv.athena.klog.api.KLog
import tv.athena.widget.emoticon.EmoticonResolver

class EmotionTextView : TextView {

  val emotionFilter: EmoticonResolver = EmoticonResolver()

  constructor(context: Context) : super(context) {
    this.setupEmotionFilter()
  }

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    this.setupEmotionFilter()
  }

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    this.setupEmotionFilter()
  }

  fun setupEmotionFilter() {
    this.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

      }

      override fun afterTextChanged(s: Editable) {
        if (text !is Spannable) {
          // Replacing the text with a spannable copy calls the text watchers again from inside
          // this callback.
          setText(SpannableString(text))
        }
        val spannable = text as Spannable
        // textSize is in pixels; it is converted back to density-independent units because the
        // resolver scales it by density.
        emotionFilter.resolveEmoticons(context, spannable, (textSize / resources.displayMetrics.density).toInt())
      }
    })
  }


  override fun performLongClick(): Boolean {
    return try {
      super.performLongClick()
    } catch (e: Exception) {
      KLog.error("EmotionTextView", "Exception on long click, exception:", e)
      // Returning false reports the long click as not handled, so the exception does not
      // propagate.
      false
    }
  }
}
