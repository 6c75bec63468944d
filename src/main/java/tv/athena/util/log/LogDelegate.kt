/*
 * Receives Logger output in place of android.util.Log once installed.
 */
package tv.athena.util.log

interface LogDelegate {

    fun log(tag: String, format: String, throwable: Throwable?, vararg args: Any)

    fun log(tag: String, format: String, vararg args: Any)
}
