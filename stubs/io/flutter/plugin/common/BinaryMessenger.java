// Stand-in for Flutter's v1 embedding BinaryMessenger: a plain host that keeps the channels' handlers; no Dart runs.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public interface BinaryMessenger {
    /** Keeps the method handler a channel was given, under its name. */
    void setMessageHandler(String channel, Object handler);

    /** Returns the handler kept for the channel, or null. */
    Object getMessageHandler(String channel);

    /** Host side of a message sent from Java to Dart; no Dart runs, so it is only recorded. */
    void send(String channel, Object message);

    /** A messenger that only keeps handlers (used when no view is at hand). */
    class Host implements BinaryMessenger {
        private final Map<String, Object> handlers = new HashMap<>();
        public final java.util.List<Object[]> sent = new java.util.ArrayList<>();

        @Override public void setMessageHandler(String channel, Object handler) {
            if (handler == null) handlers.remove(channel); else handlers.put(channel, handler);
        }
        @Override public Object getMessageHandler(String channel) { return handlers.get(channel); }
        @Override public void send(String channel, Object message) { sent.add(new Object[]{channel, message}); }
    }
}
