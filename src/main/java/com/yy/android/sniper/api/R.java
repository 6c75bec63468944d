package com.yy.android.sniper.api;

public final class R {
    private R(){
    }

    public static final class string {

        public static final int app_name = 2131755075;

        private string() {

        }
    }
}
