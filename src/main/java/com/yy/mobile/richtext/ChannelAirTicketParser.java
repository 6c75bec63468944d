package com.yy.mobile.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Channel tickets in chat text: links of the form "yy://pd-[sid=123&subid=456]" (subid optional),
 * which lead into a channel.
 */
public class ChannelAirTicketParser {
    /**
     * Case-insensitive. Group 1 is the sid and group 3 the optional subid.
     */
    public static final String AIR_TICKET_REG = "(?i)yy://pd-\\[sid=([0-9]+)(&subid=([0-9]+))?\\]";
    public static final Pattern AIR_TICKET_PATTERN = Pattern.compile(AIR_TICKET_REG);

    private static final Pattern SHORT_FORM = Pattern.compile("(?i)yy://pd-([0-9]+)(/([0-9]+))?");

    public static boolean isChannelTicketMessage(CharSequence content) {
        if (content == null) {
            return false;
        }
        return AIR_TICKET_PATTERN.matcher(parseCompleteFormatMsg(content.toString())).find();
    }

    /** Rewrites the short form "yy://pd-123/456" into the complete form the ticket pattern reads. */
    public static CharSequence parseCompleteFormatMsg(String content) {
        if (content == null) {
            // Null content gives empty text, never null.
            return "";
        }
        Matcher m = SHORT_FORM.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String sub = m.group(3) == null ? "" : "&subid=" + m.group(3);
            // quoteReplacement makes any $ or \ in the replacement literal.
            m.appendReplacement(sb, Matcher.quoteReplacement("yy://pd-[sid=" + m.group(1) + sub + "]"));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
