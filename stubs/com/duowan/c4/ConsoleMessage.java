// Stand-in for the C4 Chromium engine's com.duowan.c4.ConsoleMessage: a console line of the page.
package com.duowan.c4;

public class ConsoleMessage {
    public enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel messageLevel;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel messageLevel) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.messageLevel = messageLevel;
    }

    public String getMessage() { return message; }
    public String getSourceId() { return sourceId; }
    public int getLineNumber() { return lineNumber; }
    public MessageLevel getMessageLevel() { return messageLevel; }

    // The same four under the platform's names.
    public String message() { return getMessage(); }
    public String sourceId() { return getSourceId(); }
    public int lineNumber() { return getLineNumber(); }
    public MessageLevel messageLevel() { return getMessageLevel(); }
}
