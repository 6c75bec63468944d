/*
 * Carries the code and the key names changed in one config update. matches is true only when the
 * code is equal, compared null-safely with TextUtils.equals, and the key is in the list.
 */
package com.obmevel.config.soda.event;

import androidx.annotation.NonNull;
import android.text.TextUtils;

import java.util.List;

public class ConfigChangedEvent {
    private String bssCode;
    private List<String> keys = null;


    public ConfigChangedEvent(String code, @NonNull List<String> keys) {
        this.keys = keys;
        bssCode = code;
    }

    public boolean matches(String code, String key) {
        return TextUtils.equals(bssCode, code)
                && keys.contains(key);
    }
}
