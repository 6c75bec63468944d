/*
 * Codes for configs the server customizes, kept in an enum that implements an empty marker
 * interface, beside an empty holder class.
 */
package com.obmevel.config;

/**
 * 后台需要定制的配置 bssCode
 */
public class BssCode {

    public enum Max implements BssCodeMarker {
        soda,
        mobyy,
        /**
         * 媒体中心
         */
        Media,
        /**
         * 首页
         */
        homePage,
        /**分享**/
        social,
        /**娱乐直播*/
        entlive,
    }

    public class BssCodeHolder {
    }

    public interface BssCodeMarker {
    }
}
