/*
 * Receives per-message timings and forwards them to an IMsgListener. Messages over 50 ms of real
 * time are parsed from the looper's start line into a MsgInfo, optionally appended as one text
 * line to a file, and delivered; shorter ones deliver only the duration. Parsing splits the start
 * line with plain index searches on ":", parentheses, braces and the last "}". Nothing is reported
 * or written until a listener is set. The file is used only after enableDumpToFile has been called
 * with a non-blank path.
 */
package com.yy.mobile.stuckminor.loopermintor;

import android.util.Log;

import com.yy.mobile.stuckminor.base.IMsgListener;
import com.yy.mobile.stuckminor.base.MsgInfo;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;

/**
 * 将回调到的performance写入文件
 * 调用外部提供的回调，回调intermediate格式(手机端比较容易理解）数据到外部使用者
 */
class LooperMsgMitor implements MsgExcuteListener
{
    /**
     * A non-null path turns on file writing in end.
     */
    private String mLogFilePath;
    private BufferedOutputStream mBos;
    private IMsgListener mMsgLis;

    public void enableDumpToFile(String filePath)
    {
        BufferedOutputStream os = null;
        // A null or blank path leaves dumping off and any earlier stream unchanged.
        if (filePath == null || filePath.trim().length() == 0) {
            return;
        }
        mLogFilePath = filePath;
        // Only the first successful call opens a stream; later calls change the path but keep
        // writing to the first file.
        if (mBos == null) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filePath);
                os = new BufferedOutputStream(fos);
                mBos = os;
            }
            catch (Exception e) {
                // If opening threw before fos was set there is nothing to close; otherwise the raw
                // stream is closed and mBos stays null.
                if (fos != null) {
                    try {
                        fos.close();
                    }
                    catch (Exception e2) {
                        Log.e("LooperMsgMitor", "Empty Catch on enableDumpToFile", e);
                    }
                }

            }
        }
    }

    public void setMsgListener(IMsgListener l)
    {
        mMsgLis = l;
    }

    @Override
    public void start(String startLog, long startTime, long startCTime)
    {
        // Timing arrives only in end, so start has nothing to do.
        return;
    }

    @Override
    public void end(String startLog, long startRT, long startCT, long consumeRT, long consumeCT)
    {
        // Without a listener even the file write is skipped.
        if ((mMsgLis == null)) {
            return;
        }
        // A consumeRT of 51 builds a full MsgInfo, while 50 or less sends only the number.
        if (consumeRT > 50) { //超预期时间
            MsgInfo msgInfo = getMsgInfo(startLog, consumeRT, consumeCT);
            // Null means the start line was null or parsing threw; such a slow message is neither
            // written nor reported.
            if (msgInfo != null) {
                if (mLogFilePath != null) {
                    try {
                        // The stream is buffered and is flushed after each record.
                        mBos.write((msgInfo.toString() + "\n").getBytes());
                        mBos.flush();
                    }
                    catch (Exception e) {
                        Log.e("LooperMsgMitor", "Empty Catch on end", e);
                    }
                }

                // Delivered even when the file write failed.
                mMsgLis.onMsgFinished(msgInfo);
            }
        }
        else {
            // Fast messages report only the real-time duration, through the overload taking a
            // long.
            mMsgLis.onMsgFinished(consumeRT);
        }
    }

    private static MsgInfo getMsgInfo(String startLog, long consumeRT, long consumeCT)
    {
        if (startLog == null) {
            return null;
        }
        MsgInfo info = new MsgInfo();
        try {
            // Any exception from the three parsers drops the whole record.
            info.setMsgID(getMsgID(startLog));
            info.setTarget(getTarget(startLog));
            info.setCallback(getCallBack(startLog));
        }
        catch (Exception e) {
            Log.e("", "printStackTrace", e);
            return null;
        }

        // Both times are stored as measured, in milliseconds.
        info.setConsumeRealTime(consumeRT);
        info.setConsumeCPUTime(consumeCT);
        return info;
    }

    /*{ when=-37ms what=2 obj=HashMap }*/
    private static String getCallBack(String startLog)
    {
        // Returns everything after the last "}", so "(H) {ab} Foo@12: 0" gives " Foo@12: 0". Any
        // "null" in the line, or a "}" at the very end, yields an empty string.
        if (startLog.contains("null")) {
            return "";
        }
        String result = "";
        if (startLog.contains("}")) {
            int last = startLog.lastIndexOf("}");
            if (last != -1 && last + 1 < startLog.length()) {
                result = startLog.substring(last + 1, startLog.length());
            }
        }
        return result;
    }

    /**
     * Takes the text between the first "(" and the first ")", so "to (H) {ab} x: 0" gives "H".
     * Braces are tried only when either parenthesis is missing, giving "ab" from "{ab}". A closing
     * mark before its opening one yields an empty string.
     */
    private static String getTarget(String start)//消息接收对象
    {
        String result = "";
        if (start.contains("(") && start.contains(")")) {
            int start_i = start.indexOf("(");
            int end_i = start.indexOf(")");
            if (start_i != -1 && end_i != -1) {
                if (start_i + 1 < start.length() && end_i > start_i) {
                    result = start.substring(start_i + 1, end_i);
                }
            }
        }
        else if (start.contains("{") && start.contains("}")) {
            int start_i = start.indexOf("{");
            int end_i = start.indexOf("}");
            if (start_i != -1 && end_i != -1) {
                if (start_i + 1 < start.length() && end_i > start_i) {
                    result = start.substring(start_i + 1, end_i);
                }
            }
        }
        return result;
    }

    /**
     * Skips the first ":" and the character after it, so "x@12: 0" gives "0". With no ":" or
     * nothing past those two characters, the result is empty.
     */
    private static String getMsgID(String start)
    {
        String result = "";
        int index = start.indexOf(":");
        if (index != -1)
            if (index + 2 < start.length()) {
                result = start.substring(index + 2, start.length());
            }
        return result;
    }

}
