/*
 * Data passed to ShareCallback.onComplete: a name, the PlatformDef and a nested PlatformDb of user
 * id, name, token, token secret, avatar and gender. The PlatformDb is created with the object and
 * never replaced, so callers fill it through getDb().
 */
package com.obmevel.baseapi.service.share.wrapper;

/**
 * 分享回调返回数据.
 *
 *
 */

public class PlatformData {
    private String name;
    private PlatformDb db = new PlatformDb();
    /**
     * Null until setPlatform is called; toString prints it under the label type.
     */
    private PlatformDef platform;


    /**
     * Returns the held instance, not a copy, so setters called on it change this data; it is never
     * null because db has no setter.
     */
    public PlatformDb getDb() {
        return db;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlatform(PlatformDef platform) {
        this.platform = platform;
    }

    public PlatformDef getPlatform() {
        return platform;
    }

    @Override
    public String toString() {
        return "PlatformData{" +
                "name='" + name + '\'' +
                ", type=" + platform +
                ", db=" + db +
                '}';
    }




    public static class PlatformDb {
        /**
         * Fields start as empty strings, but the setters accept null.
         */
        private String userId = "";
        private String userName = "";
        private String token = "";
        private String tokenSecret = "";
        private String avatar = "";
        private String gender = "";

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return this.userName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * True only for exactly lowercase m; null, empty, M or any other text gives false, and
         * calling equals on the literal avoids a null dereference.
         */
        public boolean isMale() {
            return "m".equals(gender);
        }

        public void setTokenSecret(String tokenSecret) {
            this.tokenSecret = tokenSecret;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        @Override
        public String toString() {
            return "PlatformDb{" +
                    "userId='" + userId + '\'' +
                    ", userName='" + userName + '\'' +
                    ", token='" + token + '\'' +
                    ", tokenSecret='" + tokenSecret + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", gender='" + gender + '\'' +
                    '}';
        }
    }
}
