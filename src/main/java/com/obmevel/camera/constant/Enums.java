/*
 * Holds three nested enums for subscribe state, scroll direction and scroll position; in SUBSCRIBE
 * and SCROLL_DIR the first constant marks the opening state.
 */
package com.obmevel.camera.constant;

/**
 * 常量、枚举等定义
 *
 */
public class Enums {

    /**
     * 订阅类型
     */
    public enum SUBSCRIBE {
        /** 初始进来时的展示情况*/
        DEFAULT,
        /** 我未关注， 只测试关注*/
        NOT,
        /** 关注或取消关注*/
        YES,
    }

    public enum SCROLL_DIR {
        /** 初始进来时的展示情况*/
        NOT,
        /** 根据面板位置进行拖动*/
        DOWN,
        UP,
    }

    public enum SCROLL_POS {
        TOP,
        MID,
        BOTTOM,
    }
}
