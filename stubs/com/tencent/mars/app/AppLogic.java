// Stand-in for Mars' AppLogic (account and device info callbacks): plain, no native library.
package com.tencent.mars.app;

public class AppLogic {
    /**
     * Stored but never called here; in Mars, the native layer calls it back.
     */
    private static ICallBack callBack = null;

    public static class AccountInfo {
        public long uin = 0;
        public String userName = "";

        public AccountInfo() {
        }

    }

    public static class DeviceInfo {
        public String devicename = "";
        public String devicetype = "";

        public DeviceInfo(String devicename, String devicetype) {
            this.devicename = devicename;
            this.devicetype = devicetype;
        }
    }

    public interface ICallBack {
        String getAppFilePath();

        AccountInfo getAccountInfo();

        int getClientVersion();

        DeviceInfo getDeviceType();
    }

    public static void setCallBack(ICallBack callback) {
        callBack = callback;
    }
}
