/*
 * Provides the shared tag format for media filters: a message is begin tag + content + optional
 * ";state=<n>" + end tag. createPattern escapes the tags into a regex, and parseMediaInfo turns
 * each match into a MediaInfo with its range, content, progress and match position. Subclasses
 * such as ImageFilter pass in their own begin and end strings.
 */
package com.yy.mobile.richtext.media;

import android.text.TextUtils;
import android.util.Pair;

import com.yy.mobile.richtext.BaseRichTextFilter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Media Filter
 */
public abstract class MediaFilter extends BaseRichTextFilter {

    /**
     * Alpha levels on the 0-255 drawable scale, faded and fully opaque.
     */
    protected static final int LIGHT_TRANSPARENT = 40;

    protected static final int COMPLETE_OPAQUE = 255;

    protected static final String INDEX = ";state=";

    /**
     * Progress states; NORMAL_STATE (101) lies above any percentage and is the default when no
     * valid state suffix exists.
     */
    public static final int FAILED_STATE = -1;

    public static final int LOADING_STATE = 0;

    public static final int NORMAL_STATE = 101;

    protected static final String PROGRESS_FORMAT = INDEX + "%d";

    /**
     * One or more characters that are neither '[' nor ']', the body allowed between tags.
     */
    protected static final String REG_CONTENT = "[^\\[\\]]+";

    public static final String REG_URL = "\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|.]"; //link pattern
    public static final Pattern UrlPattern = Pattern.compile(REG_URL, Pattern.CASE_INSENSITIVE);

    /**
     * One parsed tag. start and end come from the matcher, so end is exclusive and both include
     * the tags themselves.
     */
    public static class MediaInfo implements Serializable{

        //start: position of the begin tag; end: position after the end tag
        public int start, end;
        //content: the content between the begin and end tags
        public String content;
        public int progress;
        public Object tag;
        public int index;
        public MediaInfo(int st, int e, String ct, int pg) {
            start = st;
            end = e;
            content = ct;
            progress = pg;
        }

        public MediaInfo(int st, int e, String ct, int pg, Object obj) {
            start = st;
            end = e;
            content = ct;
            progress = pg;
            tag = obj;
        }

        public MediaInfo(int st, int e, String ct, int pg, Object obj, int index) {
            start = st;
            end = e;
            content = ct;
            progress = pg;
            tag = obj;
            this.index = index;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            MediaInfo mediaInfo = (MediaInfo) o;

            // Two infos with a null tag are never equal unless they are the same object. Otherwise
            // tag, content and index must all match.
            if (tag == null || mediaInfo.tag == null ) {
                return false;
            }

            if (!tag.equals(mediaInfo.tag)) {
                return false;
            }

            if (!content.equals(mediaInfo.content)) return false;

            return index == mediaInfo.index;

        }

        @Override
        public int hashCode() {
            // Hashing content alone stays consistent with equals, because equal infos always share
            // content.
            return content.hashCode();
        }
    }

    protected static Pattern createPattern(String beginString, String endString) {
        beginString = convertReg(beginString);
        endString = convertReg(endString);
        final String REG = beginString + REG_CONTENT + endString;
        return Pattern.compile(REG);
    }

    protected static String convertReg(String str) {
        return str.replace("[", "\\[").replace("]", "\\]");
    }

    protected static String createMessage(String beginString, String endString, String script) {
        return beginString + script + endString;
    }

    protected static String createMessage(String beginString, String endString, String script, int progress) {
        return beginString + script + String.format(PROGRESS_FORMAT, progress) + endString;
    }

    protected static String getMessageContent(String content, int start, int end, String beginString, String endString) {
        // Strips the tags by length, e.g. "[dyimg]/a.jpg[/dyimg]" with start 0 and end 21 yields
        // substring(7, 13) = "/a.jpg".
        return content.substring(start + beginString.length(), end - endString.length());
    }

    protected static Pair<String, Integer> parseMessage(String content, int start, int end, String beginString, String endString) {
        String script = getMessageContent(content, start, end, beginString, endString);
        // split takes a regex, and ";state=" holds no metacharacters, so it splits literally.
        String[] texts = script.split(INDEX);

        for (String text : texts) {
        }

        int progress = NORMAL_STATE;
        // "/a.jpg;state=30" yields ("/a.jpg", 30). "/a.jpg;state=x" or no suffix yields
        // NORMAL_STATE.
        if (texts.length > 1) {
            try {
                progress = Integer.parseInt(texts[1]);
            } catch (NumberFormatException e) {
                progress = NORMAL_STATE;
            }
        }

        return new Pair<String, Integer>(texts[0], progress);
    }

    /**
     * Matches are read in order. index counts them from 0, and tag is left null for the caller to
     * fill.
     */
    protected static List<MediaInfo> parseMediaInfo(String content, Matcher matcher, String beginString, String endString) {
        List<MediaInfo> mediaInfos = new ArrayList<MediaInfo>();
        int index = 0;
        while (matcher.find()) {
            Pair<String, Integer> pair = parseMessage(content, matcher.start(), matcher.end(), beginString, endString);
            MediaInfo info = new MediaInfo(matcher.start(), matcher.end(), pair.first, pair.second, null, index);
            index++;
            mediaInfos.add(info);
        }
        return mediaInfos;
    }

    public static boolean isUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Pattern.matches("^\\(?(http://|https://|www[.])[-A-Za-z0-9+&@#/%?=~_()|!:,.;]*[-A-Za-z0-9+&@#/%=~_()|.]$", str);
    }
}
