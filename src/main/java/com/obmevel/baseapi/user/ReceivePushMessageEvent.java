package com.obmevel.baseapi.user;

/** Bus event: a push message arrived. */
public class ReceivePushMessageEvent {

    private final PushMessage data;

    /**
     * Wraps the message as given; nothing checks it for null.
     */
    public ReceivePushMessageEvent(PushMessage data) {
        this.data = data;
    }

    public PushMessage getData() {
        return data;
    }
}
