// Stand-in for Flutter's v1 embedding MethodChannel: keeps its handler on the messenger; invokeMethod is recorded
// (no Dart runs). A host (or a test) reaches the handler through invokeFromHost / the messenger.
package io.flutter.plugin.common;

public class MethodChannel {
    private final BinaryMessenger messenger;
    private final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler);
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /**
     * The callback is never called in this stub; Flutter calls it with Dart's reply.
     */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.send(name, new MethodCall(method, arguments));
    }

    /** Host side: delivers a call from "Dart" to the handler kept for this channel. */
    public static boolean invokeFromHost(BinaryMessenger messenger, String channel, MethodCall call, Result result) {
        Object handler = messenger.getMessageHandler(channel);
        if (!(handler instanceof MethodCallHandler)) {
            result.notImplemented();
            return false;
        }
        ((MethodCallHandler) handler).onMethodCall(call, result);
        return true;
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
