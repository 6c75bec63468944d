/*
 * Callback interface of eleven methods: four take a JSONObject, two take booleans, one takes a
 * WebModel, and four take no arguments.
 */
package com.obmevel.jswebview.web.ui;

import com.obmevel.jswebview.web.model.WebModel;

import org.json.JSONObject;

public interface JsCallback {
    void onFlag(Boolean flag);

    void onSuccess(JSONObject result);

    void onFailure(JSONObject result);

    void onCancel();

    void onResult(JSONObject result);

    void onClose();

    void onShow();

    void onHide();

    void onProgress(JSONObject result);

    void onToggle(boolean result);

    void onData(WebModel result);
}
