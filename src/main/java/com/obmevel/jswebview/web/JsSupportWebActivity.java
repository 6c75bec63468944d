/*
 * Shows a web page in a WebViewFragment under a CommonTitleFragment title bar, and lets the page's
 * JavaScript reshape that bar through the setNavigationBar, setTitleWithBackground and
 * setNavigationBarAppearance bridge calls. onCreate shows a loading dialog and builds both
 * fragments from Intent extras or saved state; onPageFinished closes the dialog. setNavigationBar
 * stores the JS callback, the androidBackBtn id and a native-back flag, and onPageStarted resets
 * them. The hardware back key and backClickListener then either send an id to JS, follow a per-URL
 * BackButtonConfig, go back in web history, or finish. A separate RxBus subscription drives an
 * upload-progress overlay and can open a share dialog from the static ShareConstants state.
 */
package com.obmevel.jswebview.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.duowan.c4.UrlUtil;
import com.duowan.c4.WebBackForwardList;
import com.duowan.c4.api.proxy.ProxyWebView;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.obmevel.baseapi.service.expose.ExposeEvent;
import com.obmevel.baseapi.service.localvideo.ILocalVideoService;
import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.constants.ShareConstants;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareCallback;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.baseapi.share.ShareInfo;
import com.obmevel.baseapi.user.CounterHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.prefs.SharedPrefs;
import com.obmevel.basesdk.schemelaunch.SchemeLauncher;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.baseui.dialog.LoadingDialog;
import com.obmevel.baseui.widget.PublishCircleProgressBar;
import com.obmevel.jswebview.R;
import com.obmevel.jswebview.util.JsonParser;
import com.obmevel.jswebview.web.js.module.JsModule;
import com.obmevel.jswebview.web.ui.CommonTitleFragment;
import com.obmevel.jswebview.web.ui.RightBtnInfo;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed as "/Web/open"; initViews registers this activity with the fragment as page listener,
 * pop-action callback and web view callback, which is how the bridge methods below get called.
 */
