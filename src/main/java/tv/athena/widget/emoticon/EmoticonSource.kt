/*
 * Declares an empty marker interface with no members.
 */
package tv.athena.widget.emoticon

interface EmoticonSource
