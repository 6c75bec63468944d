/*
 * Holds the download permission flag; the nested Resp is a fetch reply and UpdateReq an update
 * request, and both wrap the flag under userSetting.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class UserSettings {
    public boolean downloadPermission;

    public UserSettings(boolean downloadPermission) {
        this.downloadPermission = downloadPermission;
    }

    /**
     * Reply that puts a code and a message beside the settings.
     */
    @DontProguardClass
    public static class Resp{
        public UserSettings userSetting;
        public int code;
        public String message;
    }


    @DontProguardClass
    public static class UpdateReq{
        public UserSettings userSetting;

        public UpdateReq(UserSettings userSetting) {
            this.userSetting = userSetting;
        }
    }


}
