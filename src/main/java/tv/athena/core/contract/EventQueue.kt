/*
 * An event source holding a private list that starts empty and is never exposed.
 */
package tv.athena.core.contract

class EventQueue : EventSource {
    private val events: MutableList<Event> = mutableListOf()
}
