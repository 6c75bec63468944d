/*
 * Serves the JavaScript bridge methods of the ui module. handle matches the incoming method name
 * against a long chain of names and runs one of many JsModuleHandler fields. Each handler parses
 * the JSON param and acts on the hosting Activity, the WebBridge, the WebViewHolder or the
 * JsCallback controller. Most report a ResultData JSON string both as the return value and,
 * usually wrapped in single quotes, through the JsModuleCallback. The Activity, bridge and holder
 * sit behind weak references taken in the constructor, so handlers fetch the Activity on each call
 * and treat a missing one as an invalid context. After CoreManagerBase.addClient registers the
 * module, bus events for login, share and phone binding answer callbacks stored earlier by the
 * login and addEventCallback handlers, until release unregisters everything.
 */
package com.obmevel.jswebview.web.js.module;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.net.Uri;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.duowan.c4.api.C4WebView;
import com.google.gson.Gson;
import com.obmevel.baseapi.service.navigation.INavigationService;
import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.constants.ShareConstants;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.baseapi.user.PlatformAccountHolder;
import com.obmevel.basesdk.RxBus;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.schemelaunch.SchemeLauncher;
import com.obmevel.basesdk.schemelaunch.SodaUriService;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.basesdk.util.ActivityUtils;
import com.obmevel.basesdk.util.StringUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;
import com.obmevel.jswebview.R;
import com.obmevel.jswebview.business.model.BindPhoneEvent;
import com.obmevel.jswebview.business.model.ShowLoginDialogEvent;
import com.obmevel.jswebview.dialog.builder.SslDialog;
import com.obmevel.jswebview.url.UrlUtils;
import com.obmevel.jswebview.util.JsonParser;
import com.obmevel.jswebview.web.ClientFilter;
import com.obmevel.jswebview.web.WebBridge;
import com.obmevel.jswebview.web.WebViewHolder;
import com.obmevel.jswebview.web.model.DownloadInfo;
import com.obmevel.jswebview.web.model.LoginResult;
import com.obmevel.jswebview.web.model.ResultData;
import com.obmevel.jswebview.web.ui.JsCallback;
import com.garvato.core.ent.event.LoginCancelEvent;
import com.garvato.core.ent.event.LoginEvent;
import com.garvato.core.ent.event.LoginFailedEvent;
import com.garvato.core.ent.event.PasswordResetEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.ClipboardUtil;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;
import com.yy.mobile.util.log.MLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UiModule implements JsModule, EventCompat
{
    /**
     * Controller of the hosting page that receives show, hide, close, toggle and data requests.
     * release sets it to null. navigationBack, refreshForce, setContextAppearRefresh,
     * isUsingAsynWebView, isClientSupportAsynWebView and closeWebDialog call it directly, so they
     * need it to be non-null whenever they run.
     */
    private JsCallback webUiController = null;
    /**
     * Stays null when the constructor got no Activity. Handlers that call activityRef.get()
     * straight away therefore assume the module was built with a non-null Activity; a collected
     * Activity shows up as a null get() result.
     */
    private WeakReference< Activity > activityRef = null;
    /**
     * Holds the bridge that draws the title, buttons and navigation bar. It comes from the webView
     * argument, or from the Activity itself when that implements WebBridge.
     */
    private WeakReference< WebBridge > webViewRef = null;
    /**
     * Holds the holder of the C4WebView. setWebviewUA and addClientFilter call get() on it without
     * checking the field, so both need a non-null viewHolder at construction.
     */
    private WeakReference< WebViewHolder > webViewHolderRef;
    /**
     * Created lazily by onEventBind and reused on every later bind.
     */
    private EventBinder eventBinder;
    /**
     * Built in the constructor together with activityRef, whenever a context is given.
     */
    private SslDialog activityHelper;
    /**
     * Stored by showSMSLoginView and showLoginView and answered by onLoginEvent with a default
     * ResultData. Each new call replaces it. It is not cleared after an answer, so every later
     * login event answers the same callback again.
     */
    private JsModule.JsModuleCallback pendingCallback;

    /**
     * The LoginEventListener currently registered by showLoginPage. showLoginPage swaps it for a
     * new one on each call, and release unregisters it.
     */
    private EventCompat loginListener;

    public UiModule(Activity context, WebBridge webView, JsCallback webUiController, WebViewHolder viewHolder)
    {
        if (null != context)
        {
            activityRef = new WeakReference<Activity>(context);
            activityHelper = new SslDialog(context);
        }
        if (viewHolder != null)
        {
            webViewHolderRef = new WeakReference<WebViewHolder>(viewHolder);
        }
        this.webUiController = webUiController;
        if (webView != null)
        {
            // When webView is null but the Activity is itself a WebBridge, the Activity doubles as
            // the bridge. When neither holds, webViewRef stays null and hasWebView returns false.
            webViewRef = new WeakReference< WebBridge >(webView);
        } else if (context instanceof WebBridge) {
            webViewRef = new WeakReference< WebBridge >((WebBridge)context);
        }
        CoreManagerBase.addClient(this);
    }

    /**
     * Clears the Activity and holder references, drops the controller, and unregisters both the
     * module and any login listener. webViewRef keeps its referent, so bridge calls made after
     * release can still reach a live bridge.
     */
    @Override
    public void release() {
        if (null != activityRef) {
            activityRef.clear();
        }

        if (this.webViewHolderRef != null)
        {
            this.webViewHolderRef.clear();
        }

        this.webUiController = null;
        // loginListener is set only by showLoginPage, so this removal happens only after that
        // handler has run.
        if(loginListener != null)
            CoreManagerBase.removeClient(loginListener);
        CoreManagerBase.removeClient(this);
    }

    /**
     * Returns null both when no Activity was ever given and when it has been collected. Every
     * handle branch passes this value on as the handler's context argument.
     */
    private Context getContext() {
        if (null == activityRef) {
            return null;
        }

        if (null == activityRef.get()) {
            return null;
        }

        return activityRef.get();
    }

    /**
     * Compares the method name with each branch in order, and the first equal string wins. A
     * matched handler's string becomes the result. Names with no branch, or with a branch that has
     * no body, leave resultObj as the empty string. Most handlers also send a result through
     * callback, so JS can receive it both as the return value and through the callback.
     */
    @Override
    public String handle(String method, String param, JsModuleCallback callback) {
        // Logs every call with its raw parameter before dispatch, including names that match no
        // branch.
        MLog.info("UiModule","invoke() called : method=" + method+ " , param=" + param);
        String resultObj = "";
        if ("closeWebPage".equals(method)) {
            resultObj = closeWebPageHandler.handle(param, callback, getContext());
        } else if ("hideWebPage".equals(method)) {
            resultObj = hideWebPageHandler.handle(param, callback, getContext());
        } else if ("showExchangeRedDiamondPage".equals(method)) {
            resultObj = showExchangeRedDiamondPageHandler.handle(param, callback, getContext());
        } else if ("ys_channelChange".equals(method) || "ys_closeTopWebView".equals(method) || "ys_showTopWebView".equals(method)) {
        } else if ("setNavigationBarTitle".equals(method)) {
            resultObj = setNavigationBarTitleHandler.handle(param, callback, getContext());
        } else if ("showNobleRightButton".equals(method)) {
            resultObj = showNobleRightButtonHandler.handle(param, callback, getContext());
        } else if ("hideNobleRightButton".equals(method)) {
            resultObj = hideNobleRightButtonHandler.handle(param, callback, getContext());
        } else if ("moveStart".equals(method)) {
        } else if ("toast".equals(method)) {
            resultObj = toastHandler.handle(param, callback, getContext());
        } else if ("showAlertDialog".equals(method)) {
            resultObj = showAlertDialogHandler.handle(param, callback, getContext());
        } else if ("showThreeButtonDialog".equals(method)) {
        } else if ("showLoginDialog".equals(method)) {
            resultObj = showLoginDialogHandler.handle(param, callback, getContext());
        } else if("showNewLoginDialog".equals(method) || "showLoginDialogWithText".equals(method)){
        } else if ("showLoginPage".equals(method)) {
            resultObj = showLoginPageHandler.handle(param, callback, getContext());
        } else if ("showLoginView".equals(method)) {
            resultObj = showLoginViewHandler.handle(param, callback, getContext());
        }
        else if ("goto".equals(method)) {
            resultObj = gotoHandler.handle(param, callback, getContext());
        } else if ("popViewController".equals(method)) {
            resultObj = popViewControllerHandler.handle(param, callback, getContext());
        } else if ("closeAllWindow".equals(method)) {
        } else if ("gotoBrowser".equals(method)) {
            resultObj = gotoBrowserHandler.handle(param, callback, getContext());
        } else if ("showBackBtn".equals(method)) {
            resultObj = showBackBtnHandler.handle(param, callback, getContext());
        } else if ("hideBackBtn".equals(method)) {
            resultObj = hideBackBtnHandler.handle(param, callback, getContext());
        } else if ("showNavigationBar".equals(method)) {
            resultObj = showNavigationBarHandler.handle(param, callback, getContext());
        } else if ("hideNavigationBar".equals(method)) {
            resultObj = hideNavigationBarHandler.handle(param, callback, getContext());
        } else if ("webHeightPx".equals(method)) {
            resultObj = webHeightPxHandler.handle(param, callback, getContext());
        } else if ("startDisplay".equals(method)) {
        } else if ("share".equals(method)) {
        } else if ("playAnimation".equals(method)) {
            resultObj = playAnimationHandler.handle(param, callback, getContext());
        } else if ("downLoadAndOpen".equals(method)) {
            resultObj = downLoadAndOpenHandler.handle(param, callback, getContext());
        } else if ("checkIsInstall".equals(method)) {
            resultObj = checkIsInstallHandler.handle(param, callback, getContext());
        } else if ("openCameraOrAlbum".equals(method)) {
            resultObj = openCameraOrAlbumHandler.handle(param, callback, getContext());
        } else if ("openCameraOrAlbumCommon".equals(method)) {
            resultObj = openCameraOrAlbumCommonHandler.handle(param, callback, getContext());
        } else if ("previewPhoto".equals(method)) {
        } else if ("setNavigationBar".equals(method)) {
            resultObj = setNavigationBarHandler.handle(param, callback, getContext());
        } else if ("setNavigationRightButton".equals(method)) {
        } else if ("setPullRefreshEnable".equals(method)) {
            resultObj = setPullRefreshEnableHandler.handle(param, callback, getContext());
        } else if ("checkOpenLive".equals(method)) {
        } else if ("showReportView".equals(method)) {
            resultObj = showReportViewHandler.handle(param, callback, getContext());
        } else if ("setPageBackMode".equals(method)) {
            resultObj = setPageBackModeHandler.handle(param, callback, getContext());
        } else if ("setLayout".equals(method)) {
            resultObj = setLayoutHandler.handle(param, callback, getContext());
        } else if ("showAct".equals(method)) {
            resultObj = showActHandler.handle(param, callback, getContext());
        } else if ("openActWindow".equals(method)) {
            resultObj = openActWindowHandler.handle(param, callback, getContext());
        } else if ("closeActWindow".equals(method)) {
            resultObj = closeActWindowHandler.handle(param, callback, getContext());
        } else if ("getOrientation".equals(method)) {
            // getOrientation, setTitleWithBackground, toJSSupportedWebView, onExchangeSuccessToast
            // and onCloseTaskWebDialog return directly instead of going through resultObj. Nothing
            // runs after the chain, so the outcome is the same either way.
            return getOrientationHandler.handle(param, callback, getContext());
        } else if ("getScreenSize".equals(method)) {
        } else if ("buyAtmosphereLampSuccess".equals(method)) {
        } else if ("startMonitor".equals(method)) {
        } else if ("setTitleWithBackground".equals(method)) {
            return setTitleWithBackgroundHandler.handle(param, callback, getContext());
        } else if ("hjbCallSuccess".equals(method)) {
        } else if ("showTrueLoveAlertDialog".equals(method)) {
        } else if ("toJSSupportedWebView".equals(method)) {
            return toJSSupportedWebViewHandler.handle(param, callback, getContext());
        } else if ("getAuxiliaryVideoViewFrame".equals(method)) {
        } else if ("getScreenSizePX".equals(method)) {
        } else if ("onShortCutPayDialog".equals(method)) {
        } else if ("onExchangeSuccessToast".equals(method)) {
            return onExchangeSuccessToastHandler.handle(param, callback, getContext());
        } else if ("onCloseTaskWebDialog".equals(method)) {
            return onCloseTaskWebDialogHandler.handle(param, callback, getContext());
        } else if ("onRefreshTaskSystem".equals(method)) {
            resultObj = onRefreshTaskSystemHandler.handle(param, callback, getContext());
        } else if ("setLayoutPX".equals(method)) {
        } else if ("getCurrentVideoMode".equals(method)) {
        } else if ("queryDailyCommission".equals(method)) {
        } else if ("commitDailyCommission".equals(method)) {
        } else if ("commitCommissionRecording".equals(method)) {
        } else if ("openLampLikeEdit".equals(method)) {
        } else if ("zmCerticate".equals(method)) {
            resultObj = zmCerticateHandler.handle(param, callback, getContext());
        } else if ("zhimacredit".equals(method)) {
            resultObj = zhimacreditHandler.handle(param, callback, getContext());
        } else if ("setWebViewHeight".equals(method)) {
            resultObj = setWebViewHeightHandler.handle(param, callback, getContext());
        } else if ("setWebViewWidth".equals(method)) {
            resultObj = setWebViewWidthHandler.handle(param, callback, getContext());
        } else if ("queryYbHistory".equals(method)) {
        } else if ("webViewLog".equals(method)) {
            resultObj = webViewLogHandler.handle(param, callback, getContext());
        } else if ("setWebviewUA".equals(method)) {
            resultObj = setWebviewUAHandler.handle(param, callback, getContext());
        } else if ("addClientFilter".equals(method)) {
            resultObj = addClientFilterHandler.handle(param, callback, getContext());
        } else if ("isMinLive".equals(method)) {
        } else if ("copyText".equals(method)) {
            resultObj = copyTextHandler.handle(param, callback, getContext());
        } else if ("onBindPhoneResult".equals(method)) {
            resultObj = bindPhoneResultHandler.handle(param, callback, getContext());
        } else if ("onModifyPasswordResult".equals(method)) {
            resultObj = modifyPasswordResultHandler.handle(param, callback, getContext());
        } else if ("onGetBackPasswordResult".equals(method)) {
            resultObj = getBackPasswordResultHandler.handle(param, callback, getContext());
        } else if ("onOutputPageLog".equals(method)) {
            resultObj = outputPageLogHandler.handle(param, callback, getContext());
        } else if ("closeWebDialog".equals(method)) {
            resultObj = closeWebDialogHandler.handle(param, callback, getContext());
        }else if ("isClientSupportAsynWebView".equals(method)) {
            resultObj = clientAsyncSupportHandler.handle(param, callback, getContext());
        } else if ("closeGiftPk".equals(method)) {
        } else if ("launchLivePlugin".equals(method)) {
        } else if ("pkCloseRight".equals(method)) {
        } else if ("closeWeekStarWeb".equals(method)) {
            resultObj = closeWeekStarWebHandler.handle(param, callback, getContext());
        } else if ("hdid".equals(method)) {
        } else if ("onStartUpYearPk".equals(method)) {
        } else if ("getSugToken".equals(method)) {
        } else if ("openSettings".equals(method)) {
        } else if ("guessWordShare".equals(method)) {
        } else if ("payByAli".equals(method)) {
        } else if ("payByWX".equals(method)) {
        } else if ("isSupportAliPay".equals(method)) {
            resultObj = isSupportAliPayHandler.handle(param, callback, getContext());
        } else if ("isSupportWXPay".equals(method)) {
            resultObj = isSupportWXPayHandler.handle(param, callback, getContext());
        } else if ("onOrderStatusChange".equals(method)) {
        } else if ("screenWidthHeight".equals(method)) {
        } else if ("closeOnePieceWindow".equals(method)) {
        } else if ("openOnePieceWindow".equals(method)) {
        } else if ("showProgressWindow".equals(method)) {
            resultObj = showProgressWindowHandler.handle(param, callback, getContext());
        } else if ("showApplyTreasureDialog".equals(method)) {
        } else if ("showChuanYunJianBroadcast".equals(method)) {
        } else if ("openBindPhone".equals(method)) {
            resultObj = openBindPhoneHandler.handle(param, callback, getContext());
        } else if ("enableShakeService".equals(method)) {
        } else if ("showOnePieceHud".equals(method)) {
        } else if ("hideOnePieceHud".equals(method)) {
        } else if ("openCameraOrAlbumForUrl".equals(method)) {
        } else if ("isUsingAsynWebView".equals(method))
        {
            resultObj = asyncWebViewHandler.handle(param, callback, getContext());
        }
        else if ("onePieceSelectPhoto".equals(method)) {
        } else if ("onePieceUploadImages".equals(method)) {
        } else if ("gotoPayOneOrder".equals(method)) {
        } else if ("basketballGameShare".equals(method)) {
        } else if ("setNavigationBarAppearance".equals(method))
        {
            resultObj = setNavigationBarAppearanceHandler.handle(param, callback, getContext());
        } else if ("submitFeedBack".equals(method)) {
        } else if ("showActionSheet".equals(method)) {
        } else if ("showTreasureBoxRedPoint".equals(method)) {
        } else if (TextUtils.equals(jumpPlayListHandler.getName(),method)) {
            resultObj = jumpPlayListHandler.handle(param, callback, getContext());
        } else if (TextUtils.equals(jumpWebViewHandler.getName(),method)) {
            resultObj = jumpWebViewHandler.handle(param, callback, getContext());
        } else if (TextUtils.equals(pushBindPhoneViewHandler.getName(),method)) {
            resultObj = pushBindPhoneViewHandler.handle(param, callback, getContext());
        } else if (TextUtils.equals(setContextAppearRefreshHandler.getName(),method)) {
            resultObj = setContextAppearRefreshHandler.handle(param, callback, getContext());
        } else if (TextUtils.equals(showShareDialogHandler.getName(),method)) {
            resultObj = showShareDialogHandler.handle(param, callback, getContext());
        } else if(TextUtils.equals(showSMSLoginViewHandler.getName(),method)) {
            resultObj = showSMSLoginViewHandler.handle(param, callback, getContext());
        } else if(TextUtils.equals(navigationBackHandler.getName(),method)) {
            resultObj = navigationBackHandler.handle(param, callback, getContext());
        } else if(TextUtils.equals(refreshForceHandler.getName(),method)) {
            resultObj = refreshForceHandler.handle(param, callback, getContext());
        } else if(TextUtils.equals(hideLoadingHandler.getName(),method)) {
            resultObj = hideLoadingHandler.handle(param, callback, getContext());
        } else if (TextUtils.equals(addEventCallbackHandler.getName(),method)) {
            resultObj = addEventCallbackHandler.handle(param, callback, getContext());
        }

        return resultObj;
    }


    /**
     * Hands the uri to SodaUriService only when an Activity exists. The Activity is checked but
     * never passed on. Without it, code becomes -1 on the shared resultData, which gotoHandler
     * then serializes.
     */
    private void launchUri(ResultData resultData, String uri, Activity activity) {
        if (null != activity) {
            SodaUriService.getInstance().handleUriString(uri);
        } else {
            MLog.warn("UiModule", "stop goto uri, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * Each call builds a fresh UriMatcher. UriMatcher compares the parsed uri's authority and path
     * segments with the two registered patterns, where * stands for exactly one segment. A hit
     * returns code 1 and anything else returns NO_MATCH, so the method returns false for every uri
     * outside both patterns.
     */
    private boolean isRecordUri(String uri) {
        UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        //需要匹配的Uri定义："TinyVideo://Record/" 或 "TinyVideo://Record/*"
        matcher.addURI("TinyVideo", "Record/", 1);
        matcher.addURI("TinyVideo", "Record/*", 1);
        return matcher.match(Uri.parse(uri)) == 1;
    }

    /**
     * Runs for each ShareConstants bus event. It answers the callback that JS registered through
     * addEventCallback under onPublishReviewCompletion, using a default ResultData in single
     * quotes. Without that registration the event is only logged. The callback stays in the map,
     * so every later share event answers it again.
     */
    @BusEvent
    public void onShareEvent(ShareConstants shareConstants)
    {
        MLog.info("UiModule", "ui module registerShareEvent" + shareConstants.toString());
        JsModuleCallback callback = this.eventCallbacks.get("onPublishReviewCompletion");
        if(null != callback)
        {
            ResultData resultData = new ResultData();
            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
        }
    }

    /**
     * First answers pendingCallback, left by showSMSLoginView or showLoginView. It then answers
     * the onLogin callback from addEventCallback, or, when none is registered, asks
     * webUiController to show. Both answers are a default ResultData wrapped in single quotes.
     */
    @BusEvent
    public void onLoginEvent(PlatformAccountHolder accountHolder)
    {
        MLog.info("UiModule", "loginSuc uid:" + LoginUtils.getSdkLongValue());

        if(null != pendingCallback ) {
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);
            if (null != pendingCallback) {
                pendingCallback.onResult("'" + resultObj + "'");
            }
        }

        JsModuleCallback callback = this.eventCallbacks.get("onLogin");
        if(null != callback)
        {
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);
            if (null != callback) {
                callback.onResult("'" + resultObj + "'");
            }
        } else if(webUiController != null){
            webUiController.onShow();
        }

    }

    /**
     * Set by openBindPhone from its redirectUrl field, which becomes the empty string when absent.
     * onBindPhoneState reads it. It is reset to null after one bind event has used it, so only the
     * first following event sees it.
     */
    private String bindRedirectUrl = null;
    /**
     * Runs for each BindPhoneEvent, such as the one bindPhoneResultHandler posts. When a non-empty
     * redirect url is pending it finishes the hosting Activity and clears the url, so later events
     * skip this block. An empty or missing url leaves the Activity alone.
     */
    @BusEvent(sync = true)
    public void onBindPhoneState(BindPhoneEvent event)
    {
        String code = event.getCode();
        MLog.info("UiModule", "[onJsCallBackPhoneBindState openBindPhone] code=" + code + ", uid=" + event.getUid());
        String state = "0";
        // isEmpty guards against a null code before equals. Only code "0" maps state to "1"; for
        // example code "2", empty or null all leave state "0".
        if (!StringUtils.isEmpty(code) && code.equals("0"))
        {
            state = "1";
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);
        }
        if (!StringUtils.isEmpty(bindRedirectUrl) )
        {
            final String destination = bindRedirectUrl + state;
            // Any Throwable from finishing is caught and logged here, so the url below is still
            // cleared and the bus dispatch does not fail.
            try
            {
                if (null != activityRef && null != activityRef.get()) {
                    activityRef.get().finish();
                } else  {
                    MLog.info("UiModule", "[openBindPhone] contextHolder reference activity is invalid!");
                }
            }
            catch (Throwable t)
            {
                MLog.error("UiModule", "[onJsCallBackPhoneBindState] throwable=" + t);
            }
            bindRedirectUrl = null;
        }
    }


    /**
     * Builds an AlertDialog from param JSON holding title, message and buttons, and creates and
     * shows it on the calling thread. A click answers callback with the clicked index and
     * dismisses the dialog. A missing or empty message skips the dialog and reports index -1.
     * activityRef is dereferenced without a null check, so the module must have been built with an
     * Activity.
     */
    private void showAlert(String param, final ResultData resultData, final JsModuleCallback callback) {
        Activity activity = activityRef.get();
        if (null != activity) {
            try {
                JSONObject toastParams = new JSONObject(param);
                String titleStr = toastParams.optString("title", "");
                String msgStr = toastParams.optString("message", "");
                JSONArray jsarr = toastParams.optJSONArray("buttons");
                // An empty message is the only check. buttons may be absent, which still shows a
                // dialog with title and message but no buttons.
                if (msgStr.length() > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(titleStr);
                    builder.setMessage(msgStr);
                    if (null != jsarr) {
                        int len = jsarr.length();
                        // At most two buttons are used. For ["No","Yes","Later"], len becomes 2:
                        // No becomes the negative button with index 0, Yes the positive one with
                        // index 1, and Later is dropped.
                        if (len > 2) {
                            len = 2;
                        }

                        for (int i = 0; i < len; i++) {
                            if (i == 0) {
                                builder.setNegativeButton(jsarr.optString(i), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                        try {
                                            JSONObject jsonObj = new JSONObject();
                                            jsonObj.put("index", 0);
                                            jsonObj.put("error", "");
                                            if (null != callback) {
                                                // JSONObject.quote turns the object text into a JSON
                                                // string literal, unlike the single-quote wrapping
                                                // used elsewhere. {"index":0,"error":""} therefore
                                                // reaches JS as "{\"index\":0,\"error\":\"\"}".
                                                callback.onResult(JSONObject.quote(jsonObj.toString()));
                                            }
                                        } catch (Exception e) {
                                            MLog.error("UiModule", e);
                                            resultData.code = -1;
                                            if (null != callback) {
                                                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                                            }
                                        }

                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                builder.setPositiveButton(jsarr.optString(i), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            JSONObject jsonObj = new JSONObject();
                                            jsonObj.put("index", 1);
                                            jsonObj.put("error", "");
                                            if (null != callback) {
                                                callback.onResult(JSONObject.quote(jsonObj.toString()));
                                            }
                                        } catch (Exception e) {
                                            MLog.error("UiModule", e);
                                            resultData.code = -1;
                                            if (null != callback) {
                                                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                                            }
                                        }
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                    // On the success path the callback is not answered now. The handler returns
                    // the untouched ResultData, and the real answer, the clicked index, arrives
                    // only when the user presses a button.
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    // The error code is set only when a callback exists. Without a callback, a
                    // missing message leaves resultData unchanged, and showAlertDialog returns it
                    // as is.
                    if (null != callback) {
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("index", -1);
                        jsonObj.put("error", "Error: message and buttons is required.");
                        resultData.code = -1;
                        resultData.data = jsonObj;
                        callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                    }
                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
                resultData.code = -1;
            }

        } else {
            MLog.error("UiModule", "stop show alert dialog, invalid context.");
            resultData.code = -1;
        }
    }

    /**
     * True when webViewRef is set and its referent has not yet been collected.
     */
    private boolean hasWebView()
    {
        if (null == this.webViewRef || this.webViewRef.get() == null || !(webViewRef.get() instanceof WebBridge))
        {
            return false;
        }

        return true;
    }

    /**
     * Every caller here checks hasWebView first. The do-nothing fallback is therefore only reached
     * if the bridge is collected between that check and this call.
     */
    private WebBridge getWebView()
    {
        if (this.hasWebView() )
        {
            return this.webViewRef.get();
        }

        // no-op bridge so callers need no null checks
        return new WebBridge() {

            @Override
            public void setNavigationBarTitle(String url) {

            }

            @Override
            public void setNavigationBar(String js, JsModuleCallback callback) {

            }

            @Override
            public void showBackButton() {

            }

            @Override
            public void hideBackButton() {

            }

            @Override
            public void setTitleWithBackground(String name, JsModuleCallback callback) {

            }

            @Override
            public void setNavigationBarAppearance(String name, JsModuleCallback callback) {

            }

            @Override
            public void showNobleRightButton() {

            }

            @Override
            public void hideNobleRightButton() {

            }

            @Override
            public void showTitleLayout() {

            }

            @Override
            public void hideTitleLayout() {

            }
        };
    }

    @Override
    public String getName() {
        return "ui";
    }

    /**
     * Creates the UiEventBinder once and binds this instance, so onShareEvent, onLoginEvent and
     * onBindPhoneState start receiving events. onEventUnBind detaches them but keeps the binder
     * for a later bind.
     */
    @Override
    public void onEventBind() {
        if (eventBinder == null) {
            eventBinder = new UiEventBinder<>();
        }

        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * Gson fills this from the JSON text held in the certifyUrl field of zmCerticate's param.
     * appOrderId is then set separately from the outer param.
     */
    @DontProguardClass
    private class CreditUserInfo
    {
        public String zmxyAppId ="";
        public String zmxyBizNo ="";
        public String zmxyMerchantNo ="";
        public String zmxyBizFailUrl;
        public String zmxyBizSuccessUrl;
        public String appOrderId;
    }

    /**
     * Logs only at verbose level, then answers a default ResultData through callback and return
     * value. It touches neither the Activity nor the bridge.
     */
    private JsModuleHandler closeWebPageHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            // The verbose check avoids building the log message when verbose logging is off; the
            // other handlers use the same guard.
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("dkessler", "invoke closeWebPage");
            }
            ResultData resultData = new ResultData();
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "closeWebPage";
        }
    };
    /**
     * Same pattern as closeWebPage: answers a default ResultData and has no other effect.
     */
    private JsModuleHandler hideWebPageHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("dkessler", "invoke hideWebPage");
            }
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "hideWebPage";
        }
    };
    /**
     * Answers a default ResultData in single quotes, and returns the same JSON unquoted.
     */
    private JsModuleHandler showExchangeRedDiamondPageHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("dkessler", "invoke showExchangeRedDiamondPage");
            }
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showExchangeRedDiamondPage";
        }
    };

    /**
     * Parses the title on the UI thread and passes it to the bridge. The callback and return value
     * are produced before the runnable has necessarily run, so they only report whether an
     * Activity existed. JSON problems therefore appear only in the log.
     */
    private JsModuleHandler setNavigationBarTitleHandler = new JsModuleHandler() {
        @Override
        public String handle(final String params, final JsModuleCallback callback, Context context) {
            MLog.info("pmorrow", "invoke onSetNavigationBarTitle\uff1a" + params);
            final ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(params);
                            // getString throws for a missing title key. Control then jumps to the
                            // catch, which only logs, and the bridge title stays unchanged.
                            String title = jsonObject.getString("title");
                            if (title != null) {
                                if (hasWebView()) {
                                    String url = jsonObject.getString("title");
                                    getWebView().setNavigationBarTitle(url);
                                }

                            }

                        } catch (Exception e) {
                            MLog.error("UiModule", "error jsSupportWebAcitivity is null", e);
                        }

                    }
                });

            } else {
                MLog.error("UiModule", "stop invoke onSetNavigationBarTitle,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setNavigationBarTitle";
        }
    };

    /**
     * Posts the button change to the UI thread and reports success right away. The result reflects
     * only whether an Activity was present, not whether a bridge existed to show the button.
     */
    private JsModuleHandler showNobleRightButtonHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, final JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("pmorrow", "invoke onShowNobleRightButton");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hasWebView()) {
                                getWebView().showNobleRightButton();
                            }
                        }
                    });
                } catch (Exception e) {
                    MLog.error("UiModule", "error jsSupportWebAcitivity is null", e);
                }

            } else {
                MLog.error("UiModule", "stop invoke onShowNobleRightButton,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showNobleRightButton";
        }
    };
    /**
     * Mirror of showNobleRightButton that hides the button instead. It reports -1 only when the
     * Activity is gone.
     */
    private JsModuleHandler hideNobleRightButtonHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, final JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("pmorrow", "invoke onHideNobleRightButton");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                try {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (hasWebView()) {
                                getWebView().hideNobleRightButton();
                            }
                        }
                    });
                } catch (Exception e) {
                    MLog.error("UiModule", "error jsSupportWebAcitivity is null", e);
                }

            } else {
                MLog.error("UiModule", "stop invoke onHideNobleRightButton,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "hideNobleRightButton";
        }
    };

    /**
     * Shows param's msg as a toast. Unlike most handlers it checks activityRef itself for null, so
     * a module built without an Activity still answers success and shows nothing.
     */
    private JsModuleHandler toastHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            if (null != activityRef) {
                Activity activity = activityRef.get();
                try {
                    JSONObject toastParams = new JSONObject(param);
                    String msgStr = toastParams.optString("msg", "");
                    // Only Toast.LENGTH_LONG, which is 1, stays long. A missing duration defaults
                    // to long, and any other number is forced to short; for example duration 5 or
                    // 0 both become LENGTH_SHORT.
                    int duration = toastParams.optInt("duration", Toast.LENGTH_LONG);
                    if (duration != Toast.LENGTH_LONG) {
                        duration = Toast.LENGTH_SHORT;
                    }
                    // A collected Activity skips the toast silently. The result still reports
                    // success because code is untouched.
                    if (null != activity) {
                        Toast.makeText(activity, msgStr, duration).show();
                    }


                } catch (Exception e) {
                    MLog.error("UiModule", e);
                    // Invalid JSON in param sets code -1, but execution continues, so the callback
                    // below still receives the failing ResultData.
                    resultData.code = -1;
                }
            }

            String resultStr = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultStr + "'");
            }

            return resultStr;
        }

        @Override
        public String getName() {
            return "toast";
        }
    };
    /**
     * Delegates to showAlert. The returned string reflects resultData as it stood when showAlert
     * returned. A shown dialog therefore returns success at once, while the button choice arrives
     * later through the callback.
     */
    private JsModuleHandler showAlertDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            showAlert(param, resultData, callback);
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showAlertDialog";
        }
    };
    /**
     * Passes the parsed param object to webUiController.onSuccess and answers with a ResultData.
     * Invalid JSON gives code -1. Without a controller nothing is parsed or forwarded, but success
     * is still reported.
     */
    private JsModuleHandler showLoginDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                if(webUiController != null) {
                    JSONObject ret = new JSONObject(param);
                    webUiController.onSuccess(ret);
                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
                resultData.code = -1;
            }
            if(callback != null) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showLoginDialog";
        }
    };

    /**
     * Forwards param to webUiController.onSuccess, then registers a fresh LoginEventListener tied
     * to this call's callback. The login outcome therefore reaches JS later as a LoginResult. It
     * returns the empty string and sends nothing at this point.
     */
    private JsModuleHandler showLoginPageHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, final JsModuleCallback callback, Context context) {
            try {
                if(webUiController != null) {
                    JSONObject ret = new JSONObject(param);
                    webUiController.onSuccess(ret);
                }
                // Removing the previous listener first keeps at most one listener per module. If
                // the JSON parse above throws, the catch skips this swap, so the earlier listener
                // stays registered with its old callback.
                CoreManagerBase.removeClient(loginListener);
                loginListener = new LoginEventListener(callback);
                CoreManagerBase.addClient(loginListener);
            } catch (Exception e) {
                MLog.error("UiModule", e);
            }
            return "";
        }

        @Override
        public String getName() {
            return "showLoginPage";
        }
    };

    /**
     * Bus client that turns one login outcome into a LoginResult for JS: result 1 for success, 2
     * for failure and 3 for cancel. Success and cancel unregister it. Failure keeps it registered,
     * so a later success or cancel in the same flow still reaches the same callback.
     */
    static class LoginEventListener implements EventCompat
    {
        private EventBinder eventBinder;
        private final JsModuleCallback callback;

        LoginEventListener(JsModuleCallback callback) {
            this.callback = callback;
        }

        @BusEvent(sync = true)
        public void onLoginSuccess(LoginEvent event) {
            event.getUid();
            CoreManagerBase.removeClient(this);

            LoginResult result = new LoginResult();
            result.result = 1;
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
        }

        @BusEvent(sync = true)
        public void onLoginFailed(LoginFailedEvent event) {
            event.getErrorCode();
            event.getErrorMessage();

            LoginResult result = new LoginResult();
            result.result = 2;
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
        }

        @BusEvent(sync = true)
        public void onLoginCancelled(LoginCancelEvent event)
        {
            CoreManagerBase.removeClient(this);
            LoginResult result = new LoginResult();
            result.result = 3;
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(result) + "'");
            }
        }

        /**
         * Creates its own EntEventBinder once and binds only this listener's handlers. This is
         * separate from the module's UiEventBinder.
         */
        @Override
        public void onEventBind() {
            if (eventBinder == null) {
                eventBinder = new EntEventBinder<>();
            }

            eventBinder.bindEvent(this);
        }

        @Override
        public void onEventUnBind() {
            if (eventBinder != null) {
                eventBinder.unBindEvent();
            }
        }
    }


    /**
     * Posts a ShowLoginDialogEvent on the default RxBus and answers success, without touching the
     * Activity.
     */
    private JsModuleHandler showNewLoginDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            RxBus.getDefault().post(new ShowLoginDialogEvent());
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showNewLoginDialog";
        }
    };
    /**
     * Finishes the hosting Activity on the calling thread and reports success. The local code
     * holds the -1 that is used only when the Activity has gone.
     */
    private JsModuleHandler popViewControllerHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            int code = -1;

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.finish();
            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = code;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "popViewController";
        }
    };
    /**
     * Calls webUiController.onHide without a null check, so it needs the controller that release
     * clears. It then answers a default ResultData.
     */
    private JsModuleHandler navigationBackHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            webUiController.onHide();

            String resultStr = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultStr + "'");
            }

            return resultStr;
        }

        @Override
        public String getName() {
            return "navigationBack";
        }
    };

    /**
     * Reads uri from param, giving the empty string when missing, and launches it through
     * launchUri. Uris accepted by isRecordUri first request the CAMERA permission and launch only
     * on grant. The result sent right after this reflects the state before any grant, so a later
     * launch failure never reaches JS.
     */
    private JsModuleHandler gotoHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            final ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                final String uri = jsonObject.optString("uri", "");
                MLog.info("UiModule", "goto uri:" + param);
                // The Activity is captured now, because the permission callback may run later and
                // uses this same reference.
                final Activity activity = activityRef.get();
                // The cast in this branch needs context to be a BaseActivity. Any other Activity,
                // or a null context, throws, and the catch below turns that into code -1.
                if (isRecordUri(uri)) {
                    ((BaseActivity) context).requestPermissionsWithDialog(new BaseActivity.PermissionRequestListener() {
                                                                              @Override
                                                                              public void onGranted() {
                                                                                  launchUri(resultData, uri, activity);
                                                                              }

                                                                              @Override
                                                                              public void onDenied() {
                                                                                  // A denial is only logged. JS has already received
                                                                                  // its result and the uri is not launched.
                                                                                  MLog.info("UiModule", "goto uri noPermission toRecord");

                                                                              }
                                                                          },
                            new String[]{Manifest.permission.CAMERA});

                } else {

                    launchUri(resultData, uri, activity);

                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
                resultData.code = -1;
            }

            String resultStr = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultStr + "'");
            }

            return resultStr;
        }

        @Override
        public String getName() {
            return "goto";
        }
    };

    /**
     * Starts the login Activity from context, which must be a FragmentActivity, and stores
     * callback in pendingCallback. JS gets only the return value now, and onLoginEvent answers the
     * stored callback after a login.
     */
    private JsModuleHandler showSMSLoginViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            LoginUtils.startLoginActivity((FragmentActivity)context);
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            pendingCallback = callback;
            return resultObj;
        }

        @Override
        public String getName() {
            return "showSMSLoginView";
        }
    };

    /**
     * Same pattern as showSMSLoginView, but through LoginUtils.startLogin. It also relies on a
     * later onLoginEvent to answer the stored callback.
     */
    private JsModuleHandler showLoginViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            LoginUtils.startLogin((FragmentActivity)context,0,-1);
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            pendingCallback = callback;
            return resultObj;
        }

        @Override
        public String getName() {
            return "showLoginView";
        }
    };
    /**
     * Maps event names to callbacks. addEventCallback fills it, and onShareEvent reads
     * onPublishReviewCompletion while onLoginEvent reads onLogin. A second registration for the
     * same name replaces the first. A missing event key registers under the empty string, because
     * optString returns "" for absent keys.
     */
    private Map<String, JsModuleCallback> eventCallbacks = new HashMap<String, JsModuleCallback>();
    /**
     * Registers callback under param's event name without answering it. Invalid JSON only prints a
     * stack trace. The return value is the empty string either way.
     */
    private JsModuleHandler addEventCallbackHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(handlerName);
                String event = jsonObject.optString("event");
                eventCallbacks.put(event, callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public String getName() {
            return "addEventCallback";
        }
    };
    /**
     * Calls webUiController.onCancel when a controller exists. It returns the empty string and
     * never answers callback.
     */
    private JsModuleHandler hideLoadingHandler = new JsModuleHandler() {

        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            if(webUiController != null) {
                webUiController.onCancel();
            }
            return "";
        }

        @Override
        public String getName() {
            return "hideLoading";
        }
    };

    /**
     * Logs at error level and returns the empty string. The callback is left unanswered.
     */
    private JsModuleHandler jumpPlayListHandler = new JsModuleHandler() {

        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            MLog.error("UiModule", "jumpPlayList not impl");
            return "";
        }

        @Override
        public String getName() {

            return "jumpPlayList";
        }
    };

    /**
     * The reluctant .+? stops at the first comma but needs at least one character before it. For
     * ",abc,def" the match therefore runs through the second comma, ",abc,", and leaves "def".
     */
    private Pattern imagePattern = Pattern.compile(".+?,");

    /**
     * Copies url, text, title, titleUrl and imageUrl into a ShareRequest, using empty strings for
     * missing keys. The image text after its prefix goes into format, and shareType becomes
     * priority only when non-zero. The share runs through IShareService with context cast to
     * FragmentActivity. Invalid JSON skips sharing, yet success is still reported below.
     */
    private JsModuleHandler showShareDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            try {
                ShareRequest request = new ShareRequest();
                JSONObject jsonObject = new JSONObject(handlerName);
                request.url = jsonObject.optString("url");
                request.text = jsonObject.optString("text");
                request.title = jsonObject.optString("title");
                request.titleUrl = jsonObject.optString("titleUrl");
                request.imageUrl = jsonObject.optString("imageUrl");
                String image = jsonObject.optString("image");
                // drop everything up to the first comma
                Matcher matcher = imagePattern.matcher(image);
                if (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // For example "data:image/png;base64,AAAA" becomes "AAAA". An image with no
                    // comma, or one whose only comma is its first character, is kept whole.
                    image = image.substring(end, image.length());
                }
                request.format = image;

                if (jsonObject.optInt("shareType") != 0) {
                    request.priority = jsonObject.optInt("shareType");
                }
                ServiceManager.getInstance().getService(IShareService.class).share((FragmentActivity) context, request, 6);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultObj + "'");
            }

            return resultObj;
        }

        @Override
        public String getName() {
            return "showShareDialog";
        }
    };
    /**
     * Calls webUiController.onShow without a null check, so it needs a live controller. It then
     * answers a default ResultData.
     */
    private JsModuleHandler refreshForceHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            webUiController.onShow();

            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultObj + "'");
            }
            return resultObj;
        }

        @Override
        public String getName() {
            return "refreshForce";
        }
    };
    /**
     * Boolean.valueOf is true only for the text "true", ignoring case. A JSON true, which
     * optString renders as "true", turns refresh on, while "1", false or a missing key give false.
     * The value goes to webUiController.onToggle, which needs a live controller.
     */
    private JsModuleHandler setContextAppearRefreshHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            try {
                JSONObject jsonObject = new JSONObject(handlerName);
                boolean isRefresh = Boolean.valueOf(jsonObject.optString("refresh"));
                webUiController.onToggle(isRefresh);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultObj + "'");
            }

            return resultObj;
        }

        @Override
        public String getName() {
            return "setContextAppearRefresh";
        }
    };
    /**
     * Asks INavigationService to launch home with the given context. It returns a default
     * ResultData without answering callback.
     */
    private JsModuleHandler pushBindPhoneViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            String resultObj = JsonParser.toJson(resultData);

            ServiceManager.getInstance().getService(INavigationService.class).launchHome(context);
            return resultObj;
        }

        @Override
        public String getName() {
            return "pushBindPhoneView";
        }
    };

    /**
     * Navigates through INavigationService to param's uri, which is empty when missing, with
     * context cast to Activity. The navigation bar is hidden only when hideNavBar is exactly 1; a
     * missing key gives 0, and 2 gives false. Invalid JSON skips navigation but still reports
     * success.
     */
    private JsModuleHandler jumpWebViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            try {
                JSONObject jsonObject = new JSONObject(handlerName);
                String url = jsonObject.optString("uri");
                int hideNavBar = jsonObject.optInt("hideNavBar");

                ServiceManager.getInstance().getService(INavigationService.class).navigateToWithAnimation((Activity) context, url, (hideNavBar == 1));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            String resultObj = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultObj + "'");
            }
            return resultObj;
        }

        @Override
        public String getName() {
            return "jumpWebView";
        }
    };

    /**
     * Hands the raw param and the callback to the bridge on the UI thread. This handler never
     * answers callback itself, so only the bridge can reply. The return value only tells whether
     * an Activity existed.
     */
    private JsModuleHandler setNavigationBarHandler = new JsModuleHandler() {
        @Override
        public String handle(final String js, final JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkn", "invoke setNavigationBar");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView()) {
                            getWebView().setNavigationBar(js, callback);
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "invalid context.");
                resultData.code = -1;
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setNavigationBar";
        }
    };

    /**
     * Like setNavigationBar, it passes the raw param and the callback to the bridge on the UI
     * thread, and it also answers the callback at once with the ResultData. Any Throwable inside
     * the runnable is logged there, because it occurs after this method has already returned.
     */
    private JsModuleHandler setNavigationBarAppearanceHandler = new JsModuleHandler() {
        @Override
        public String handle(final String js, final JsModuleCallback callback, Context context) {
            MLog.info("UiModule", "setNavigationBarAppearance");
            final String handlerName = js;
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasWebView()) {
                                getWebView().setNavigationBarAppearance(handlerName, callback);
                            }
                        } catch (Throwable throwable) {
                            MLog.error("UiModule", throwable);
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setNavigationBarAppearance";
        }
    };
    /**
     * Passes isRefresh to webUiController.onFlag; a missing key gives false. An empty param does
     * nothing and still reports success, while invalid JSON gives code -1.
     */
    private JsModuleHandler setPullRefreshEnableHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            MLog.info("UiModule", "jvance setPullRefreshEnable");
            ResultData resultData = new ResultData();
            try {
                if (!FP.empty(param)) {
                    JSONObject jsonObject = new JSONObject(param);
                    boolean isRefresh = jsonObject.optBoolean("isRefresh");
                    if(webUiController != null) {
                        webUiController.onFlag(isRefresh);
                    }
                }
            } catch (Throwable t) {
                MLog.error("UiModule", "stop invoke setPullRefreshEnable,invalid context.");
                resultData.code = -1;
            }
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setPullRefreshEnable";
        }
    };
    /**
     * A non-empty param is required for any work. A collected Activity answers code -1 early.
     * Otherwise every key of extendInfo is copied into a string map, with optString turning each
     * value into text. If activityRef itself is null, the resulting exception lands in the
     * Throwable catch as code -1.
     */
    private JsModuleHandler showReportViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            MLog.info("UiModule", "jvance showReportView");
            ResultData resultData = new ResultData();

            try {
                if (!FP.empty(param)) {
                    if (null == activityRef.get()) {
                        MLog.error("UiModule", "stop invoke showReportView,contextHolder is null.");
                        resultData.code = -1;

                        if (null != callback) {
                            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                        }

                        return JsonParser.toJson(resultData);
                    }

                    JSONObject jsonObject = new JSONObject(param).optJSONObject("extendInfo");
                    Map<String, String> extendInfo = new HashMap<String, String>();
                    if (jsonObject != null) {
                        Iterator<String> iterator = jsonObject.keys();
                        String temp;
                        String value;
                        while (iterator.hasNext()) {
                            temp = iterator.next();
                            value = jsonObject.optString(temp);
                            extendInfo.put(temp, value);
                        }
                    }

                }
            } catch (Throwable t) {
                MLog.error("UiModule", "stop invoke showReportView,invalid context.error=" + t);
                resultData.code = -1;
            }
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);

        }

        @Override
        public String getName() {
            return "showReportView";
        }
    };
    /**
     * Reads backMode and lastLayerUrl, then answers callback with the quoted empty array '[]'. It
     * returns the empty string whether parsing worked or not.
     */
    private JsModuleHandler setPageBackModeHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            try {
                if(!MLog.isLogLevelAboveDebug()) {
                    MLog.debug("UiModule", "setpageBackMode param: " + param);
                }
                JSONObject jsonObject = new JSONObject(param);
                String backMode = jsonObject.optString("backMode", "");
                String lastLayerUrl = jsonObject.optString("lastLayerUrl", "");
            } catch (Exception e) {
                MLog.error("UiModule", e);
            }
            if (null != callback) {
                callback.onResult("'[]'");
            }
            return "";
        }

        @Override
        public String getName() {
            return "setPageBackMode";
        }
    };
    /**
     * Returns a default ResultData and never answers callback.
     */
    private JsModuleHandler setLayoutHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkn", "invoke setLayout");
            }
            ResultData resultData = new ResultData();

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setLayout";
        }
    };
    /**
     * Returns a default ResultData and never answers callback.
     */
    private JsModuleHandler showActHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkn", "invoke showAct");
            }
            ResultData resultData = new ResultData();

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showAct";
        }
    };
    /**
     * windowType becomes the JSON value, or 0 when the key is missing. It stays 1 only when param
     * is not valid JSON. The result is a default ResultData in both paths.
     */
    private JsModuleHandler openActWindowHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkn", "invoke openActWindow");
            }
            ResultData resultData = new ResultData();

            int windowType = 1;
            try {
                JSONObject jsonObject = new JSONObject(param);
                windowType = jsonObject.optInt("windowType");
            } catch (Exception e) {
                MLog.info("UiModule", "openActWindow " + e.toString());
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "openActWindow";
        }
    };
    /**
     * Answers a default ResultData and has no other effect.
     */
    private JsModuleHandler closeActWindowHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("rkn", "invoke closeActWindow");
            }
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "closeActWindow";
        }
    };

    /**
     * Builds {"isLandscape":1} only when the Activity's configuration reports
     * ORIENTATION_LANDSCAPE. Portrait, undefined or a missing Activity give 0. The callback
     * receives this as a quoted JSON string literal, and the return value passes that quoted text
     * through JsonParser.toJson once more.
     */
    private JsModuleHandler getOrientationHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            JSONObject jsonObject = new JSONObject();
            try {
                // If activityRef itself is null, the exception skips the callback, and the return
                // value carries the quoted empty object {} instead.
                Activity activity = activityRef.get();
                if (activity == null) {
                    jsonObject.put("isLandscape", 0);
                } else {
                    int ori = activity.getResources().getConfiguration().orientation;
                    if (ori == Configuration.ORIENTATION_LANDSCAPE) {
                        jsonObject.put("isLandscape", 1);
                    } else {
                        jsonObject.put("isLandscape", 0);
                    }
                }
                if (null != callback) {
                    callback.onResult(JSONObject.quote(jsonObject.toString()));
                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
            }

            return JsonParser.toJson(JSONObject.quote(jsonObject.toString()));
        }

        @Override
        public String getName() {
            return "getOrientation";
        }
    };
    /**
     * Logs the raw param at info level and answers a default ResultData.
     */
    private JsModuleHandler startMonitorHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            MLog.info("UiModule", param);
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "startMonitor";
        }
    };
    /**
     * Passes param text and callback to the bridge on the UI thread, and also answers the callback
     * at once. The immediate answer only reflects whether an Activity existed.
     */
    private JsModuleHandler setTitleWithBackgroundHandler = new JsModuleHandler() {
        @Override
        public String handle(String handlerName, final JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (hasWebView()) {
                                getWebView().setTitleWithBackground(handlerName, callback);
                            }
                        } catch (Throwable t) {
                            MLog.error("UiModule", t);
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setTitleWithBackground";
        }
    };

    /**
     * Reads url from param. Invalid JSON or a missing Activity gives code -1, otherwise success.
     * The callback and the return value both carry the same ResultData.
     */
    public JsModuleHandler toJSSupportedWebViewHandler = new JsModuleHandler() {

        @Override
        public String handle(String str, final JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            try {
                JSONObject jsonObject = new JSONObject(str);
                final String url = jsonObject.optString("url");
                if (null != activity) {
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                        }
                    });
                } else {
                    MLog.error("UiModule", "invalid context.");
                    resultData.code = -1;
                }

            } catch (JSONException e) {
                MLog.error("UiModule", "get url error:" + e.getMessage());
                resultData.code = -1;
                String resultObj = JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "toJSSupportedWebView";
        }

    };
    /**
     * Answers a default ResultData through callback and return value.
     */
    private JsModuleHandler onExchangeSuccessToastHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onExchangeSuccessToast";
        }
    };
    /**
     * Answers a default ResultData through callback and return value.
     */
    private JsModuleHandler onCloseTaskWebDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onCloseTaskWebDialog";
        }
    };
    /**
     * Reads type, which is 0 when missing, then answers a default ResultData. A parse failure is
     * only logged.
     */
    private JsModuleHandler onRefreshTaskSystemHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            int type = 0;
            try {
                JSONObject jsonObject = new JSONObject(param);
                type = jsonObject.optInt("type");
            } catch (Exception e) {
                MLog.error("UiModule", e);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onRefreshTaskSystem";
        }
    };

    /**
     * Set by zhimacredit and consulted by zmCerticate. It keeps its last value for the module's
     * lifetime; a null value appears only before zhimacredit has run.
     */
    private String zhimaRedirectUrl = null;
    /**
     * Parses certifyUrl, a JSON string nested inside the JSON param, into CreditUserInfo, then
     * adds appOrderId. When zhimacredit has stored no redirect url and either biz url is empty,
     * the Activity is finished. The callback receives the bare empty string on every path, while
     * the return value has code -1 only when the Activity is gone.
     */
    private JsModuleHandler zmCerticateHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            MLog.info("UiModule", "[zmCerticate] param=" + param + " ,zhimaCreditRedirectUrl=" + zhimaRedirectUrl);
            ResultData resultData = new ResultData();

            CreditUserInfo userInfo;
            final Activity activity = activityRef.get();
            if (null != activity)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(param);

                    // getString throws when certifyUrl or appOrderId is missing. The catch only
                    // logs, so the returned code stays unchanged and the Activity is not finished.
                    userInfo = (new Gson()).fromJson(jsonObject.getString("certifyUrl"), CreditUserInfo.class);
                    userInfo.appOrderId = jsonObject.getString("appOrderId");
                    boolean bizUrlMissing = StringUtils.isEmpty(userInfo.zmxyBizSuccessUrl) || StringUtils.isEmpty(userInfo.zmxyBizFailUrl);
                    if (StringUtils.isEmpty(zhimaRedirectUrl) && bizUrlMissing)
                    {
                        activity.finish();
                    }
                } catch (Exception e) {
                    MLog.error("UiModule", "zmCerticate error:" + e.getMessage());
                }
            } else {
                MLog.error("UiModule", "stop invoke zmCerticate,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("");
            }


            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "zmCerticate";
        }
    };

    /**
     * Stores redirectUrl for zmCerticate. A missing key makes getString throw, giving code -1 with
     * msg "invalid param". An empty url finishes the Activity at once and is still stored.
     */
    private JsModuleHandler zhimacreditHandler = new JsModuleHandler() {

        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {

            MLog.info("UiModule", "[zhimacredit] param=" + param);
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (activity != null) {
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    zhimaRedirectUrl = jsonObject.getString("redirectUrl");
                    if (StringUtils.isEmpty(zhimaRedirectUrl)) {
                        activity.finish();
                    }
                } catch (Exception e) {
                    MLog.error("UiModule", "[zhimacredit] parse param error: " + e.getMessage());
                    resultData.code = -1;
                    resultData.msg = "invalid param";

                }
            } else {
                MLog.error("UiModule", "[zhimacredit] invalid context");
                resultData.code = -1;
                resultData.msg = "invalid context";
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "zhimacredit";
        }
    };
    /**
     * Returns a default ResultData without answering callback.
     */
    public JsModuleHandler setWebViewHeightHandler = new JsModuleHandler() {

        @Override
        public String handle(String str, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setWebViewHeight";
        }

    };

    /**
     * Returns a default ResultData without answering callback, mirroring setWebViewHeight.
     */
    public JsModuleHandler setWebViewWidthHandler = new JsModuleHandler() {

        @Override
        public String handle(String str, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setWebViewWidth";
        }
    };
    /**
     * Logs the fresh ResultData at error level, then answers it through callback and return value.
     */
    private JsModuleHandler webViewLogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            MLog.error("UiModule", "Bench webViewLog resultData = " + resultData);

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "webViewLog";
        }
    };

    /**
     * Calls webUiController.onClose, so it needs a live controller. It answers the bare string "0"
     * without quotes and returns the same.
     */
    private JsModuleHandler asyncWebViewHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            MLog.info("uimodule", "isUsingAsynWebView");
            webUiController.onClose();
            String result = "0";
            if (null != callback) {
                callback.onResult(result);
            }
            return result;
        }

        @Override
        public String getName() {
            return "isUsingAsynWebView";
        }
    };
    /**
     * Also calls webUiController.onClose. It then answers JsonParser.toJson(1) directly, without
     * quotes, instead of the ResultData.
     */
    private JsModuleHandler clientAsyncSupportHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            MLog.info("uimodule", "isClientSupportAsynWebView");
            webUiController.onClose();
            String result = JsonParser.toJson(1);
            if (null != callback) {
                callback.onResult(result);
            }
            return result;
        }

        @Override
        public String getName() {
            return "isClientSupportAsynWebView";
        }
    };
    /**
     * Appends param's ua text to the C4WebView's current user agent and answers "1". It answers
     * "0" when param is not JSON or the holder has no web view. A collected holder answers
     * nothing. The return value is "0" only for invalid JSON and a default ResultData otherwise.
     */
    private JsModuleHandler setWebviewUAHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();
            WebViewHolder webViewHolder = webViewHolderRef.get();

            if (null != webViewHolder) {
                C4WebView _webView = webViewHolder.getWebView();

                MLog.info("UiModule", "setWebViewUA:" + param);

                String customIU;

                try {

                    JSONObject jsonObject = new JSONObject(param);

                    customIU = jsonObject.optString("ua");

                } catch (JSONException e) {
                    if (null != callback) {
                        callback.onResult("0");
                    }
                    return "0";
                }

                if (null != _webView) {
                    String oldUA = _webView.getSettings().getUserAgentString();
                    // Each call appends to the current string rather than replacing it. Calling
                    // twice with ua " X" gives base + " X X", and a missing ua leaves the agent
                    // unchanged.
                    oldUA = oldUA + customIU;
                    _webView.getSettings().setUserAgentString(oldUA);

                    if (null != callback) {
                        callback.onResult("1");
                    }
                } else if (null != callback) {
                    callback.onResult("0");
                }
            }


            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "setWebviewUA";
        }

    };
    /**
     * Copies param's text to the clipboard through ClipboardUtil and answers the bare string "1".
     * It answers "0" for a missing Activity, invalid JSON or a missing text key. The return value
     * is a default ResultData on every path.
     */
    public JsModuleHandler copyTextHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {

            ResultData resultData = new ResultData();

            Activity activity = activityRef.get();

            if (null != activity) {
                String text;
                try {
                    JSONObject jsonObject = new JSONObject(param);

                    text = jsonObject.getString("text");
                    ClipboardUtil.setText(activity, text);

                    if (null != callback) {
                        callback.onResult("1");
                    }

                } catch (Exception e) {
                    if (null != callback) {
                        callback.onResult("0");
                    }
                    MLog.error("UiModule", "copyText error:" + e.getMessage());
                }

            } else {
                if (null != callback) {
                    callback.onResult("0");
                }
                MLog.error("UiModule", "stop invoke copyText,invalid context.");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "copyText";
        }
    };
    /**
     * Posts a BindPhoneEvent with code and uid; both keys are required, otherwise code -1 and the
     * exception message are sent. On code "0" with isJumpSuccessed false and no redirect url
     * pending, it shows the bind_mobile_success toast and finishes the Activity two seconds later.
     */
    private JsModuleHandler bindPhoneResultHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                String bindCode = jsonObject.getString("code");
                // isJumpSuccessed defaults to false when absent. getBoolean accepts a JSON boolean
                // or the text "true" or "false".
                boolean isJumpSuccessed = jsonObject.has("isJumpSuccessed") ? jsonObject.getBoolean("isJumpSuccessed") : false;
                // The event is posted before bindRedirectUrl is read below. onBindPhoneState
                // clears that field when it handles a successful event, so how the bus delivers
                // the event decides which branch runs here.
                RxBus.getDefault().post(new BindPhoneEvent(bindCode,jsonObject.getString("uid")));
                MLog.info("UiModule", "[onBindPhoneResult] pramObj=" + jsonObject);
                if (bindCode.equals("0") && !isJumpSuccessed)
                {
                    if(StringUtils.isEmpty(bindRedirectUrl))
                    {
                        final Activity activity = activityRef.get();
                        if(null != activity)
                        {
                            Toast.makeText(activity,activity.getString(R.string.bind_mobile_success),Toast.LENGTH_SHORT).show();
                            // Observable.timer emits once after two seconds. observeOn moves the
                            // finish onto the main thread, and the captured Activity is finished
                            // even if the page has closed in between.
                            Observable.timer(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(@NonNull Long aLong) throws Exception {

                                    activity.finish();

                                    MLog.info("UIModule", "onModifyPasswordResult success : Activity finished");
                                }
                            });
                        }
                        else {
                            MLog.error("UIModule", "onModifyPasswordResult success : Activity is null");
                        }
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UIModule", "onBindPhoneResult error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onBindPhoneResult";
        }
    };
    /**
     * A code of "0" finishes the hosting Activity on the calling thread. Any other code only
     * answers success. A missing code key gives code -1 with the exception message.
     */
    private JsModuleHandler modifyPasswordResultHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    MLog.info("UIModule", "onModifyPasswordResult success!");
                    final Activity activity = activityRef.get();
                    if (null != activity) {

                        activity.finish();
                        MLog.info("UIModule", "onModifyPasswordResult success : Activity finished");

                    } else {
                        MLog.error("UIModule", "onModifyPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UIModule", "onModifyPasswordResult error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onModifyPasswordResult";
        }
    };
    /**
     * Like onModifyPasswordResult, but on code "0" it first posts a PasswordResetEvent on RxBus,
     * so listeners hear of the reset before the Activity finishes.
     */
    private JsModuleHandler getBackPasswordResultHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                String code = jsonObject.getString("code");
                if (code.equals("0")) {
                    MLog.info("UIModule", "onGetBackPasswordResult success!");
                    RxBus.getDefault().post(new PasswordResetEvent());
                    final Activity activity = activityRef.get();
                    if (null != activity) {
                        activity.finish();
                        MLog.info("UIModule", "onGetBackPasswordResult success : Activity finished");
                    } else {
                        MLog.error("UIModule", "onGetBackPasswordResult success : Activity is null");
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UIModule", "onGetBackPasswordResult error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onGetBackPasswordResult";
        }
    };
    /**
     * Logs fgtpwdAccount at info level and answers success. A missing key gives code -1 and the
     * exception message through both callback and return value.
     */
    private JsModuleHandler outputPageLogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                String fgtpwdAccount = jsonObject.getString("fgtpwdAccount");
                MLog.info("UIModule", "onOutputPageLog(): Modify or GetBack Password Called, User Account:" + fgtpwdAccount);
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UIModule", "onOutputPageLog error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "onOutputPageLog";
        }
    };
    /**
     * Calls webUiController.onClose without a null check, so it needs a live controller. It then
     * answers a default ResultData.
     */
    private JsModuleHandler closeWebDialogHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            MLog.info("uimodule", "closeWebDialog");
            webUiController.onClose();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "closeWebDialog";
        }
    };

    /**
     * Answers a default ResultData through callback and return value.
     */
    private JsModuleHandler closeWeekStarWebHandler = new JsModuleHandler() {

        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "closeWeekStarWeb";
        }
    };

    /**
     * Answers JsonParser.toJson(true) without quotes, through callback and return value alike.
     */
    private JsModuleHandler isSupportAliPayHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (null != callback) {
                callback.onResult(JsonParser.toJson(true));
            }

            return JsonParser.toJson(true);
        }

        @Override
        public String getName() {
            return "isSupportAliPay";
        }
    };
    /**
     * Returns JsonParser.toJson(true) without answering callback.
     */
    private JsModuleHandler isSupportWXPayHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            return JsonParser.toJson(true);
        }

        @Override
        public String getName() {
            return "isSupportWXPay";
        }
    };

    String defaultStatus = "00";
    /**
     * Passes the parsed param object to webUiController.onResult. Invalid JSON gives code -1, and
     * a missing controller still reports success.
     */
    private JsModuleHandler showProgressWindowHandler = new JsModuleHandler() {

        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                if(webUiController != null) {
                    JSONObject ret = new JSONObject(handlerName);
                    webUiController.onResult(ret);
                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
                resultData.code = -1;
            }
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showProgressWindow";
        }
    };
    /**
     * Maps type 2 to 5 onto SchemeLauncher.launchPictureTaker calls with fixed arguments. Any
     * other type, including 0 for a missing key, answers code -1 with a message in data. A
     * collected Activity answers -1 before the switch.
     */
    private JsModuleHandler openCameraOrAlbumHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance openCameraOrAlbum");
            }
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                int type = jsonObject.optInt("type");

                final Activity activity = activityRef.get();
                if (null == activity) {
                    MLog.error("UiModule", "stop invoke openCameraOrAlbum ,contextHolder is null.");
                    resultData.code = -1;

                    if (null != callback) {
                        callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                    }

                    return JsonParser.toJson(resultData);
                }

                // Each early return answers callback itself, and only the fall-through path
                // reaches the final answer below. Every call therefore produces exactly one
                // callback answer.
                switch (type) {
                    case 2:
                        SchemeLauncher.launchPictureTaker(activity, 2011, 1, 2);
                        break;
                    case 3:

                        SchemeLauncher.launchPictureTaker(activity, 2010, 3, 2);
                        break;
                    case 4:

                        SchemeLauncher.launchPictureTaker(activity, 3010, 2, 4);
                        break;
                    case 5:

                        SchemeLauncher.launchPictureTaker(activity, 3011, 1, 4);
                        break;
                    default:

                        MLog.error("UiModule", "stop invoke openCameraOrAlbum,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbum,type not found.";

                        if (null != callback) {
                            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                        }

                        return JsonParser.toJson(resultData);
                }
            } catch (Throwable t) {
                MLog.error("UiModule", "stop invoke openCameraOrAlbum,invalid error=" + t);
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "openCameraOrAlbum";
        }
    };
    /**
     * Same structure as openCameraOrAlbum, but accepts types 1 to 3, each with its own fixed
     * argument set. Other types answer code -1 with a message in data.
     */
    private JsModuleHandler openCameraOrAlbumCommonHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance openCameraOrAlbumCommon");
            }
            ResultData resultData = new ResultData();

            try {
                JSONObject jsonObject = new JSONObject(param);
                int type = jsonObject.optInt("type");

                final Activity activity = activityRef.get();
                if (null == activity) {
                    MLog.error("UiModule", "stop invoke openCameraOrAlbumCommon ,contextHolder is null.");
                    resultData.code = -1;

                    if (null != callback) {
                        callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                    }

                    return JsonParser.toJson(resultData);
                }

                switch (type) {
                    case 1:

                        SchemeLauncher.launchPictureTaker(activity, 6101, 1, 2);
                        break;
                    case 2:

                        SchemeLauncher.launchPictureTaker(activity, 6102, 2, 2);
                        break;
                    case 3:

                        SchemeLauncher.launchPictureTaker(activity, 6103, 3, 2);
                        break;
                    default:

                        MLog.error("UiModule", "stop invoke openCameraOrAlbumCommon,type not found.");
                        resultData.code = -1;
                        resultData.data = "stop invoke openCameraOrAlbumCommon,type not found.";

                        if (null != callback) {
                            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                        }

                        return JsonParser.toJson(resultData);
                }
            } catch (Throwable t) {
                MLog.error("UiModule", "stop invoke openCameraOrAlbumCommon,invalid error=" + t);
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "openCameraOrAlbumCommon";
        }
    };
    /**
     * Treats each key of the param object as a package name and rewrites its value to 1 when an
     * installed package has that name, else 0. It then answers the object itself instead of a
     * ResultData. For example {"a.b":true,"c.d":false} with only a.b installed becomes
     * {"a.b":1,"c.d":0}.
     */
    private JsModuleHandler checkIsInstallHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance checkIsInstall");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null == activity) {
                MLog.error("UiModule", "stop invoke checkIsInstall checkIsInstall,contextHolder is null.");
                resultData.code = -1;

                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            JSONObject messageJson;
            try {
                messageJson = new JSONObject(params);
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UiModule", "checkIsInstall error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }
            Iterator<String> keysItr = messageJson.keys();
            List<PackageInfo> packageInfoList = null;
            try {
                // Both a failed lookup and an empty list answer code -1, rather than an object of
                // zeros.
                if (activity.getPackageManager() != null)
                    packageInfoList = activity.getPackageManager().getInstalledPackages(0);
            } catch (Throwable t) {
                resultData.code = -1;
                resultData.msg = t.getMessage();
                MLog.error("UiModule", "checkIsInstall error=" + t);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }
            if (keysItr == null || FP.empty(packageInfoList)) {
                resultData.code = -1;
                MLog.error("UiModule", "packageInfoList or it is null");
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }
                return JsonParser.toJson(resultData);
            }
            String keyName;
            try {
                while (keysItr.hasNext()) {
                    keyName = keysItr.next();
                    messageJson.put(keyName, 0);
                    // Linear scan per key, so k keys over n packages cost up to k×n comparisons.
                    // break stops at the first match, leaving the 1 in place.
                    for (int i = 0; i < packageInfoList.size(); i++) {
                        PackageInfo info = packageInfoList.get(i);
                        if (info.packageName.equals(keyName)) {
                            messageJson.put(keyName, 1);
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                resultData.code = -1;
                resultData.msg = e.getMessage();
                MLog.error("UiModule", "checkIsInstall error=" + e);
                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            if (null != callback) {
                callback.onResult("'" + (messageJson == null ? "{}" : messageJson.toString()) + "'");
            }

            return messageJson.toString();
        }

        @Override
        public String getName() {
            return "checkIsInstall";
        }
    };
    /**
     * If packageName names an installed app, its launch intent is started and msg "start app!" is
     * answered. Otherwise downLoadUrl is required, and a DownloadInfo is handed to
     * webUiController.onData. A missing downLoadUrl key or invalid JSON gives code -2, and an
     * empty url gives code -1.
     */
    private JsModuleHandler downLoadAndOpenHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance downLoadOrOpenApp");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null == activity) {
                MLog.error("UiModule", "stop invoke uimodule downLoadAndOpen,contextHolder is null.");
                resultData.code = -1;

                if (null != callback) {
                    callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                }

                return JsonParser.toJson(resultData);
            }

            String downLoadUrl = null;
            String packageName = null;
            String fileDescription = null;
            String iconUrl = null;
            String fileName = null;
            String fileType = null;
            try {

                JSONObject jsonObject = new JSONObject(params);
                // getString throws for a missing downLoadUrl, giving code -2. isNull is true for
                // both absent keys and JSON null, so the other fields fall back to the empty
                // string.
                downLoadUrl = jsonObject.getString("downLoadUrl");
                packageName = jsonObject.isNull("packageName") ? "" : jsonObject.getString("packageName");
                iconUrl = jsonObject.isNull("iconUrl") ? "" : jsonObject.getString("iconUrl");
                fileName = jsonObject.isNull("fileName") ? "" : jsonObject.getString("fileName");
                fileDescription = jsonObject.isNull("fileDescription") ? "" : jsonObject.getString("fileDescription");
                fileType = jsonObject.isNull("fileType") ? "" : jsonObject.getString("fileType");

                try {
                    if (!FP.empty(packageName)) {
                        PackageInfo info = activity.getPackageManager().getPackageInfo(packageName, 0);
                        Intent mainIntent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
                        // Any Throwable from the package lookup or the launch is treated as not
                        // installed. The download path below then runs instead of returning here.
                        activity.startActivity(mainIntent);
                        resultData.msg = "start app!";
                        if (null != callback) {
                            callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                        }
                        return JsonParser.toJson(resultData);
                    }
                } catch (Throwable t) {
                    MLog.info("UiModule", "not install pn=" + packageName);
                }

                if (FP.empty(downLoadUrl)) {
                    resultData.code = -1;
                    resultData.msg = " url is null!";
                    MLog.info("UiModule", "[downLoadOrOpenApp].[error url is null]");
                    if (null != callback) {
                        callback.onResult("'" + JsonParser.toJson(resultData) + "'");
                    }

                    return JsonParser.toJson(resultData);
                }
                // Takes the text after the last separator, so a/b/app.apk gives app.apk. With no
                // separator, the current time in milliseconds is used instead.
                int sp = downLoadUrl.lastIndexOf(File.separatorChar);
                String storageName = "" + System.currentTimeMillis();
                if (sp != -1) {
                    storageName = downLoadUrl.substring(sp + 1);
                }
                MLog.info("UiModule", "downLoadUrl =" + downLoadUrl + ",packageName=" + packageName + ",storageName=" + storageName + ",fileName=" + fileName);
                if (webUiController != null) {
                    // When fileType is empty, the package-archive MIME type is used. A missing
                    // controller skips onData, yet success is still reported.
                    webUiController.onData(new DownloadInfo(fileDescription, fileName, downLoadUrl, iconUrl, fileName, FP.empty(fileType) ? "application/vnd.android.package-archive" : fileType));
                }

            } catch (JSONException e) {
                resultData.msg = e.getMessage();
                resultData.code = -2;
                MLog.info("UiModule", "[downLoadOrOpenApp].[error] "+ e.getMessage());
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "downLoadAndOpen";
        }
    };
    /**
     * Passes the parsed param object to webUiController.onProgress. Invalid JSON gives code -1,
     * and a missing controller still reports success.
     */
    private JsModuleHandler playAnimationHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance playAnimation");
            }
            ResultData resultData = new ResultData();

            try {
                if (webUiController != null) {
                    JSONObject ret = new JSONObject(params);
                    webUiController.onProgress(ret);
                }
            } catch (Exception e) {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "playAnimation";
        }
    };

    /**
     * Passes the parsed param object to webUiController.onFailure. Invalid JSON gives code -1, and
     * a missing controller still reports success.
     */
    private JsModuleHandler webHeightPxHandler = new JsModuleHandler() {

        @Override
        public String handle(String handlerName, JsModuleCallback callback, Context context) {
            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "jvance webHeightPx");
            }
            ResultData resultData = new ResultData();
            try {
                if (webUiController != null) {
                    JSONObject ret = new JSONObject(handlerName);
                    webUiController.onFailure(ret);
                }
            } catch (Exception e) {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }
            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }
            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "webHeightPx";
        }

    };
    /**
     * Shows the bridge's back button on the UI thread. The immediate result only tells whether an
     * Activity existed.
     */
    private JsModuleHandler showBackBtnHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("jvance", "invoke showBackBtn");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView()) {
                            getWebView().showBackButton();
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showBackBtn";
        }
    };
    /**
     * Hides the bridge's back button on the UI thread. The immediate result only tells whether an
     * Activity existed.
     */
    private JsModuleHandler hideBackBtnHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("jvance", "invoke hideBackBtn");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView()) {
                            getWebView().hideBackButton();
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "hideBackBtn";
        }
    };
    /**
     * Shows the bridge's title layout on the UI thread. The immediate result only tells whether an
     * Activity existed.
     */
    private JsModuleHandler showNavigationBarHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "invoke showNavigationBar");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView()) {
                            getWebView().showTitleLayout();
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "showNavigationBar";
        }
    };
    /**
     * Hides the bridge's title layout on the UI thread. The immediate result only tells whether an
     * Activity existed.
     */
    private JsModuleHandler hideNavigationBarHandler = new JsModuleHandler() {
        @Override
        public String handle(String params, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("UiModule", "invoke hideNavigationBar");
            }
            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (hasWebView()) {
                            getWebView().hideTitleLayout();
                        }
                    }
                });
            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "hideNavigationBar";
        }
    };

    /**
     * Opens url, upgraded by UrlUtils.upgradeToHttps, through a system chooser started from the
     * Activity that ActivityUtils.findActivity returns. Invalid JSON is only logged and still
     * reports success, as does a null result from findActivity.
     */
    private JsModuleHandler gotoBrowserHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {

            if (!MLog.isLogLevelAboveVerbose()) {
                MLog.verbose("jvance", "invoke gotoBrowser");
            }

            ResultData resultData = new ResultData();

            final Activity activity = activityRef.get();
            if (null != activity) {
                try {

                    JSONObject jsonObject = new JSONObject(param);

                    final String url = jsonObject.optString("url", "");

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(UrlUtils.upgradeToHttps(url)));
                    Intent choiceIntent = Intent.createChooser(intent, null);
                    if(activity != null){
                        Activity realActivity = ActivityUtils.findActivity(activity);
                        if(realActivity != null){
                            realActivity.startActivity(choiceIntent);
                        }
                    }
                } catch (JSONException e) {
                    MLog.error("UiModule", "gotoBrowser error:" + e.getMessage());
                }

            } else {
                MLog.error("UiModule", "stop invoke popViewController,invalid context.");
                resultData.code = -1;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName() {
            return "gotoBrowser";
        }
    };
    /**
     * Stores redirectUrl for onBindPhoneState; absent gives the empty string, which
     * onBindPhoneState ignores. It then answers success. A missing Activity is only logged, and
     * the url is kept until a bind event uses it.
     */
    private JsModuleHandler openBindPhoneHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context) {
            ResultData resultData = new ResultData();

            try {
                JSONObject params = new JSONObject(param);
                bindRedirectUrl = params.optString("redirectUrl", "");
                if (null == activityRef || null == activityRef.get()) {
                    MLog.info("UiModule", "[openBindPhone] contextHolder reference activity is invalid!");
                }
            } catch (Exception e) {
                MLog.error("UiModule", e);
                resultData.code = -1;
            }
            MLog.info("UiModule", "[openBindPhone] resultData=" + resultData + ", redirectUrl=" + bindRedirectUrl);
            String resultStr = JsonParser.toJson(resultData);

            if (null != callback) {
                callback.onResult("'" + resultStr + "'");
            }

            return resultStr;


        }

        @Override
        public String getName() {
            return "openBindPhone";
        }
    };

    /**
     * Parses param as a ClientFilter and adds it to the holder only when filters is non-empty,
     * answering code 1. A null parse result or a collected holder gives code 0. An empty or
     * missing filters array leaves code at its ResultData default and adds nothing.
     */
    private JsModuleHandler addClientFilterHandler = new JsModuleHandler() {
        @Override
        public String handle(String param, JsModuleCallback callback, Context context)
        {
            ResultData resultData = new ResultData();
            WebViewHolder holder = webViewHolderRef.get();
            if(holder != null) {
                ClientFilter clientFilter = JsonParser.fromJson(param, ClientFilter.class);
                if (clientFilter == null) {
                    resultData.code = 0;
                } else if (clientFilter.filters != null && clientFilter.filters.length > 0) {
                    resultData.code = 1;
                    holder.addClientFilter(clientFilter);
                }
            } else {
                resultData.code = 0;
            }

            if (null != callback) {
                callback.onResult("'" + JsonParser.toJson(resultData) + "'");
            }

            return JsonParser.toJson(resultData);
        }

        @Override
        public String getName()
        {
            return "addClientFilter";
        }
    };
}
