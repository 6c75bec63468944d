/*
 * Finds mentions written as a start mark with @, a nickname, a separator, a numeric uid and an end
 * mark, and turns them into AtModel objects or plain text. parseAll repeatedly calls findNextAt,
 * which pairs an unescaped start mark with the next unescaped end mark and hands the span to
 * parseAt for validation. A mark preceded by a backslash is not treated as a delimiter, and
 * scanning resumes after each end mark.
 */
package com.obmevel.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AtParser {

    public static String START_MARK = "\u250C@"; // "┌@"
    public static String SEPARATOR_MARK = "\u2502";    // "│"
    public static String END_MARK = "\u2510";    // "┐"

    /**
     * These are regular expressions: four backslashes in source become a regex matching one
     * literal backslash followed by the mark, used to unescape nicknames.
     */
    public static String ESCAPED_START = "\\\\" + START_MARK;
    public static String ESCAPED_SEPARATOR = "\\\\" + SEPARATOR_MARK;
    public static String ESCAPED_END = "\\\\" + END_MARK;

    public static List<AtModel> parseAll(String text) {
        List<AtModel> results = new ArrayList<AtModel>();
        if (TextUtils.isEmpty(text)) {
            return results;
        }
        AtModel model;
        int index = 0;
        while (index <= text.length() && null != (model = findNextAt(text, index))) {
            results.add(model);
            // Resuming just past the end mark keeps a span from being found twice. Example: in "hi
            // ┌@Tom│123┐!" the model has indexS 3, indexM 8, indexE 12, so scanning restarts at
            // 13.
            index = model.indexE + END_MARK.length();
        }
        return results;

    }

    public static String toPlainText(String content){
        List<AtModel> atModels = parseAll(content);
        if(atModels.size() > 0){
            for (AtModel model:atModels) {
                // String.replace swaps every occurrence, so a repeated mention is fully replaced
                // on the first pass.
                content = content.replace(model.rawText, "@"+model.nickName);
            }
        }
        return content;
    }

    private static AtModel findNextAt(String text, int start) {
        int index = start;
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        int textEnd = text.length();
        int indexS, indexE;
        while (index < textEnd &&
                (-1 != (indexS = indexOfStart(text, index, textEnd)))
                && (-1 != (indexE = indexOfEnd(text, indexS, textEnd)))) {
            AtModel insideModel = parseAt(text, indexS, indexE);
            if (null != insideModel) return insideModel;

            // A span that parseAt rejects is skipped whole, moving past its end mark.
            index = indexE + END_MARK.length();
        }

        return null;
    }

    private static AtModel parseAt(String text, int indexS, int indexE) {

        int i = indexS;
        while (i < indexE) {
            try {
                // If another unescaped start mark lies before the end mark, parsing restarts from
                // it, so the start nearest the end mark wins.
                int indexStart = indexOfStart(text, i + 1, indexE);

                if (-1 < indexStart && indexStart <= indexE) {
                    // try find inside @ first
                    i = indexStart;
                    continue;
                }

                int indexMid = indexOfSeparator(text, i, indexE);
                if (indexMid == -1) {
                    // not found middle separator
                    return null;
                }

                if (indexOfSeparator(text, indexMid + 1, indexE) != -1) {
                    // more than one separator
                    return null;
                }

                // real @ model found
                String plainText = text.substring(i, indexE + END_MARK.length());
                String nickNameWithEscaped = text.substring(i + START_MARK.length(), indexMid);
                String uidText = text.substring(indexMid + SEPARATOR_MARK.length(), indexE);
                // An empty uid passes isAllDigits, but Long.parseLong then throws, as it does for
                // values too large for a long; the catch turns both into null.
                if (!isAllDigits(uidText)) {
                    return null;
                }

                long uid = Long.parseLong(uidText);
                String nickName = nickNameWithEscaped
                        .replaceAll(ESCAPED_START, START_MARK)
                        .replaceAll(ESCAPED_SEPARATOR, SEPARATOR_MARK)
                        .replaceAll(ESCAPED_END, END_MARK);


                return new AtModel(nickName, plainText, uid, i, indexMid, indexE);
            } catch (Exception e) {
                return null;
            }
        }


        return null;
    }

    private static int indexOfStart(String text, int from, int toIndex) {
        return indexOfUnescaped(text, START_MARK, from, toIndex);
    }

    private static int indexOfSeparator(String text, int from, int toIndex) {
        return indexOfUnescaped(text, SEPARATOR_MARK, from, toIndex);
    }

    private static int indexOfEnd(String text, int from, int toIndex) {
        return indexOfUnescaped(text, END_MARK, from, toIndex);
    }

    private static int indexOfUnescaped(String str, String searchStr, int startIndex, int endIndex) {
        if (startIndex >= endIndex) return -1;
        if (endIndex > str.length()) endIndex = str.length();

        for (int i = startIndex; i < endIndex; i++) {
            // indexOf jumps to the next candidate; when it is escaped, the loop's i++ moves past
            // it so the same match is not found again. Only one preceding backslash is checked.
            i = str.indexOf(searchStr, i);

            if (i < 0 || i > endIndex) {
                // not found or out of range
                return -1;

            } else if (i > 0 && str.charAt(i - 1) == '\\') {
                // escaped
                continue;

            } else {
                // found it
                return i;
            }
        }

        return -1;
    }

    /**
     * Checks from the last character backwards; an empty string returns true.
     */
    public static boolean isAllDigits(String str) {
        int length = str.length();
        while (--length >= 0) {
            if (!Character.isDigit(str.charAt(length))) {
                return false;
            }
        }

        return true;
    }

}
