/*
 * Shows the feedback screen. onCreate reads an app id and a bug-report flag from the intent, makes
 * the back button finish the screen, installs the classify fragment, and hands the submit button
 * to that fragment's click listener. The back key is offered to the registered KeyInterface
 * handlers before the default handling runs. Bus events are bound at the end of onCreate and
 * unbound in onDestroy, and onFinishEvent closes the screen when such an event arrives.
 */
package com.obmevel.camera.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.camera.event.HolderX;
import com.obmevel.camera.main.R;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈
 */
@Route(path = "/SUGGEST/Activity")
public class SuggestActivity extends BaseActivity {

    public static final String TAG = "SuggestActivity";
    private ImageView backButton;//头部标题栏返回

    /**
     * Because appId is static, it is shared by all instances, and each onCreate with an intent
     * overwrites it.
     */
    public static String appId;

    public Boolean bugReportEntry = false;//来自bug反馈入口

    //fragment
    private SuggestClassifyDetailedFragment classifyFragment;//第一级分类与填写详细意见

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();
        setContentView(R.layout.layout_yoyi_suggest_activity);

        if (getIntent() != null) {
            //意见反馈需要额外区分appId
            appId = getIntent().getStringExtra("extra_app_id");
            bugReportEntry = getIntent().getBooleanExtra("bug_report_entry", false);
            // A missing extra leaves appId null; the one matching constant is replaced with an
            // empty string.
            if ("YOUR_MAIN_APP_ID".equals(appId)){
                appId = "";
            }
        }

        //返回
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This must come before the submit button is wired, because that listener is read from
        // classifyFragment; swapping the order would dereference a null fragment.
        initClassifyFragment();

        //提交
        submitButton = (TextView) findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(classifyFragment.submitClickListener);
        if (eventBinder == null) {
            eventBinder = new SuggestActivityEventBinder<>();
        }
        eventBinder.bindEvent(this);//绑定事件
    }

    /**
     * 初始化分类与详细意见页
     */
    private void initClassifyFragment() {
        classifyFragment = SuggestClassifyDetailedFragment.newInstance();//第一级分类与填写详细意见
        // commitAllowingStateLoss still commits after the state has been saved, losing the
        // transaction on restore instead of throwing.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_suggest_classify_detailed_fragment, classifyFragment, "LAYOUT_SUGGEST_CLASSIFYDETAILED_FRAGMENT").commitAllowingStateLoss();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat-count check reacts only to the first press of a held key. Handlers are asked
        // in the order they were added; the first one that returns true ends the loop, and
        // returning false without calling super skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            for (KeyInterface keyEvent : keyInterfaces) {
                if (keyEvent.onKeyBack()) {
                    return false;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public interface KeyInterface {
        boolean onKeyBack();
    }

    private List<KeyInterface> keyInterfaces = new ArrayList<>();//设置添加KEY事件

    private void clearKeyInterfaces() {
        keyInterfaces.clear();
    }


    public void addKeyInterface(KeyInterface keyEvent) {
        // The contains check, which uses equals, keeps one registration per handler, so a handler
        // is never asked twice for one key press.
        if (!keyInterfaces.contains(keyEvent)) {
            keyInterfaces.add(keyEvent);
        }
    }

    public void removeKeyInterface(KeyInterface keyEvent) {
        if (keyInterfaces.contains(keyEvent)) {
            // The debug message is built only when debug logging is enabled.
            if (!MLog.isLogLevelAboveDebug()) {
                MLog.debug(this, "removeIKeyEvent IKeyInterface = " + keyEvent.toString());
            }
            keyInterfaces.remove(keyEvent);
        }
    }

    private EventBinder eventBinder;
    private TextView submitButton;//头部标题栏提交

    @Override
    protected void onDestroy() {
        // Clearing the list drops the activity's references to every handler before teardown.
        clearKeyInterfaces();
        super.onDestroy();
        // The null check covers a destroy that happens before onCreate created the binder.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * 用于回调关闭事件
     */
    @BusEvent
    public void onFinishEvent(HolderX param) {
        // Events arriving after the activity is no longer alive are ignored rather than finishing
        // it again.
        if (!isActivityAlive()) {
            return;
        }
        finish();
    }


}
