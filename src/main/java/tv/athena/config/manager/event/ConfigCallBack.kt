/*
 * Receives the current value of a watched key after it changes.
 */
package tv.athena.config.manager.event

interface ConfigCallBack {
    fun onConfigChanged(value: String)
}
