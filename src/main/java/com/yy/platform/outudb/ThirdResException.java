/*
 * Reports a third-party login that the server answered with a non-success code, keeping that code
 * and message apart from the exception text.
 */
package com.yy.platform.outudb;

public class ThirdResException extends Exception {
    private String mResCode;
    private String mResMessage;

    public ThirdResException(String msg, String resCode, String resMsg) {
        super(msg);
        mResCode = resCode;
        mResMessage = resMsg;
    }

    public String getResCode() {
        return mResCode;
    }

    public String getResMessage() {
        return mResMessage;
    }
}
