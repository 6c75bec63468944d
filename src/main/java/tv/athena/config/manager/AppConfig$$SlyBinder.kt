/*
 * Bridges the event bus to AppConfig: messages() declares a single subscription for
 * ConfigChangedEvent, and handlerMessage() unwraps each delivered Message and forwards the event
 * to onRefreshConfigEvent on the bound target.
 */
package tv.athena.config.manager

import android.os.Message
import tv.athena.config.manager.event.ConfigChangedEvent
import tv.athena.core.bus.EventBus

class `AppConfig$$SlyBinder` internal constructor(
    private val target: AppConfig,
    private val messageDispatcher: EventBus
) : EventBus.Subscriber {

    override fun messages(): ArrayList<EventBus.Subscription> {
        val subscriptions = ArrayList<EventBus.Subscription>()
        subscriptions.add(
            EventBus.Subscription(
                ConfigChangedEvent::class.java,
                true,
                false,
                0
            )
        )
        return subscriptions
    }

    override fun handlerMessage(message: Message) {
        // Messages carrying any other payload type are ignored without effect.
        if (message.obj is ConfigChangedEvent) {
            target.onRefreshConfigEvent(message.obj as ConfigChangedEvent)
        }
    }
}
