// Stand-in for Mars' SdtLogic (signal detection): plain, detects nothing.
package com.tencent.mars.sdt;

public class SdtLogic {
    private static ICallBack callBack = null;

    public interface ICallBack {
        void reportSignalDetectResults(String resultsJson);
    }

    public static void setCallBack(ICallBack callback) {
        callBack = callback;
    }
}