@Route(path = "/Web/open")
public class JsSupportWebActivity extends BaseActivity implements
        WebViewFragment.PageListener, WebViewFragment.PopActionListener, WebBridge {
    private static final String TAG = "JsSupportWebAcitivity";

    /**
     * Found by the tag "web_content" or newly created in initViews. onKeyDown and
     * backClickListener use it without a null check, so they rely on initViews having run in
     * onCreate.
     */
    private WebViewFragment webFragment;
    /**
     * Reused by the tag "web_title" when one exists. Most setters here check it for null, and the
     * JS navigation setters also require it to be added.
     */
    private CommonTitleFragment titleFragment;
    private PopupWindow popupWindow;

    /**
     * Holds the callback from the latest setNavigationBar or setTitleWithBackground call. The back
     * listeners read this field when clicked, so a later call's callback receives clicks from
     * listeners installed earlier.
     */
    private JsModule.JsModuleCallback jsCallback;
    /**
     * Loaded from saved state when that value is non-empty, otherwise from the
     * "web_page_back_style" extra. The value "history" makes backClickListener try a web history
     * step before finishing.
     */
    private String pageDefaultBackStyle;
    /**
     * The exact value "disableRefresh" turns pull-to-refresh off. It is written to the saved state
     * so that a recreated activity keeps the setting.
     */
    private String disableRefresh = "";
    /**
     * The full-screen back view R.id.web_back; setNavigationBar rebinds its click handler only
     * while it is visible.
     */
    private ImageView backButton;
    private RelativeLayout titleLayout;

    /**
     * From the "usepagetitle" extra, default true. When false, page titles from onReceivedTitle
     * are dropped, but titles sent by the JS setters still apply.
     */
    private boolean usePageTitle = true;
    private long lastActionTime = 0;
    /**
     * Becomes false only when setNavigationBar gets an androidBackBtn with a nonzero id; the back
     * key then goes to JS instead of web history. onPageStarted sets it true again.
     */
    private boolean nativeBackEnabled = true;//现在native是否能接收到返回事件

    /**
     * Set before setupTitle runs, so that the title colour picks the background-colour resource in
     * feedback mode.
     */
    private boolean feedbackMode = false;

    /**
     * The id sent to JS when the back key is pressed; 0 means none and goes with nativeBackEnabled
     * being true.
     */
    private int androidBackBtnId = 0;//androidBackBtn的id

    /**
     * Only the value 1 has an effect: finish() then sets RESULT_OK.
     */
    private int returnRefresh;
    private int returnRefreshPart;
    /**
     * From "isFromBindPhone". It creates the title with the back button disabled, makes
     * showBackButton a no-op, schedules the skip button and calls onBeforeFinish in finish().
     */
    private boolean fromBindPhone;
    /**
     * Decides whether the content is anchored below the title container (see
     * applyFullscreenLayout).
     */
    private boolean fullScreen;

    /**
     * Shown once in onCreate. Closed by onPageFinished or hideLoading, and again in onDestroy.
     */
    private LoadingDialog loadingDialog;
    /**
     * Read from the intent or from saved state, and written back in onSaveInstanceState.
     */
    protected String autoFinish = "";

    /**
     * The RxBus ExposeEvent subscription. It is disposed in onDestroy and is also bound to the
     * DESTROY lifecycle event.
     */
    private Disposable subscription;

    /**
     * The layout must be set before initViews looks up views. The loading dialog appears first and
     * stays until onPageFinished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_js_web_act);
        showLoading();
        initViews(savedInstanceState);
    }

    /**
     * Reads the launch extras, builds or reuses both fragments, and starts the upload
     * subscription. On recreation the fragments come back by tag, and only the listeners and
     * settings are applied again.
     */
    private void initViews(Bundle savedInstanceState) {
        backButton = findViewById(R.id.web_back);
        titleLayout = findViewById(R.id.web_title);
        Intent intent = getIntent();
        String title = intent.getStringExtra("yywebtitle");
        if (intent.hasExtra("return_refresh")) {
            returnRefresh = intent.getIntExtra("return_refresh", 0);
        }
        if (intent.hasExtra("return_refresh_part")) {
            returnRefreshPart = intent.getIntExtra("return_refresh_part", 0);
        }
        fromBindPhone = intent.getBooleanExtra("isFromBindPhone", false);//从绑定手机跳转来
        fullScreen = intent.getBooleanExtra("full_screen", false);
        // The feedback button is added 200 ms later through mainHandler, after setupTitle below
        // has created titleFragment; setFeedbackButton does nothing while titleFragment is null.
        if (intent.getBooleanExtra("usefeedback", false)) {//反馈入口
            feedbackMode = true;
            mainHandler.postDelayed(feedbackRunnable, 200);
        }
        // Hides the whole R.id.web_title container; this is separate from titleFragment's own
        // hideTitle.
        if (intent.hasExtra("hide_navbar") && intent.getBooleanExtra("hide_navbar", false)) {
            hideTitleLayout();
        }

        setupTitle(title, fullScreen);

        usePageTitle = intent.getBooleanExtra("usepagetitle", true);
        // webUrl is public, so a value already set takes precedence; the "yyweburl" extra fills it
        // only when it is empty.
        if (TextUtils.isEmpty(webUrl)) {
            webUrl = intent.getStringExtra("yyweburl");
        }

        // After recreation the restored fragment is reused. The listeners are attached again every
        // time because they must point to the current activity instance.
        webFragment = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web_content");
        if (webFragment == null) {
            webFragment = WebViewFragment.newInstance(webUrl, true);
        }
        webFragment.setPageListener(this);
        webFragment.setCallback(this);
        webFragment.setChromeCallback(webViewCallback);
        webFragment.setWebViewCallback(this);
        // The "webviewFeature" extra, default 1, is passed to the fragment unchanged.
        webFragment.setWebViewFeatures(intent.getIntExtra("webviewFeature", 1));

        // After recreation the saved value is used instead of the intent extra;
        // onSaveInstanceState keeps the two in step.
        disableRefresh = savedInstanceState == null ? intent.getStringExtra("disableRefresh")
                : savedInstanceState.getString("disableRefresh");
        if (StringUtils.isEqual(disableRefresh, "disableRefresh")) {
            webFragment.setPullEnabled(false);
        }
        autoFinish = savedInstanceState == null ? intent.getStringExtra("autoFinish")
                : savedInstanceState.getString("autoFinish");
        // The fragment is added only on first creation; after recreation the restored one already
        // sits in R.id.web_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.web_content, webFragment, "web_content")
                    .commitAllowingStateLoss();
        }
        // An empty saved style does not count, so the method falls back to the intent extra.
        if (savedInstanceState != null && !StringUtils.isNullOrEmptyString(savedInstanceState.getString("web_page_back_style"))) {
            pageDefaultBackStyle = savedInstanceState.getString("web_page_back_style");
        } else {
            pageDefaultBackStyle = intent.getStringExtra("web_page_back_style");
        }
        // Like the feedback button, the skip button is posted with a 200 ms delay so that
        // titleFragment exists by then.
        if (fromBindPhone) {
            mainHandler.postDelayed(skipRunnable, 200);
        }

        // The stub is inflated lazily by ensurePublishProgressView. Subscribing here means upload
        // events are handled from onCreate onward.
        publishProgressStub = findViewById(R.id.publish_progress_layout);
        subscribePublishEvents();
    }

    /**
     * canceledOnTouchOutside is true, so the user can close the dialog before the page finishes
     * loading.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog.Builder()
                .text(getString(R.string.str_web_view_loading))
                .canceledOnTouchOutside(true)
                .build();
        loadingDialog.showIn(this);
    }

    /**
     * The back and title text uses the default font colour, or the background-colour resource in
     * feedback mode. The backImage of -1 tells setupTitleBar to leave the back icon unchanged.
     */
    private void setupTitle(String title, boolean fullscreen) {
        int titleColor = getResources().getColor(R.color.simple_title_font_default_color);
        if (feedbackMode) {
            titleColor = getResources().getColor(R.color.simple_title_bg_default_color);
        }
        setupTitleBarWithTitle(fullscreen, title, titleColor, -1);
    }


    /**
     * The title text is applied after the bar itself has been configured.
     */
    private void setupTitleBarWithTitle(boolean fullscreen, String title, int backTextColor, int backImage) {
        setupTitleBar(fullscreen, backTextColor, backImage);
        if (titleFragment != null) {
            titleFragment.setTitle(title);
        }
    }

    /**
     * Called from initViews and again from setNavigationBarAppearance. Each call puts the same
     * tagged fragment back in R.id.web_title, shows the divider only outside full screen, sets bar
     * colour 0 (fully transparent ARGB), and reinstalls backClickListener, which replaces any JS
     * back listener. A back image is set only when its resource id is greater than 0.
     */
    private void setupTitleBar(boolean fullscreen, int backTextColor, int backImage) {
        applyFullscreenLayout(fullscreen);
        titleFragment = (CommonTitleFragment) getSupportFragmentManager().findFragmentByTag("web_title");
        if (titleFragment == null) {
            titleFragment = CommonTitleFragment.newInstance(!fromBindPhone);
        }
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.web_title, titleFragment, "web_title")
                .commitAllowingStateLoss();
        titleFragment.setDividerVisible(!fullscreen);
        titleFragment.setBackClickListener(backClickListener);
        titleFragment.setTitleBarColor(0);
        titleFragment.setTitleColor(backTextColor);
        if (backImage > 0) {
            titleFragment.setBackImageResource(backImage);
        }
    }

    /**
     * Returns without change when either view is missing or the content does not use
     * RelativeLayout params. Full screen points the BELOW rule at NO_ID instead of R.id.web_title,
     * so the content is no longer anchored under the title.
     */
    private void applyFullscreenLayout(boolean fullscreen) {
        View content = findViewById(R.id.web_content);
        View title = findViewById(R.id.web_title);
        if (content == null || title == null) {
            return;
        }
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        if (lp == null || !(lp instanceof RelativeLayout.LayoutParams)) {
            return;
        }
        if (fullscreen) {
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, RelativeLayout.NO_ID);
        } else {
            ((RelativeLayout.LayoutParams) lp).addRule(RelativeLayout.BELOW, R.id.web_title);
        }
    }

    /**
     * Sets the text given by JS directly, whatever usePageTitle says.
     */
    @Override
    public void setNavigationBarTitle(String url) {
        if (titleFragment != null) {
            titleFragment.setTitle(url);
        }
    }

    /**
     * Persists the three string settings that initViews reads back from savedInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("disableRefresh", disableRefresh);
        outState.putString("autoFinish", autoFinish);
        outState.putString("web_page_back_style", pageDefaultBackStyle);
    }

    /**
     * Closes the dialog and a showing popup. ShareConstants.reset clears the static pending-share
     * state that the upload subscriber checks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (subscription != null) {
            subscription.dispose();
        }

        ShareConstants.reset();
    }

    /**
     * Only the first KEYCODE_BACK event is handled (repeat count 0). With JS back active and a
     * callback present, the key sends a quoted JSON object with the key "id" (for example id 5)
     * and is consumed. Without a callback it falls through to super. With native back, the web
     * view goes back if it can; otherwise super handles the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!nativeBackEnabled) {//前端的返回按钮模拟的返回
                if (jsCallback != null) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", androidBackBtnId);
                    jsCallback.onResult("\'" + JsonParser.toJson(map) + "\'");
                    return true;
                }
            } else if (webFragment.canGoBack()) {
                webFragment.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Results are passed on to the web fragment after the activity's own handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (webFragment != null) {
            webFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void hideBackButton() {
        if (titleFragment != null) {
            titleFragment.setBackVisibility(View.GONE);
        }
    }

    /**
     * In the bind-phone flow the back button stays hidden, whatever JS asks for.
     */
    @Override
    public void showBackButton() {
        if (titleFragment != null && !fromBindPhone) {
            titleFragment.setBackVisibility(View.VISIBLE);
        }
    }

    public static final class LogTagHolder {
        public static final String tag = "JsSupportWebActivity$a";
    }

    //管理返回按钮等相关配置
    class LeftItemConfig {
        /**
         * enabled disables the back button only when it is exactly "false". An id of 0 keeps the
         * default backClickListener, and any nonzero id sends that id to JS.
         */
        String enabled = null;
        boolean hidden = false;
        int id = 0;
    }

    /**
     * type "layer" opens url, "history" steps back in web history, "self" calls pageSelfBack() in
     * the page, and any other type finishes.
     */
    class BackButtonConfig {
        public String type;
        public String url;
    }

    /**
     * Keyed by the web fragment's current URL and looked up in backClickListener on every back
     * click.
     */
    private Map<String, BackButtonConfig> backButtonConfigs = new HashMap<String, BackButtonConfig>();


    /**
     * 意见反馈模式标题
     */
    private void setFeedbackButton() {
        // Adds a right-hand button that opens the suggestion screen. It runs from feedbackRunnable
        // and does nothing while titleFragment is null.
        if (titleFragment != null) {
            RightBtnInfo rightInfo = new RightBtnInfo();
            rightInfo.title = "意见反馈";
            rightInfo.color = getResources().getColor(R.color.simple_title_bg_default_color);
            titleFragment.setRightButton(rightInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchemeLauncher.launchSuggest();
                }
            });
        }
    }

    /**
     * The right-hand button is sized to wrap its text. Clicking it goes through this class's
     * finish(), so the bind-phone hook and RESULT_OK handling still run.
     */
    private void setSkipButton() {
        if (titleFragment != null) {
            RightBtnInfo rightInfo = new RightBtnInfo();
            rightInfo.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            rightInfo.title = "跳过";

            titleFragment.setRightButton(rightInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * The fragment's chrome callback; onResult and setPopupHeight do nothing here.
     */
    private WebViewFragment.ChromeCallbackAdapter webViewCallback = new WebViewFragment.ChromeCallbackAdapter(this){
        @Override
        protected void onResult(Object event) {

        }

        // Clears state left by the previous page's setNavigationBar: re-enables back, restores the
        // default listener, shows the back button (unless in the bind-phone flow), returns the
        // back key to native handling and clears the JS back id.
        @Override
        public void onPageStarted(ProxyWebView view, String url, Bitmap favicon) {
            if (titleFragment != null) {
                titleFragment.setBackEnabled(true);
                titleFragment.setBackClickListener(backClickListener);
            }
            showBackButton();
            nativeBackEnabled = true;
            androidBackBtnId = 0;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedTitle(ProxyWebView view, String title) {
            // A title beginning with "http" is skipped so that a raw URL is never shown; a null
            // title still reaches setTitle when usePageTitle is true.
            if (title != null && title.startsWith("http")) {
                //标题是网址时不显示
                return;
            }

            if (titleFragment != null) {
                if (usePageTitle) {
                    titleFragment.setTitle(title);
                }
            }
        }

        @Override
        public void setPopupHeight(int newProgress) {

        }
    };


    /**
     * Every finished load calls hideLoading, but the dialog is only ever shown once, in onCreate.
     */
    @Override
    public void onPageFinished(ProxyWebView view, String url) {
        hideLoading();
    }

    @Override
    public void hideNobleRightButton() {

    }

    /**
     * Toggles the whole title container; setTitleBarHidden below works through the fragment
     * instead.
     */
    @Override
    public void showTitleLayout() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTitleLayout() {
        titleLayout.setVisibility(View.GONE);
    }

    // 设置标题栏隐藏/显示
    private void setTitleBarHidden(boolean hidden) {
        // Hiding goes through hideTitle and showing through showTitle; titleFragment must not
        // be null when this is called.
        if (hidden) {
            titleFragment.hideTitle();
        } else {
            titleFragment.showTitle();
        }
    }

    /**
     * The skip button and backClickListener both close the page through this override.
     */
    @Override
    public void finish() {
        if (fromBindPhone) {
            onBeforeFinish();
        }
        // With return_refresh equal to 1, RESULT_OK is set before super.finish(), which hands the
        // result to the caller.
        if (returnRefresh == 1) {
            setResult(RESULT_OK);
        }
        super.finish();
    }

    /**
     * 容错处理，捕获消息分发时的异常
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                MLog.error(TAG, e.getMessage(), e);
            } catch (Error e) {
                MLog.error(TAG, e.getMessage(), e);
            }
        }

    };


    //意见反馈模式的跳转
    private Runnable feedbackRunnable = new Runnable() {
        @Override
        public void run() {
            setFeedbackButton();
        }
    };

    /**
     * Puts "跳过" in place of the right button and hides the back button for the bind-phone flow.
     */
    private Runnable skipRunnable = new Runnable() {
        @Override
        public void run() {
            setSkipButton();
            hideBackButton();
        }
    };

    /**
     * Used both by onPageFinished and by callers of the interface method.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Applies a JS layout such as {"leftItem":{"id":3},"androidBackBtn":{"id":5}}: the title back
     * click then sends id 3 and the back key sends id 5. A parse failure is logged and leaves
     * every item null, so only the early-return check runs. Each part is applied only when
     * present.
     */
    @Override
    public void setNavigationBar(String jsonData, JsModule.JsModuleCallback callback) {
        jsCallback = callback;
        final LeftItemConfig leftItemConfig = new LeftItemConfig();
        JSONObject title = null;
        JSONObject leftItem = null;
        JSONObject rightItem = null;
        JSONObject androidBackBtn = null;

        try {
            JSONObject data = new JSONObject(jsonData);
            title = data.optJSONObject("title");
            leftItem = data.optJSONObject("leftItem");
            rightItem = data.optJSONObject("rightItem");
            androidBackBtn = data.optJSONObject("androidBackBtn");
            // androidBackBtnId is stored during parsing, even if the method returns at the isAdded
            // check; nativeBackEnabled changes only at the end.
            if (androidBackBtn != null) {
                androidBackBtnId = androidBackBtn.optInt("id");
            }
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        // The full-screen back view is handled before the title fragment check, so it is rebound
        // even when the fragment is not attached. leftItemConfig is captured by the listener,
        // which is why it is final.
        if (leftItem != null) {
            try {
                // org.json's optString returns an empty string for a missing key, so enabled is
                // never null here and only "false" disables the button.
                leftItemConfig.enabled = leftItem.optString("enabled");
                leftItemConfig.hidden = leftItem.optBoolean("hidden");
                leftItemConfig.id = leftItem.optInt("id");
                //全屏模式的返回按钮
                if (backButton != null && backButton.getVisibility() == View.VISIBLE) {
                    if (leftItemConfig.id != 0) {
                        backButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MLog.info(TAG, "FullScreenMode backBtn clicked : call H5 self back");
                                if (jsCallback != null) {
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    map.put("id", leftItemConfig.id);
                                    jsCallback.onResult("\'" + JsonParser.toJson(map) + "\'");
                                }
                            }
                        });
                    } else {
                        backButton.setOnClickListener(backClickListener);
                    }
                }
            } catch (Throwable e) {
                MLog.error(TAG, "Left Item parse error : " + e);
            }
        }

        // Everything below talks to titleFragment, so nothing more is applied until the fragment
        // exists and is attached.
        if (titleFragment == null || !titleFragment.isAdded()) {
            return;
        }
        if (title != null) {
            titleFragment.setTitle(title.optString("title"));
        }
        //返回按钮
        if (leftItem != null) {
            //默认返回可用
            if (leftItemConfig.enabled != null && leftItemConfig.enabled.equals("false")) {
                titleFragment.setBackEnabled(false);
            } else {
                titleFragment.setBackEnabled(true);
            }

            // Same routing as for the full-screen view: a nonzero id sends {"id": id} to JS, and 0
            // restores backClickListener.
            if (leftItemConfig.id != 0) {
                titleFragment.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jsCallback != null) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("id", leftItemConfig.id);
                            jsCallback.onResult("\'" + JsonParser.toJson(map) + "\'");
                        }
                    }
                });
            } else {
                titleFragment.setBackClickListener(backClickListener);
            }
            // hideBackButton and showBackButton here only hide or show the back button; showBackButton keeps it
            // hidden when the page was opened from phone binding.
            if (leftItemConfig.hidden) {
                hideBackButton();
            } else {
                showBackButton();
            }
        }

        if (rightItem != null) {
            setRightItem(rightItem, callback);
        }

        // An androidBackBtn with id 0 brings native back handling back; leaving androidBackBtn out
        // keeps the current mode.
        if (androidBackBtn != null) {
            if (androidBackBtnId != 0) {
                nativeBackEnabled = false;
            } else {
                nativeBackEnabled = true;
            }
        }
    }

    /**
     * Builds a RightBtnInfo from the JS item. OR-ing 0xff000000 forces full alpha: color 3368601
     * (0x336699) becomes 0xff336699, and a missing color (0) becomes opaque black. A click sends
     * the whole item JSON, in single quotes, to the callback passed in, not to the jsCallback
     * field.
     */
    private void setRightItem(final JSONObject item, final JsModule.JsModuleCallback callback, int index) {
        RightBtnInfo rightInfo = new RightBtnInfo();
        String enabled = item.optString("enabled");
        boolean hidden = item.optBoolean("hidden");
        item.optInt("id");
        String title = item.optString("title");
        int color = item.optInt("color");
        int imgStyle = item.optInt("rightBarItemImgStyle", 0);
        String img = item.optString("img");
        rightInfo.style = item.optString("style");
        rightInfo.title = title;
        rightInfo.hidden = hidden;
        rightInfo.img = img;
        rightInfo.color = 0xff000000 | color;
        rightInfo.rightBarItemImgStyle = imgStyle;
        if (enabled != null && enabled.equals("false")) {
            rightInfo.enable = false;
        } else {
            rightInfo.enable = true;
        }
        titleFragment.setRightButton(rightInfo, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onResult("\'" + item.toString() + "\'");
                }
            }
        });
    }

    /**
     * Convenience form that passes index 0.
     */
    private void setRightItem(JSONObject item, JsModule.JsModuleCallback callback) {
        setRightItem(item, callback, 0);
    }

    /**
     * Like setNavigationBar, but it also takes text and bar colours and a back image URL, and has
     * no androidBackBtn handling. A parse failure leaves every part null, so nothing is changed.
     */
    @Override
    public void setTitleWithBackground(String jsonData, JsModule.JsModuleCallback callback) {
        jsCallback = callback;
        JSONObject title = null;
        JSONObject leftItem = null;
        JSONObject rightItem = null;

        try {
            JSONObject data = new JSONObject(jsonData);
            title = data.optJSONObject("title");
            leftItem = data.optJSONObject("leftItem");
            rightItem = data.optJSONObject("rightItem");
        } catch (Exception e) {
            MLog.error(TAG, e);
        }

        if (titleFragment == null || !titleFragment.isAdded()) {
            return;
        }
        if (title != null) {
            JSONObject jsonObject = title;
            titleFragment.setTitle(jsonObject.optString("title"));
            // The JS colour strings are taken as six hex digits with full alpha prefixed: "336699"
            // becomes 0xff336699, which the int cast turns into an opaque ARGB value. A colour
            // that is missing keeps the present one; text that is not hex stops the colours here,
            // and the items below are still set.
            try {
                if (!TextUtils.isEmpty(jsonObject.optString("titletextcolor"))) {
                    long colorR = Long.valueOf("ff" + jsonObject.optString("titletextcolor"), 16);
                    titleFragment.setTitleColor((int) colorR);
                }
                if (!TextUtils.isEmpty(jsonObject.optString("titlebackgroundcolor"))) {
                    long colorB = Long.valueOf("ff" + jsonObject.optString("titlebackgroundcolor"), 16);
                    titleFragment.setTitleBarColor((int) colorB);
                }
            } catch (NumberFormatException e) {
                MLog.error(TAG, e);
            }
        }
        //返回按钮
        if (leftItem != null) {
            // The back image is set from "url" even when the key is missing, since optString then
            // gives an empty string. id is final because the listener captures it.
            JSONObject jsonObject = leftItem;
            String enabled = jsonObject.optString("enabled");
            boolean hidden = jsonObject.optBoolean("hidden");
            final int id = jsonObject.optInt("id");
            String url = jsonObject.optString("url");
            titleFragment.setBackImage(url);
            //默认返回可用
            if (enabled != null && enabled.equals("false")) {
                titleFragment.setBackEnabled(false);
            } else {
                titleFragment.setBackEnabled(true);
            }

            if (id != 0) {
                titleFragment.setBackClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jsCallback != null) {
                            Map<String, Object> map = new HashMap<String, Object>();
                            map.put("id", id);
                            jsCallback.onResult("\'" + JsonParser.toJson(map) + "\'");
                        }
                    }
                });
            } else {
                titleFragment.setBackClickListener(backClickListener);
            }
            if (hidden) {
                hideBackButton();
            } else {
                showBackButton();
            }
        }

        if (rightItem != null) {
            RightBtnInfo rightInfo = new RightBtnInfo();
            JSONObject jsonObject = rightItem;
            String enabled = jsonObject.optString("enabled");
            boolean hidden = jsonObject.optBoolean("hidden");
            jsonObject.optInt("id");
            rightInfo.title = jsonObject.optString("title");
            rightInfo.hidden = hidden;
            if (enabled != null && enabled.equals("false")) {
                rightInfo.enable = false;
            } else {
                rightInfo.enable = true;
            }
            jsonObject.optString("url");
        }
    }

    /**
     * isTransparent and tintColorStyle are required: if either is missing, getBoolean or getInt
     * throws JSONException and nothing changes. tintColorStyle 1 chooses white text and the white
     * back icon, and any other value the defaults. isTransparent becomes the full-screen flag, and
     * setupTitleBar reinstalls backClickListener.
     */
    @Override
    public void setNavigationBarAppearance(String jsonData, JsModule.JsModuleCallback callback) {
        try {
            JSONObject data = new JSONObject(jsonData);
            boolean enable = data.getBoolean("isTransparent");
            int tintColorStyle = data.getInt("tintColorStyle");
            boolean isHideTitle = data.optBoolean("hideTitle", false);
            MLog.info(TAG, "setNavigationBarAppearance isTransparent=" + enable + ", tintColorStyle = " + tintColorStyle + ", hideTitle = " + isHideTitle);
            //设置字体颜色和返回键按钮
            int fontColor = tintColorStyle == 1 ? Color.WHITE : getResources().getColor(R.color.simple_title_font_default_color);
            int backgroundImg = tintColorStyle == 1 ? R.drawable.icon_back_white : R.drawable.icon_nav_back;
            setTitleBarHidden(isHideTitle);
            setupTitleBar(enable, fontColor, backgroundImg);
        } catch (JSONException e) {
            MLog.error(TAG, e);
        }
    }

    /**
     * Decides what a title back click does. An empty URL shows a toast and then finishes. Type
     * "layer" with a valid url opens it. "history" goes back only when the current index is above
     * 2, so index 3 goes back and index 2 does not. "self" calls pageSelfBack() in the page, and
     * other types finish. With no config, the fragment goes back if it can. Whatever falls through
     * can still step back under the "history" default style.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MLog.info(TAG, "finishActivityListener clicked");
            boolean shouldBeFinished = true;
            String webUrl = webFragment.getCurrentUrl();
            if (webUrl != null && !webUrl.equals("")) {
                BackButtonConfig cfg = backButtonConfigs.get(webUrl);
                if (cfg != null) {
                    if (cfg.type != null && cfg.type.equals("layer")) {
                        if (UrlUtil.isValidUrl(cfg.url)) {
                            webFragment.openUrl(cfg.url);
                            shouldBeFinished = false;
                        }
                    } else if (cfg.type != null && cfg.type.equals("history")) {
                        if (webFragment.getWebView().canGoBack()) {
                            WebBackForwardList list = webFragment.getWebView().getBackForwardList();
                            if (list != null && list.getCurrentIndex() > 2) {
                                webFragment.getWebView().goBack();
                                shouldBeFinished = false;
                            }
                        }
                    } else {
                        if (cfg.type != null && cfg.type.equals("self")) {
                            //通知js自己处理
                            webFragment.evaluateJs("pageSelfBack()");
                        } else {
                            finish();
                        }
                        // The other-type branch has already called finish() itself, so the flag is
                        // cleared to avoid a second finish at the end.
                        shouldBeFinished = false;
                    }
                } else if (webFragment.canGoBack()) {
                    webFragment.goBack();
                    shouldBeFinished = false;
                }
            } else {
                Toast.makeText(JsSupportWebActivity.this, R.string.str_web_view_error_address, Toast.LENGTH_SHORT).show();
            }

            //站点默认回退方式
            MLog.info(TAG, "站点默认回退方式  pageDefBackStyle:" + pageDefaultBackStyle);
            // The site-wide "history" style applies only when nothing earlier handled the click,
            // and it uses the same index-above-2 limit.
            if (pageDefaultBackStyle != null && pageDefaultBackStyle.equals("history")) {
                if (webFragment.getWebView().canGoBack()) {
                    WebBackForwardList list = webFragment.getWebView().getBackForwardList();
                    if (list != null && list.getCurrentIndex() > 2) {
                        if (shouldBeFinished) {
                            webFragment.getWebView().goBack();
                            shouldBeFinished = false;
                        }
                    }
                }
            }

            if (shouldBeFinished) {
                finish();
            }
        }
    };

    /**
     * 当页面结束的时候
     */
    @Override
    public void showNobleRightButton() {

    }

    @Override
    public void onUserStateChanged(CounterHolder counter) {
        if (counter.count == 12) {
            return;
        }
    }

    private void onBeforeFinish() {
    }

    /**
     * Inflated from publishProgressStub on the first ExposeEvent; these stay null until then.
     */
    View publishProgressView;
    PublishCircleProgressBar publishProgressBar;
    TextView publishValueText;
    TextView publishHintsText;
    ViewStub publishProgressStub;

    /**
     * Public, so it can be set before initViews; initViews uses the "yyweburl" extra only when it
     * is empty.
     */
    public String webUrl;

    /**
     * Maps an ExposeEvent to the overlay. When logged out, the overlay is hidden and reset to 0%.
     * Codes 17 and 33 show it with "上传中", and only 33 sets the progress. Codes 18 and 34 update
     * the progress. 19, 35, 36, and 20 with resType 1, hide and reset it (35 also shows a toast).
     * 41 hides it with its own toast, and any other code simply hides it.
     */
    private void publishWindow(ExposeEvent event) {
        MLog.debug(TAG, "publishWindow():" + event.event + ", " + event.progress);
        ensurePublishProgressView();
        if (publishProgressView == null) {
            return;
        }

        //未登录
        if (!LoginUtils.isLoggedIn()) {
            publishProgressView.setVisibility(View.GONE);
            publishProgressBar.setProgress(0);
            publishValueText.setText(String.format(Locale.getDefault(), "%d%%", 0));
            if (event.stage == 50 && event.event == 35) {
                ToastHelper.showLong("上传失败，已自动保存至草稿箱");
            }
            return;
        }
        if (event.event == 17 || event.event == 33) {
            publishProgressView.setVisibility(View.VISIBLE);
            publishHintsText.setText("上传中");
            if (event.event == 33) {
                publishProgressBar.setProgress(event.progress);
                publishValueText.setText(String.format(Locale.getDefault(), "%d%%", event.progress));
            }
        } else if (event.event == 18 || event.event == 34) {
            // For resType 2 the bar never moves backward: at 60, an update to 40 is ignored. For
            // any other resType the same update drops the bar to 40.
            if (event.progress > publishProgressBar.getProgress() || event.resType != 2) {
                publishProgressBar.setProgress(event.progress);
                publishValueText.setText(String.format(Locale.getDefault(), "%d%%", event.progress));
            }
        } else if (event.event == 19
                || (event.event == 20 && event.resType == 1)
                || event.event == 35
                || event.event == 36) {//发布失败
            publishProgressView.setVisibility(View.GONE);
            publishProgressBar.setProgress(0);
            publishValueText.setText(String.format(Locale.getDefault(), "%d%%", 0));
            if (event.event == 35) {
                ToastHelper.showLong("上传失败，已自动保存至草稿箱");
            }
        } else if (event.event == 41) {//有违规禁止发布的通知
            publishProgressView.setVisibility(View.GONE);
            publishProgressBar.setProgress(0);
            publishValueText.setText(String.format(Locale.getDefault(), "%d%%", 0));
            ToastHelper.showLong("由于多次违规，无法继续发布视频。如有疑问，可在设置中提交反馈。");
        } else {//其它状态
            publishProgressView.setVisibility(View.GONE);
            publishProgressBar.setProgress(0);
            publishValueText.setText(String.format(Locale.getDefault(), "%d%%", 0));
        }
    }

    /**
     * A ViewStub can be inflated only once, so the non-null check keeps any later call from
     * inflating it again. The overlay starts hidden until an event shows it.
     */
    private void ensurePublishProgressView() {
        if (publishProgressView != null) {
            return;
        }
        publishProgressView = publishProgressStub.inflate();
        publishProgressBar = publishProgressView.findViewById(R.id.publish_progress);
        publishValueText = publishProgressView.findViewById(R.id.tv_publish_value);
        publishHintsText = publishProgressView.findViewById(R.id.tv_publish_hints);
        publishProgressView.setVisibility(View.GONE);
    }

    /**
     * 订阅上传相关事件
     */
    private void subscribePublishEvents() {
        // Each ExposeEvent updates the overlay first. The share logic runs only when reportExpose
        // returns true, pendingId is at least 0, pending is set and the activity is resumed. A
        // missing local video is logged and leaves the pending state in place. Otherwise the
        // dialog opens only when resId is above 0, and either way the video is deleted, a
        // ShareConstants instance is posted and the static state is reset.
        subscription = RxBus.getDefault()
                .observe(ExposeEvent.class)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ExposeEvent>() {
                    @Override
                    public void accept(@NonNull ExposeEvent event) throws Exception {
                        publishWindow(event);
                        if (ServiceManager.getInstance().getService(ILocalVideoService.class).reportExpose(event)) {
                            if (ShareConstants.pendingId < 0 || !ShareConstants.pending) {
                                return;
                            }

                            if (!resumed) {
                                return;
                            }

                            ILocalVideoService.LocalVideoInfo lvr
                                    = ServiceManager.getInstance().getService(ILocalVideoService.class).getVideo(ShareConstants.pendingId);
                            if (lvr == null) {
                                MLog.info(TAG, "no video for id:" + ShareConstants.pendingId);
                                return;
                            }

                            long linkVideoId = event.resId;
                            String title = lvr.title;
                            String cv = lvr.path;
                            int duration = lvr.duration;
                            if (linkVideoId > 0) {
                                showShareDialog(ShareConstants.pendingCount, ShareConstants.pendingId, linkVideoId,
                                        title,
                                        cv,
                                        FP.empty(SharedPrefs.getInstance().getString("local_user_nickname")) ? "" : SharedPrefs.getInstance().getString("local_user_nickname"),
                                        ShareConstants.pendingValue, duration);
                            }
                            ServiceManager.getInstance().getService(ILocalVideoService.class).delete(ShareConstants.pendingId);

                            RxBus.getDefault().post(new ShareConstants());
                            ShareConstants.reset();
                        }
                    }
                }, error -> {
                    // Under RxJava's contract, an error ends the stream, so after this no more
                    // upload events reach the activity.
                    onPublishError(error);
                });
    }

    /**
     * Puts the overlay back to hidden at 0% and logs the error.
     */
    private void onPublishError(Throwable error) throws Exception {
        publishProgressView.setVisibility(View.GONE);
        publishProgressBar.setProgress(0);
        publishValueText.setText(String.format(Locale.getDefault(), "%d%%", 0));
        MLog.error(TAG, error);
    }

    /**
     * 显示投稿分享对话框
     */
    private void showShareDialog(int postType, long id, long linkVideoId,
                                 String title, String cv, String custom, String linkAtmosphere, int duration) {

        // A null atmosphere string is replaced by an empty one before it goes into the share info.
        if (linkAtmosphere == null) {
            linkAtmosphere = "";
        }
        // Copies the ShareInfo fields into the request as shown: width carries the control type,
        // height the duration, and the mini-app fields go into referrer, cacheKey, description and
        // subtitle. When the info has no url, both URLs become PLAY_SHARE_URL followed by
        // linkVideoId; for id 123 that is PLAY_SHARE_URL plus "123".
        ShareRequest req = new ShareRequest();
        ShareInfo sI = ServiceManager.getInstance().getService(IShareService.class).buildShareInfo(5, postType,2,linkAtmosphere, custom,linkVideoId,title);
        req.title = sI.shareTitle;
        req.text = sI.shareSummary;
        req.titleUrl = FP.empty(sI.url) ? ShareConstants.PLAY_SHARE_URL + linkVideoId : sI.url;
        req.url = FP.empty(sI.url) ? ShareConstants.PLAY_SHARE_URL + linkVideoId : sI.url;
        req.imageUrl = cv;
        req.width = sI.shareControlType;
        req.referrer = sI.miniAppUsername;
        req.cacheKey = sI.miniAppPath;
        req.description = sI.miniAppTitle;
        req.subtitle = sI.miniAppSummary;
        req.height = duration;
        // On success, updateVideoPath stores the platform name against the local video id; error
        // and cancel are only logged.
        ServiceManager.getInstance().getService(IShareService.class).shareWithCallback(this, req, linkVideoId, 5, new ShareCallback() {
            @Override
            public void onComplete(PlatformData platform, HashMap<String, Object> params) {
                MLog.info(TAG, "showTopShareDialog onComplete");
                ServiceManager.getInstance().getService(ILocalVideoService.class).updateVideoPath(id, platform.getName());
            }

            @Override
            public void onError(PlatformDef platform, Throwable error) {
                MLog.info(TAG, "showTopShareDialog onError");
            }

            @Override
            public void onCancel(PlatformDef platform) {
                MLog.info(TAG, "showTopShareDialog onCancel");
            }
        });
    }
}
