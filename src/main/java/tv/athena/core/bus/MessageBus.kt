/*
 * Static entry point that forwards each post straight to EventBus.
 */
package tv.athena.core.bus

class MessageBus {
    companion object {
        fun post(message: BusEvent) {
            EventBus.post(message)
        }
    }
}
