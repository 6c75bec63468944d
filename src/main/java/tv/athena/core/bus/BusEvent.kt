/*
 * Marker type for every message that EventBus and MessageBus can post.
 */
package tv.athena.core.bus

interface BusEvent
