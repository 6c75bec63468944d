/*
 * Hosts a PhotoPickFragment in the web_content container beneath a title bar, and passes back
 * clicks, system back presses and successful activity results on to that fragment. Startup options
 * come from the saved state when there is one, and from the launching intent's extras otherwise.
 * The fragment itself is always built from the intent extras. onSaveInstanceState writes back the
 * camera file path and the landscape flag, so a recreated activity keeps the path of a photo taken
 * before the process was killed.
 */
package com.obmevel.camera.setting.photopick;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.main.R;
import com.yy.mobile.ui.widget.SimpleTitleBar;
import com.yy.mobile.util.log.MLog;

public class PhotoPickActivity extends BaseActivity {

    /**
     * Assigned in onCreate; the back arrow, onBackPressed and onActivityResult all dereference it,
     * so they rely on onCreate having run first.
     */
    PhotoPickFragment fragment;
    /**
     * 拍照时保存拍照文件的路径, 进程被杀，需要保存当前拍到照片的路径
     */
    private String filePath;
    private boolean landscape;
    private View overlayView;
    private boolean previewCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes priority over intent extras. Keys that onSaveInstanceState does not
        // write, such as params_preview_cover, read as their defaults after recreation.
        Bundle bundle = savedInstanceState;
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            //保存的是拍照文件的路径
            filePath = bundle.getString("mobilelive_take_photo_file_path");
            landscape = bundle.getBoolean("params_request_landscape", false);
            // Orientation is forced only when landscape is requested; false leaves the activity's
            // configured orientation as it is.
            if (landscape) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            previewCover = bundle.getBoolean("params_preview_cover", false);
        }
        setContentView(R.layout.layout_photo_pick_albums);
        SimpleTitleBar titleBar = (SimpleTitleBar)findViewById(R.id.title_photo_pick);
        titleBar.setTitlte(getString(R.string.str_photos_pick_title));
        // The theme colour is always read from the intent, with 0 passed when the extra is
        // missing, even when the other options came from saved state.
        titleBar.setBg(getIntent().getIntExtra("params_theme_color_res_id", 0));
        View view = LayoutInflater.from(this).inflate(R.layout.layout_simple_title_left_gallery, null);
        titleBar.setLeftView(view);
        // The arrow does not finish the activity; the fragment's onBackClick decides what happens.
        titleBar.setLeftBtn(R.drawable.icon_nav_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.onBackClick();
            }
        });

        // The right-hand cancel text is added unless the caller hides it. Clicking it finishes
        // with RESULT_OK and no result data.
        if (!getIntent().getBooleanExtra("params_hide_title_right", false)) {
            view = getLayoutInflater().inflate(R.layout.layout_titlebar_right_text_extra, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setResult(RESULT_OK);

                    finish();
                }
            });
            TextView textView = (TextView)view.findViewById(R.id.tv_right_button);
            textView.setText(getString(R.string.str_my_message_cancel));
            titleBar.setRightView(view);
        }

        // replace swaps in a new fragment on every onCreate, including after recreation, in place
        // of whatever the fragment manager restored. commitAllowingStateLoss lets the commit go
        // ahead even after state has been saved.
        fragment = PhotoPickFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.web_content, fragment, null)
                .commitAllowingStateLoss();
        if (previewCover) {
            showGoToSettingsDialog();
        }
    }

    @Override protected void onResume() {
        super.onResume();
    }

    public String getFilePath() {
        return filePath;
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mobilelive_take_photo_file_path", filePath);
        outState.putBoolean("params_request_landscape", landscape);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        MLog.info("PhotoPickActivity", "onActivityResult : requestCode=" + requestCode + " resultCode="+resultCode);
        // Cancelled or failed results are only logged; the fragment never sees them.
        if (resultCode == RESULT_OK) {
            fragment.onActivityResult(requestCode, resultCode, result);
        }
    }

    /**
     * super.onBackPressed is not called, so the activity closes on back only if the fragment
     * finishes it.
     */
    @Override public void onBackPressed() {
        fragment.onBackPressed();
    }

    public void onInitStepDone() {
    }

    public void showHint(String message, boolean needCache) {

    }

    /**
     * isTitle decides whether back or an outside touch may dismiss the dialog; the OK button
     * always dismisses it. The dialog is shown before its window content is set, because
     * AlertDialog installs its own layout when first shown and would otherwise replace this one.
     * An empty title or content leaves the layout's own text.
     */
    public void showAlert(String title, String content, boolean isTitle) {
        final Dialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.show();
        alertDialog.setCancelable(isTitle);
        alertDialog.setCanceledOnTouchOutside(isTitle);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.layout_known_dialog_big_tip);
        TextView messageText = (TextView)window.findViewById(R.id.message);
        if (!TextUtils.isEmpty(title)) {
            messageText.setText(title);
        }
        TextView messageContent = (TextView)window.findViewById(R.id.message_content);
        if (!TextUtils.isEmpty(content)) {
            messageContent.setText(content);
        }

        TextView btnOk = (TextView)window.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    private void showGoToSettingsDialog() {
    }

    /**
     * Does nothing while overlayView is null. When hiding, GONE is used so the overlay takes no
     * layout space.
     */
    public void setOverlayVisible(boolean visible) {
        if (overlayView != null) {
            if (visible) {
                overlayView.setVisibility(View.VISIBLE);
            } else {
                overlayView.setVisibility(View.GONE);
            }
        }
    }
}
