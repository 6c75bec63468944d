package com.yy.yyappupdate.task;

import android.content.Context;

import com.yy.yyappupdate.AppUpdateConfig;
import com.yy.yyappupdate.log.ULog;

/**
 * One result of the update flow (stage type and code, e.g. 1/800 the user chose to download) for
 * the update server's statistics. There is no statistics server: report() writes it to the log.
 */
public class ResultReport {
    private final Context context;
    private final int type;
    private final int code;
    private final AppUpdateConfig config;

    private ResultReport(Builder b) {
        context = b.context;
        type = b.type;
        code = b.code;
        config = b.config;
    }

    /**
     * Unset builder fields stay 0 or null; a null config or snapshot logs an empty appId.
     */
    public void report() {
        String appId = config == null || config.snapshot == null ? "" : config.snapshot.appId;
        ULog.info("result report: appId=%s type=%d code=%d", appId, type, code);
    }

    /**
     * Setters return the builder so calls chain, e.g. new
     * Builder().setType(1).setCode(800).build().
     */
    public static class Builder {
        private Context context;
        private int type;
        private int code;
        private AppUpdateConfig config;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setConfig(AppUpdateConfig config) {
            this.config = config;
            return this;
        }

        /**
         * No field is required, so build() never fails.
         */
        public ResultReport build() {
            return new ResultReport(this);
        }
    }
}
