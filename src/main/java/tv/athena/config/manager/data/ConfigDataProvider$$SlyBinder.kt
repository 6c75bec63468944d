/*
 * Subscribes a ConfigDataProvider to RefreshConfigEvent on the event bus: messages() declares that
 * one subscription, and handlerMessage() casts the delivered payload and calls
 * onRefreshConfigEvent, which runs refresh() on the provider.
 */
package tv.athena.config.manager.data

import android.os.Message
import tv.athena.config.manager.event.RefreshConfigEvent
import tv.athena.core.bus.EventBus

class `ConfigDataProvider$$SlyBinder` internal constructor(
    private val target: ConfigDataProvider,
    private val messageDispatcher: EventBus
) : EventBus.Subscriber {

    override fun messages(): ArrayList<EventBus.Subscription> {
        val subscriptions = ArrayList<EventBus.Subscription>()
        subscriptions.add(
            EventBus.Subscription(
                RefreshConfigEvent::class.java,
                true,
                false,
                0
            )
        )
        return subscriptions
    }

    override fun handlerMessage(message: Message) {
        // A message whose payload is any other type is dropped.
        if (message.obj is RefreshConfigEvent) {
            target.onRefreshConfigEvent(message.obj as RefreshConfigEvent)
        }
    }

}
