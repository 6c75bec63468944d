/*
 * Subclasses Toast so that on SDK 25 each show() first uses reflection to reach the toast's
 * internal mTN object and its mHandler. It then installs a SafeCallback as that handler's
 * mCallback. Handler dispatch consults mCallback first, so every toast message then runs inside a
 * try/catch that prints and swallows any Throwable. The reflection helpers find a field up the
 * class hierarchy, read it, or write it. A final modifier is cleared before writing when present.
 * When hooking fails, it is logged or printed, and the toast still shows normally.
 */
package tv.athena.util.toast

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.util.Log
import android.widget.Toast
import java.lang.reflect.Field
import java.lang.reflect.Modifier

/**
 * Toast that, on API 25 only, wraps its internal handler so exceptions thrown while showing or
 * hiding are caught instead of crashing.
 */
open class HookedToast protected constructor(context: Context) : Toast(context) {

    private var TAG: String? = null

    override fun show() {
        if (isAffectedSdk) {
            hookToast()
        }
        super.show()
    }


    /**
     * An error is logged if mHandler is not a Handler or the write fails. Any reflection exception
     * is printed, not thrown, so show() still proceeds.
     */
    private fun hookToast() {
        try {
            val mTN = getField(this, "mTN")
            if (mTN != null) {
                val mHandler = getField(mTN, "mHandler")
                val shouldHook = mHandler !is Handler || !setField(mHandler, "mCallback", SafeCallback(mHandler))
                if (shouldHook) {
                    Log.e(TAG, "tryToHook Toast error.")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun setField(`object`: Any, fieldName: String, newFieldObject: Any): Boolean {
        val field = findField(`object`, fieldName)
        if (field != null) {
            try {
                // A final field rejects set(), so the accessFlags field of java.lang.reflect.Field
                // is made writable first, and the FINAL bit is cleared from the modifiers.
                if (Modifier.isFinal(field.modifiers)) {
                    val accessFlags = Field::class.java.getDeclaredField("accessFlags")
                    accessFlags.isAccessible = true
                    accessFlags.setInt(field, field.modifiers and Modifier.FINAL.inv())
                }
                if (!field.isAccessible) {
                    field.isAccessible = true
                }
                field.set(`object`, newFieldObject)
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            return false
        }
        return false
    }

    private fun getField(`object`: Any, fieldName: String): Any? {
        return getFieldValue(`object`, findField(`object`, fieldName))
    }

    private fun getFieldValue(`object`: Any, filed: Field?): Any? {
        if (filed != null) {
            try {
                if (!filed.isAccessible) {
                    filed.isAccessible = true
                }
                return filed.get(`object`)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return null

    }

    private fun findField(`object`: Any, fieldName: String): Field? {
        var clazz: Class<*>? = `object`.javaClass
        // Checks each class from the runtime type up to but not including Any, and returns the
        // first declared match or null.
        while (clazz != Any::class.java) {
            try {
                return clazz!!.getDeclaredField(fieldName)
            } catch (e: NoSuchFieldException) {
                clazz = clazz!!.superclass
            }

        }
        return null
    }

    private inner class SafeCallback(private val target: Handler) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {
            try {
                this.target.handleMessage(msg)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            // Returning true tells Handler the message was handled, so its own handleMessage does
            // not run a second time after target.handleMessage.
            return true
        }
    }

    companion object {
        //Sdk 25
        private val isAffectedSdk: Boolean
            get() = Build.VERSION.SDK_INT === 25
    }
}
