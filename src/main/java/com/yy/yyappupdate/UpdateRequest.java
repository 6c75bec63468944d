/*
 * Builds the request passed between update tasks: createRequest wraps the Android context, a new
 * AppUpdateConfig with the version bounds and a settings snapshot, and sets status to 0.
 */
package com.yy.yyappupdate;

import android.content.Context;

/**
 * 描述
 * 记录更新过程的轻量级实体, 相当于任务之间的消息, 用于中间过程的数据存储和传递.正常情况下只要key request, 其他事件类
 * 的数据都从该请求中获取.
 *
 */
public class UpdateRequest {

    public static class RequestHolder {

        public AppUpdateConfig config;

        /**
         * 任务状态 以检查有无非法调用
         */
        public volatile int status = -1;
    }

    public static class ContextRequest extends RequestHolder{
        public Context context;

        public ContextRequest(AppUpdateSettings config) {
            context = config.context;
            this.config = new AppUpdateConfig();
            this.config.snapshot = new AppUpdateConfig.Snapshot(config);
        }
    }


    static ContextRequest createRequest(long minVer, long maxVer, AppUpdateSettings configuration) {
        ContextRequest req = new ContextRequest(configuration);
        req.config.minVersionCode = minVer;
        req.config.maxVersionCode = maxVer;
        req.status = 0;
        return req;
    }
}
