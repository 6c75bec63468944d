/*
 * Declares an empty marker interface with no members to implement.
 */
package tv.athena.filetransfer.impl.network

interface Marker
