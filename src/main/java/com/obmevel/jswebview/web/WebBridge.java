package com.obmevel.jswebview.web;

import com.obmevel.jswebview.web.js.module.JsModule;

/**
 * function :     JS和Native的接口
 */
public interface WebBridge {

    /**
     * Back button and title bar visibility toggles; each show has a matching hide.
     */
    void hideBackButton();

    void showBackButton();

    void showNobleRightButton();

    void hideNobleRightButton();

    void showTitleLayout();

    void hideTitleLayout();

    /**
     * Changes only the title text; colours and items come through the JSON methods below.
     */
    void setNavigationBarTitle(String title);

    /**
     * 调用JS
     * @param jsonData the JSON from JS
     * @param callback 调用的结果
     */
    void setNavigationBar(String jsonData, JsModule.JsModuleCallback callback);

    /**
     * Sets the title, its colours and the left and right items from the page's JSON.
     * @param jsonData the JSON from JS
     * @param callback receives the item clicks
     */
    void setTitleWithBackground(String jsonData, JsModule.JsModuleCallback callback);

    /**
     * Sets the title bar's transparency, tint and title visibility from the page's JSON.
     * @param jsonData the JSON from JS
     * @param callback
     */
    void setNavigationBarAppearance(String jsonData, JsModule.JsModuleCallback callback);
}
