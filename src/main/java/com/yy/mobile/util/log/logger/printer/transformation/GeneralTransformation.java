/*
 * Turns one log call into a single text line: the formatted time, the flag, the prefix joined
 * directly to the tag, the message built by Utils.createMessage and a newline, plus the
 * throwable's stack trace when one is given. The time is formatted by the DateFormater passed to
 * the constructor, or by a default one when that is null. One StringBuilder is reused across
 * calls.
 */
package com.yy.mobile.util.log.logger.printer.transformation;

import android.util.Log;

import com.yy.mobile.util.log.logger.Utils;

public class GeneralTransformation implements ILogTransformation {
    private static final String PID = String.valueOf(android.os.Process.myPid()) + "-";
    private DateFormater mDataFormat;
    private StringBuilder mStringBuilder = new StringBuilder();

    public GeneralTransformation(DateFormater formatter) {
        if (formatter == null) {
            mDataFormat = new DateFormater();
        } else {
            mDataFormat = formatter;
        }
    }

    public GeneralTransformation() {
        this(null);
    }

    @Override
    public String log(String prefix, long time, String flag, String tag, Throwable tr, String msg, Object... args) {
        if (mDataFormat == null) {
            return "";
        }

        // Example: flag "D", prefix "[main]" and tag "Net" give "<time> D [main]Net: <message>"
        // and a newline, with no separator between prefix and tag.
        mStringBuilder.append(mDataFormat.getDateAndTime(time))
                .append(" ")
                .append(flag)
                .append(" ")
                .append(prefix)
                .append(tag)
                .append(": ")
                .append(Utils.createMessage(msg, args))
                .append('\n');

        if (tr != null) {
            mStringBuilder.append(" Exception occurs at ")
                    .append(Log.getStackTraceString(tr))
                    .append('\n');
        }

        String result = mStringBuilder.toString();
        // Clearing the shared builder after toString keeps the next call from repeating this
        // entry.
        mStringBuilder.delete(0, mStringBuilder.length());
        return result;
    }
}
