/*
 * Declares an empty interface that has no methods to implement.
 */
package tv.athena.util.prefs

interface PrefStore{

}
