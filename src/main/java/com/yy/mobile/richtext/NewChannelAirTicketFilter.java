/*
 * Finds air-ticket links in chat text and turns each into an icon followed by a click-to-enter
 * label that shows the channel number. parseChannelTicket finds tickets in the complete form that
 * ChannelAirTicketParser produces and reads the first two digit runs of each ticket as sid and
 * subSid. toCompleteFormat first rewrites the text into that form, so the offsets it finds fit the
 * text. filterSpan and setSpannable then replace the tickets and add an image span; filterSpan
 * also adds an underline and a click span that passes sid and subSid to the AirSpanClickListener.
 */
package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.yy.mobile.ui.widget.CustomImageSpan;
import com.yy.mobile.util.ResolutionUtils;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewChannelAirTicketFilter extends NewChannelTicketFilter {
    /**
     * Read only when a label built by filterSpan is clicked; if it is null, clicks do nothing.
     */
    private AirSpanClickListener airClickListener;
    private final static String NUMBER_REG = "[0-9]+";
    /**
     * Compiled once and reused by parseChannelTicket to pull the digit runs out of each matched
     * ticket.
     */
    private final static Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public NewChannelAirTicketFilter(int imageResId, AirSpanClickListener airClickListener) {
        super(imageResId);
        this.airClickListener = airClickListener;
    }

    /**
     * Offsets in the returned list are into the complete form of content, not into content itself,
     * and follow the order of the tickets. For a ticket whose digit runs are 123 and then 45, sid
     * is 123 and subSid is 45; with only one run subSid stays 0, and with none both are 0. A run
     * too long for a long throws NumberFormatException, which is logged; whatever was parsed
     * before it is kept, the rest stays 0, and the ticket is still added.
     */
    public static List<ChannelTicketInfo> parseChannelTicket(String content) {
        List<ChannelTicketInfo> airTicketInfoList = new ArrayList<ChannelTicketInfo>();
        CharSequence newSpannable = ChannelAirTicketParser.parseCompleteFormatMsg(content);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(newSpannable);
        while (matcher.find()) {
            String str = newSpannable.toString().substring(matcher.start(), matcher.end());
            long sid = 0;
            long subSid = 0;
            Matcher sidMatcher = NUMBER_PATTERN.matcher(str);
            try {
                sid = sidMatcher.find() ? Long.parseLong(str.substring(sidMatcher.start(), sidMatcher.end())) : 0;
                subSid = sidMatcher.find() ? Long.parseLong(str.substring(sidMatcher.start(), sidMatcher.end())) : 0;
            } catch (NumberFormatException e) {
                MLog.error("AirTicketFilter", "parse Channel sid or subSid error :%s", e);
            }
            // The debug line is only formatted when the log level allows debug output.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug("AirTicketFilter", "sid = %d, subSid = %d", sid, subSid);
            }
            ChannelTicketInfo info = new ChannelTicketInfo(matcher.start(), matcher.end(), sid, subSid);
            airTicketInfoList.add(info);
        }
        return airTicketInfoList;
    }

    @Override
    public void parseSpannable(Context context, Spannable spanObj, int iconSize) {
        parseSpannable(context, spanObj, iconSize, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spanObj, int iconSize, Object object) {
        // Text without any air ticket is left untouched, and the drawable is not loaded for it.
        if (!isChannelTicketMessage(spanObj)) {
            return;
        }
        // ticketDrawable is an inherited field, loaded on first use and then reused for every
        // later ticket.
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        setSpannable(spanObj, context);
    }

    /**
     * The caller's spanObj is changed in place when it is Editable; otherwise its text cannot be
     * replaced and it is left as it is.
     */
    private void setSpannable(Spannable spanObj, Context context) {
        if (!(spanObj instanceof Editable)) {
            return;
        }
        List<ChannelTicketInfo> infoList = parseChannelTicket(toCompleteFormat((Editable) spanObj));
        // Tickets are replaced from last to first, so the offsets of earlier tickets stay valid.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            ChannelTicketInfo channelTicketInfo = infoList.get(i);
            String imageKey = "{air}";
            String showText = "点击进入" + channelTicketInfo.sid + "房间";
            ((Editable) spanObj).replace(channelTicketInfo.start, channelTicketInfo.end, imageKey + showText);
            CustomImageSpan imageSpan = new CustomImageSpan(ticketDrawable, 2, ResolutionUtils.convertDpToPixel(6.0F, context), ResolutionUtils.convertDpToPixel(6.0F, context));
            // The image span covers only the five-character {air} placeholder, so the icon is
            // drawn in its place and the label follows; no underline or click span is added on
            // this path.
            spanObj.setSpan(imageSpan, channelTicketInfo.start, channelTicketInfo.start + imageKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    @Override
    public SpannableStringBuilder filterSpan(Context context, SpannableStringBuilder span) {
        if (!isChannelTicketMessage(span)) {
            return span;
        }
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        List<ChannelTicketInfo> infoList = parseChannelTicket(toCompleteFormat(span));
        for (int i = infoList.size() - 1; i >= 0; i--) {
            final ChannelTicketInfo channelTicketInfo = infoList.get(i);
            String imageKey = "{air}";
            // For a ticket at offsets 10 to 40 with sid 123, the replacement {air}点击进入123频道 has 14
            // characters, so the image span covers 10 to 15 and the underline and click spans
            // cover 10 to 24.
            String showText = "点击进入" + channelTicketInfo.sid + "频道";
            // Tickets are replaced in place from last to first, so earlier offsets stay valid
            // and existing spans are kept.
            span.replace(channelTicketInfo.start, channelTicketInfo.end, imageKey + showText);
            CustomImageSpan imageSpan = new CustomImageSpan(ticketDrawable, 2, ResolutionUtils.convertDpToPixel(6.0F, context), ResolutionUtils.convertDpToPixel(6.0F, context));
            span.setSpan(imageSpan, channelTicketInfo.start, channelTicketInfo.start + imageKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan underlineSpan = new UnderlineSpan();
            span.setSpan(underlineSpan, channelTicketInfo.start, channelTicketInfo.start + imageKey.length() + showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The listener captures this ticket's info, so each click span reports its own sid and
            // subSid.
            span.setSpan(new MyClickableSpan(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (airClickListener != null) {
                        airClickListener.onSpanClick(channelTicketInfo.sid, channelTicketInfo.subSid);
                    }
                }
            }), channelTicketInfo.start, channelTicketInfo.start + imageKey.length() + showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * The offsets of parseChannelTicket are into the complete form of the text, so short-form
     * tickets are first rewritten in the text itself before it is edited at those offsets.
     */
    private static String toCompleteFormat(Editable text) {
        // Text already in complete form is left unedited and keeps its spans; otherwise its whole
        // content is replaced with the rewritten string.
        String complete = ChannelAirTicketParser.parseCompleteFormatMsg(text.toString()).toString();
        if (!complete.contentEquals(text)) {
            text.replace(0, text.length(), complete);
        }
        return complete;
    }

    /**
     * Click span for a ticket label that draws in the fixed color #ffda81 and hands clicks to the
     * given listener.
     */
    class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mListener;

        public MyClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The base ClickableSpan sets the link color and an underline; only the color is
            // overridden afterwards, so the underline stays.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#ffda81"));
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }

    }

    /**
     * Filter the air ticket of the given chat message.
     *
     * @param content the message
     * @return true if the string is a air ticket. Otherwise, return false.
     */
    public static boolean isChannelTicketMessage(CharSequence content) {
        return ChannelAirTicketParser.isChannelTicketMessage(content);
    }

    /**
     * Every ticket in the complete form of channelTicketStr is replaced by str, and the result is
     * trimmed. Matcher.replaceAll reads a $ or backslash in str as a group reference or escape,
     * not as a literal character.
     */
    public static String replaceChannelTicketWithGivenStr(String channelTicketStr, String str) {
        CharSequence newSpannable = ChannelAirTicketParser.parseCompleteFormatMsg(channelTicketStr);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(newSpannable);
        return matcher.replaceAll(str).trim();
    }

    /**
     * Position of one ticket in the complete-form text, with start inclusive and end exclusive as
     * given by Matcher; sid and subSid are 0 when the ticket has no such digit run.
     */
    public static class ChannelTicketInfo {
        public int start;
        public int end;
        public long sid;
        public long subSid;

        public ChannelTicketInfo(int start, int end, long sid, long subSid) {
            this.start = start;
            this.end = end;
            this.sid = sid;
            this.subSid = subSid;
        }

        @Override
        public String toString() {
            return "[start = " + start + "; end = " + end + "; sid = " + sid + "; subSid = " + subSid + "]";
        }
    }

    /**
     * Receives the channel numbers of a clicked ticket label built by filterSpan.
     */
    public interface AirSpanClickListener {
        void onSpanClick(long sid, long subSid);
    }
}
