/*
 * Declares an empty class that has no state and no behavior.
 */
package tv.athena.util.prefs

class PrefEditor{

}
