package com.obmevel.camera.userinfo;

public class CoreError {
    /**
     * Names the area an error belongs to, such as database, auth or media.
     */
    public static enum Domain {
        // local 本地数据库
        Db,
        // 登录/鉴权
        Auth,
        // 用户信息
        User,
        // im
        Im,
        // 频道
        Channel,
        // 多媒体相关
        Media,
    }
}
