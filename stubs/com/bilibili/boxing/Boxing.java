// Stand-in for Bilibili Boxing's Boxing entry point: builds the picker intent and starts it for a result.
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class Boxing {
    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    public static final String EXTRA_CONFIG = "com.bilibili.boxing.Boxing.config";
    public static final String EXTRA_START_POS = "com.bilibili.boxing.Boxing.start_pos";

    private final Intent intent;

    private Boxing(BoxingConfig config) {
        if (config != null) {
            BoxingManager.getInstance().setBoxingConfig(config);
        }
        intent = new Intent();
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public static Boxing of() {
        return new Boxing(new BoxingConfig(BoxingConfig.Mode.MULTI_IMG));
    }

    /** The picker with the config in force. */
    public static Boxing get() {
        return new Boxing(null);
    }

    public static ArrayList<BaseMedia> getResult(Intent data) {
        return data == null ? null : data.<BaseMedia>getParcelableArrayListExtra(EXTRA_SELECTED_MEDIA);
    }

    public Intent getIntent() {
        return intent;
    }

    public Boxing withIntent(Context context, Class<?> cls) {
        return withIntent(context, cls, null);
    }

    public Boxing withIntent(Context context, Class<?> cls, ArrayList<? extends BaseMedia> selectedMedias) {
        intent.setClass(context, cls);
        if (selectedMedias != null && !selectedMedias.isEmpty()) {
            intent.putExtra(EXTRA_SELECTED_MEDIA, selectedMedias);
        }
        return this;
    }

    private void putConfig() {
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        if (config != null) {
            intent.putExtra(EXTRA_CONFIG, config);
        }
    }

    public void start(Activity activity, int requestCode) {
        putConfig();
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        putConfig();
        fragment.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int requestCode, BoxingConfig.ViewMode viewMode) {
        BoxingConfig config = BoxingManager.getInstance().getBoxingConfig();
        if (config != null) {
            config.withViewMode(viewMode);
        }
        start(fragment, requestCode);
    }
}
