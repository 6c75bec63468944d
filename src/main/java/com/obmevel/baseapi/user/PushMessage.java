package com.obmevel.baseapi.user;

import java.util.Map;

/**
 * A message the server pushed: its type code, its content (UTF-8 text, JSON for typed messages)
 * and where it came from.
 */
public class PushMessage {

    private final int type;
    private final String content;
    private final String desc;
    private final String serverName;
    private final String methodName;
    private final Map<String, String> headers;

    public PushMessage(int type, String content, String desc, String serverName, String methodName,
                       Map<String, String> headers) {
        this.type = type;
        this.content = content;
        this.desc = desc;
        this.serverName = serverName;
        this.methodName = methodName;
        // headers is kept as given, not copied, so later changes to the caller's map show here.
        this.headers = headers;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        // The content is left out, so logging a message does not write its body; a null headers
        // map prints as null.
        return "PushMessage{type=" + type + ", desc=" + desc + ", server=" + serverName
                + ", method=" + methodName + ", headers=" + headers + "}";
    }
}
