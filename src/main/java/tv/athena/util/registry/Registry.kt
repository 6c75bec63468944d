/*
 * Declares a singleton object that holds no state or functions.
 */
package tv.athena.util.registry

object Registry
