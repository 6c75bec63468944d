/*
 * Declares an empty marker interface with no methods to implement.
 */
package tv.athena.util.registry

interface Observer
