/*
 * Console message value built from message text, source id, line number and level, all passed
 * unchanged to ConsoleMessage.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.ConsoleMessage;

public class ProxyConsoleMessage extends ConsoleMessage {
    public ProxyConsoleMessage(String msg, String sourceID, int lineID, MessageLevel MessageLevel) {
        super(msg, sourceID, lineID, MessageLevel);
    }
}
