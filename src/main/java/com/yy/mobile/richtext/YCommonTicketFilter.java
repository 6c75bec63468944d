package com.yy.mobile.richtext;

import android.content.Context;
import android.text.Spannable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YCommonTicketFilter extends AirTicketFilter {
    /**
     * 正则说明:
     * 1. 文本格式有两种形式, 例如 yy://code-[8888] 和 yy://code-8888, 因此两种形式在规则中都要体现, 另外还有 yy://code-[xxxx]/[xxx]  / 后面的是口令。
     * 2. [^\]]表示除了右括号之外的任意字符
     * 3. (?i)	表示 忽略大小写
     */
    private static final String GROUP_TICKET_REG = "(((?i)yy)://(\\w+)-((\\[([^\\].]+)\\])|(\\w+))(/\\[([^\\]]+)\\])?)";
    private static final Pattern GROUP_TICKET_PATTERN = Pattern.compile(GROUP_TICKET_REG);
    private static final String NUMBER_REG = "[0-9]+";
    private final static Pattern NUMBER_PATTERN = Pattern.compile(NUMBER_REG);
    private final static String PREFIX = "";

    public YCommonTicketFilter(int maxLine) {
        super(maxLine);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int lineSpacing) {
        // Null means no extra data is passed.
        parseSpannable(context, spannable, lineSpacing, null);
    }

    @Override
    public void parseSpannable(Context context, Spannable spannable, int lineSpacing, Object data) {

    }

    /**
     * 判断消息中是不是包含  命令码
     * @return 包含则返回true, 不包含返回false
     */
    public static boolean isCommonTicketMessage(CharSequence messageStr) {
        Matcher matcher = GROUP_TICKET_PATTERN.matcher(messageStr);
        // find succeeds on a token anywhere in the message, not only when the whole message
        // matches.
        return matcher.find();
    }

    /**
     * 将命令码   替换为  给定的字符串
     *
     */
    public static String replaceGroupTicketWithGivenStr(String sourceStr, String targetStr) {

        Matcher matcher = GROUP_TICKET_PATTERN.matcher(sourceStr);
        return matcher.replaceAll(targetStr).trim();
    }
}
