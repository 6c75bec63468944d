/*
 * Delivers posted BusEvent objects to subscribers stored under the event's exact runtime class.
 * For each subscription, post either calls the subscriber directly on the posting thread or queues
 * the call on the main looper or on a dedicated background HandlerThread, optionally after a
 * delay.
 */
package tv.athena.core.bus

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * eventBus core
 */
object EventBus : Handler.Callback {
    private val ioThread = HandlerThread("SlyBridgeIOThread").apply { start() }
    private val mainHandler = Handler(Looper.getMainLooper(), this)
    private val workerHandler = Handler(ioThread.looper, this)
    /**
     * Lookup uses the event's runtime class exactly, so an event posted as a subclass does not
     * reach subscribers stored under a supertype.
     */
    private val subscribersByType = ConcurrentHashMap<Class<*>, HashMap<Subscriber, Subscription>>()
    private val listeners = ConcurrentHashMap<Any, Subscriber>()
    /**
     * A fair lock; post holds the read lock for the whole walk, so several posts can run at once.
     */
    private val lock = ReentrantReadWriteLock(true)

    fun post(message: BusEvent) {
        lock.readLock().lock()
        subscribersByType[message::class.java]?.forEach {
            val sync = it.value.isSync()
            val main = it.value.isMainThread()
            val delay = it.value.getDelay()
            val handler = if (main) mainHandler else workerHandler
            val m = Message().apply {
                obj = message
            }

            // Sync delivery runs on the caller's thread while the read lock is still held, and it
            // ignores the main-thread and delay options.
            if (sync) {
                it.key.handlerMessage(m)
            } else {
                // A message carrying its own Runnable runs that Runnable on the handler's looper,
                // so handleMessage below is not called for it.
                val msg = Message.obtain(handler) { it.key.handlerMessage(m) }
                if (delay > 0) {
                    handler.sendMessageDelayed(msg, delay)
                } else {
                    handler.sendMessage(msg)
                }
            }
        }
        lock.readLock().unlock()
    }

    /**
     * Reached only for messages without their own callback; it consumes them and does nothing.
     */
    override fun handleMessage(msg: Message): Boolean {
        return true
    }

    class Subscription(private var event: Class<*>, private var mainThread: Boolean, private var sync: Boolean, private var delay: Long) {
        fun isMainThread() = mainThread

        fun isSync() = sync

        fun getDelay() = delay
    }

    interface Subscriber {
        fun messages(): ArrayList<Subscription>

        fun handlerMessage(message: Message)
    }
}
