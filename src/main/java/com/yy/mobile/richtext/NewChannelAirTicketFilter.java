package com.yy.mobile.richtext;

import android.content.Context;
import android.graphics.Color;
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

/**
 * Wraps channel ticket text in a chat message as an icon, an underlined label and a click target
 * that reports the ticket's sid and subSid.
 */
public class NewChannelAirTicketFilter extends NewChannelTicketFilter {
    private AirSpanClickListener airClickListener;
    private final static String NUMBER_REG = "[0-9]+";
    private final static Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);

    public NewChannelAirTicketFilter(int imageResId, AirSpanClickListener airClickListener) {
        super(imageResId);
        this.airClickListener = airClickListener;
    }

    /**
     * Offsets are into the text returned by parseCompleteFormatMsg, not into content itself. If
     * the two differ, a caller applying them to the original string can land on the wrong
     * characters.
     */
    public static List<ChannelTicketInfo> parseChannelTicket(String content) {
        List<ChannelTicketInfo> airTicketInfoList = new ArrayList<ChannelTicketInfo>();
        CharSequence newSpannable = ChannelAirTicketParser.parseCompleteFormatMsg(content);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(newSpannable);
        while (matcher.find()) {
            String str = newSpannable.toString().substring(matcher.start(), matcher.end());
            long sid = 0;
            long subSid = 0;
            // The first digit run in the match is taken as sid and the second as subSid. A missing
            // run leaves that value at 0.
            Matcher sidMatcher = NUMBER_PATTERN.matcher(str);
            try {
                sid = sidMatcher.find() ? Long.parseLong(str.substring(sidMatcher.start(), sidMatcher.end())) : 0;
                subSid = sidMatcher.find() ? Long.parseLong(str.substring(sidMatcher.start(), sidMatcher.end())) : 0;
            } catch (NumberFormatException e) {
                MLog.error("AirTicketFilter", "parse Channel sid or subSid error :%s", e);
            }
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
        if (!isChannelTicketMessage(spanObj)) {
            return;
        }
        if (ticketDrawable == null) {
            ticketDrawable = getTicketDrawable(context);
        }
        setSpannable(spanObj, context);
    }

    /**
     * Each pass rebuilds a local SpannableString, so the caller's spanObj is never changed.
     */
    private void setSpannable(Spannable spanObj, Context context) {
        List<ChannelTicketInfo> infoList = parseChannelTicket(spanObj.toString());
        for (ChannelTicketInfo channelTicketInfo : infoList) {
            String source = spanObj.toString();
            StringBuilder target = new StringBuilder(source);
            String imageKey = "{air}";
            String showText = "点击进入" + channelTicketInfo.sid + "房间";
            // Offsets are those of the unreplaced text. After the first ticket is replaced, the
            // later tickets' offsets shift by the change in length.
            target.replace(channelTicketInfo.start, channelTicketInfo.end, imageKey + showText);
            spanObj = new SpannableString(target);
            CustomImageSpan imageSpan = new CustomImageSpan(ticketDrawable, 2, ResolutionUtils.convertDpToPixel(6.0F, context), ResolutionUtils.convertDpToPixel(6.0F, context));
            // The icon span is placed at offset 0, not at the ticket's start.
            spanObj.setSpan(imageSpan, 0, imageKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
        List<ChannelTicketInfo> infoList = parseChannelTicket(span.toString());
        for (final ChannelTicketInfo channelTicketInfo : infoList) {
            String source = span.toString();
            StringBuilder target = new StringBuilder(source);
            String imageKey = "{air}";
            // The label shows only sid. subSid reaches the listener on click but is never
            // displayed.
            String showText = "点击进入" + channelTicketInfo.sid + "频道";
            // Replacements use offsets taken from the original text. With several tickets, each
            // replacement after the first can cover the wrong range, and spans set on an earlier
            // builder are lost when the next one is built.
            target.replace(channelTicketInfo.start, channelTicketInfo.end, imageKey + showText);
            span = new SpannableStringBuilder(target);
            CustomImageSpan imageSpan = new CustomImageSpan(ticketDrawable, 2, ResolutionUtils.convertDpToPixel(6.0F, context), ResolutionUtils.convertDpToPixel(6.0F, context));
            // The icon covers the five characters of "{air}". The underline and the click span
            // cover the icon plus the label.
            span.setSpan(imageSpan, channelTicketInfo.start, channelTicketInfo.start + imageKey.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            UnderlineSpan underlineSpan = new UnderlineSpan();
            span.setSpan(underlineSpan, channelTicketInfo.start, channelTicketInfo.start + imageKey.length() + showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            span.setSpan(new MyClickableSpan(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A null listener makes the label inert but still styled.
                    if (airClickListener != null) {
                        airClickListener.onSpanClick(channelTicketInfo.sid, channelTicketInfo.subSid);
                    }
                }
            }), channelTicketInfo.start, channelTicketInfo.start + imageKey.length() + showText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    class MyClickableSpan extends ClickableSpan {
        private View.OnClickListener mListener;

        public MyClickableSpan(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The colour is set after the default link styling, so it overrides the link colour
            // while keeping the underline.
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

    public static String replaceChannelTicketWithGivenStr(String channelTicketStr, String str) {
        CharSequence newSpannable = ChannelAirTicketParser.parseCompleteFormatMsg(channelTicketStr);
        Matcher matcher = ChannelAirTicketParser.AIR_TICKET_PATTERN.matcher(newSpannable);
        // Every ticket is replaced with str and outer whitespace is trimmed. Like
        // parseChannelTicket, this runs on the reformatted text.
        return matcher.replaceAll(str).trim();
    }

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

    public interface AirSpanClickListener {
        void onSpanClick(long sid, long subSid);
    }
}
