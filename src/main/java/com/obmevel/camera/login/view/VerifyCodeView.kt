package com.obmevel.camera.login.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText

/**
 * The SMS code field of the verify screen: digits only, [codeLength] of them; once the last digit
 * is typed the whole code goes to the finish listener.
 */
class VerifyCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : AppCompatEditText(context, attrs) {

    var codeLength = 6
        set(value) {
            field = value
            // This replaces every filter on the field, so any filter added elsewhere is dropped.
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    private var onCodeFinish: ((String) -> Unit)? = null

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The initializer of codeLength runs before this block without calling its setter, so the
        // length 6 filter is set here.
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = s?.toString() ?: ""
                // This fires whenever the text reaches full length, including through
                // setVerifyCode. Deleting a digit and typing it again fires it once more.
                if (code.length == codeLength) {
                    onCodeFinish?.invoke(code)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setOnCodeFinishListener(listener: (String) -> Unit) {
        onCodeFinish = listener
    }

    fun setVerifyCode(code: String) {
        setText(code)
        // Puts the cursor after the code; an empty or null text puts it at 0.
        setSelection(text?.length ?: 0)
    }

    /** Focuses the field and opens the keyboard on it. */
    fun startInput() {
        requestFocus()
        // The safe cast leaves imm null when no input service is returned, and then no keyboard is
        // shown.
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}
