/*
 * Nests a memberless exception type, a config of open id, nickname and access token defaulting to
 * empty strings, and share params kept in a string-keyed map.
 */
package com.obmevel.baseapi.service.share.wrapper;

import java.util.HashMap;

public class BasePlatform {
    private PlatformConfig config = new PlatformConfig();

    public static class WechatClientNotExistException extends Exception {
    }

    public static class PlatformConfig {
        private String openId = "";
        private String nickname = "";
        private String accessToken = "";

    }

    public static class ShareParams {
        private HashMap<String, Object> params = new HashMap<String, Object>();

    }
}
