/*
 * Collects everything a report needs and decides how a chosen reason is handled. Each
 * ReasonCodeNListener stores its code in reason. It then either opens a ReportDialog for a written
 * explanation or tells the listener and calls submitReport at once. submitReport registers the
 * controller with CoreManagerBase and sends the report through StatisticsReporter. The result
 * returns as a ReportEvent, which ReportBinder delivers to onReport once onEventBind has run;
 * onReport shows a toast and unregisters.
 */
package com.obmevel.jswebview.dialog.report;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseapi.stats.StatisticsReporter;
import com.obmevel.jswebview.R;
import com.obmevel.jswebview.business.model.ReportEvent;
import com.obmevel.jswebview.dialog.CustomDialog;
import com.obmevel.jswebview.dialog.listener.Callbacks;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.util.log.MLog;

import java.util.Map;

public class ReportController extends CustomDialog implements EventCompat {

    /**
     * Field initializers run after the CustomDialog constructor returns, so this holds whatever
     * getContext() gives at that point, not the raw constructor argument.
     */
    private Context context = getContext();

    private int type;
    private long channelId;
    private long userId;
    private String content;
    private String urlParams;
    private String productParams;
    private Map<String, String> extendInfo;

    ReasonCallback listener;
    private Interceptor interceptor;

    /**
     * Only read when interceptor is null; it decides whether a report goes out without one. Set
     * when the product parameter string is non-empty, as ReportDialog's hasExtra is.
     */
    private boolean hasInterceptor;

    /**
     * Written by a reason listener just before showDialog or submitReport reads it. It stays 0
     * until a listener runs.
     */
    int reason;
    /**
     * Defaults to false, so unless it is set, each reason listener reports directly without asking
     * for text.
     */
    boolean showDialog;//是否弹出举报原因对话框

    private EventBinder eventBinder;

    public ReportController(Context context, int type, long channelId, long userId, String content, String urlParams, String productParams, Map<String, String> extendInfo, ReasonCallback listener, Interceptor interceptor) {
        super(context);
        this.type = type;
        this.channelId = channelId;
        this.userId = userId;
        this.content = content;
        this.urlParams = urlParams;
        this.productParams = productParams;
        this.extendInfo = extendInfo;
        this.listener = listener;
        this.interceptor = interceptor;
        this.hasInterceptor = !TextUtils.isEmpty(productParams);
    }

    public interface ReasonCallback {

        void onReasonSelected(int reason, String detail);
    }

    public interface Interceptor {

        boolean shouldReport(int reason);
    }

    /**
     * Creates a new ReportDialog on every call and passes it the current reason. Backing out or
     * tapping outside closes it without reporting.
     */
    final void showDialog() {
        ReportDialog mReportDialog = new ReportDialog(context, type, channelId, userId, content, urlParams, productParams, extendInfo, listener, interceptor, reason);
        mReportDialog.setCancelable(true);
        mReportDialog.setCanceledOnTouchOutside(true);
        mReportDialog.show();
    }

    /**
     * If the network is unavailable, it shows a toast and sends nothing. With an interceptor,
     * shouldReport(reason) alone decides. Without one, a report is sent only when productParams
     * was non-empty. Unlike ReportDialog, productParams is passed through unchanged, with no
     * extraData added.
     */
    final void submitReport() {
        if (!NetStateHolder.isNetworkAvailable(getContext())) {
            Toast.makeText(context, context.getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
            return;
        }
        // Registered before sending so the resulting ReportEvent can reach onReport, which removes
        // it again.
        CoreManagerBase.addClient(this);
        if (interceptor == null) {
            if (hasInterceptor) {
                CoreManagerBase.getCore(StatisticsReporter.class).reportEvent(type, channelId, reason, userId, content, urlParams, productParams, extendInfo);
                return;
            }
        } else {
            if (interceptor.shouldReport(reason)) {
                CoreManagerBase.getCore(StatisticsReporter.class).reportEvent(type, channelId, reason, userId, content, urlParams, productParams, extendInfo);
                return;
            }
        }
        // Reached only when no report was sent, so no result will arrive to unregister the
        // controller.
        CoreManagerBase.removeClient(this);
    }

    /**
     * Code 0 shows the success toast and code 1 the repeat toast. Any other code shows nothing.
     * The controller is unregistered in every case.
     */
    @BusEvent(sync = true)
    public void onReport(ReportEvent reportEvent) {
        int code = reportEvent.getCode();
        Map<String, String> report = reportEvent.getParams();
        // The empty branch means the line is logged only when the log level is at debug or below.
        if (MLog.isLogLevelAboveDebug()) {
        } else {
            MLog.debug(ReportController.class, "onReport: code=" + code);
        }

        if (0 == code) {
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.str_report_success), Toast.LENGTH_SHORT).show();
        } else if (1 == code) {
            Toast.makeText(context.getApplicationContext(), context.getText(R.string.str_report_repeat), Toast.LENGTH_SHORT).show();
        }
        CoreManagerBase.removeClient(this);
    }

    @Override
    public void onEventBind() {
        // Created once and reused, so binding after an unbind goes through the same ReportBinder.
        if (eventBinder == null) {
            eventBinder = new ReportBinder<>();
        }
        eventBinder.bindEvent(this);
    }

    @Override
    public void onEventUnBind() {
        // Does nothing if onEventBind never ran.
        if (eventBinder != null) {
            eventBinder.unBindEvent();
        }
    }

    /**
     * The controller field must be assigned before onComplete runs. Every step below goes through
     * it.
     */
    static class ReasonCode1Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            // Must be set before showDialog or submitReport, because both read reason from the
            // controller.
            controller.reason = 1;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    // The listener is told about the reason with an empty detail before
                    // submitReport runs, even if the network check there then stops the report.
                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }

    /**
     * Behaves like ReasonCode1Listener but records reason 2.
     */
    static class ReasonCode2Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            controller.reason = 2;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }

    /**
     * Behaves like ReasonCode1Listener but records reason 3.
     */
    static class ReasonCode3Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            controller.reason = 3;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }

    /**
     * Behaves like ReasonCode1Listener but records reason 4.
     */
    static class ReasonCode4Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            controller.reason = 4;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }

    /**
     * Behaves like ReasonCode1Listener but records reason 6.
     */
    static class ReasonCode6Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            controller.reason = 6;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }

    /**
     * Behaves like ReasonCode1Listener but records reason 5.
     */
    static class ReasonCode5Listener implements Callbacks.Listener {
        ReportController controller;

        @Override
        public void onComplete() {

            controller.reason = 5;
            if (controller.showDialog) {

                controller.showDialog();
            } else {
                if (controller.listener != null) {

                    controller.listener.onReasonSelected(controller.reason, "");
                }
                controller.submitReport();
            }
        }
    }
}
