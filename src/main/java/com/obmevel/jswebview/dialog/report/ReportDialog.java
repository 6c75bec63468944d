/*
 * Shows a full-width sheet at the bottom of the screen where the user writes why they are
 * reporting, for a reason already picked. The text watcher keeps a character count and the submit
 * button's look in step with the input. Submitting requires non-empty text and a network. It then
 * tells the callback, closes the dialog and sends the report, with the typed text merged into the
 * product parameters as JSON. The result comes back as a ReportEvent through DialogBinder, once
 * onEventBind has run; onReport shows a toast and unregisters the dialog.
 */
package com.obmevel.jswebview.dialog.report;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.baseapi.stats.StatisticsReporter;
import com.obmevel.jswebview.R;
import com.obmevel.jswebview.business.model.ReportEvent;
import com.yy.android.sniper.annotation.inject.BusEvent;
import com.yy.android.sniper.api.event.EventBinder;
import com.yy.android.sniper.api.event.EventCompat;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.ImeUtil;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportDialog extends Dialog implements EventCompat {

    private int type;
    private long channelId;
    private long userId;
    private String content;
    private String urlParams;
    private String productParams;
    private Map<String, String> extendInfo;

    private ReportController.ReasonCallback callback;
    private ReportController.Interceptor interceptor;

    private EditText reasonInput;
    private TextView countView;
    /**
     * True when the product parameter string is non-empty. It is consulted only when no
     * interceptor was given.
     */
    private boolean hasExtra = false;
    private Button submitButton;

    /**
     * The reason picked before the dialog opened; both the callback and the report carry it.
     */
    private int reasonType;

    private EventBinder eventBinder;

    public ReportDialog(final Context context, int type, long channelId, long userId, String content, String extParUrlEncoder, String extProductorParm, Map<String, String> extendInfo, ReportController.ReasonCallback listener, ReportController.Interceptor interceptor, int reasonType) {
        super(context, R.style.Dialog_Edit_Text);
        if (MLog.isLogLevelAboveDebug()) {
        } else {
            MLog.debug("ReportReasonPopupDialog", "type = %d ,chid = %d , suid = %d ,content = %s ,extParUrlEncoder = %s ,extProductorParm = %s ,extendInfo = %s",
                    type, channelId, userId, content, extParUrlEncoder, extProductorParm, "");
        }
        this.type = type;
        this.channelId = channelId;
        this.userId = userId;
        this.content = content;
        this.urlParams = extParUrlEncoder;
        this.productParams = extProductorParm;
        // A null map becomes an empty one, so reportEvent never gets null extendInfo from this
        // dialog.
        this.extendInfo = extendInfo == null ? new HashMap<String, String>() : extendInfo;
        this.callback = listener;
        this.interceptor = interceptor;
        this.reasonType = reasonType;
        this.hasExtra = !TextUtils.isEmpty(extProductorParm);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_report_reason, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //将窗口设置在底部
        dialogWindow.setGravity(Gravity.BOTTOM);
        //软键盘弹出时调整窗口大小，初始时隐藏软键盘
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Changes made to lp reach the window only once the attributes are set back here.
        dialogWindow.setAttributes(lp);
        //将属性设置给窗体
        dialogWindow.setWindowAnimations(R.style.DialogAnimation); //添加动画
        // These lookups must come before bindListeners, which uses all three views.
        reasonInput = (EditText) view.findViewById(R.id.et_report_reason);
        submitButton = (Button) view.findViewById(R.id.btn_report);
        countView = (TextView) view.findViewById(R.id.tv_current_count);
        bindListeners();
    }

    private void bindListeners() {
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
    public void onClick(View v) {
                // Only an empty string is rejected, so input made only of spaces counts as a
                // reason and is submitted.
                if (!TextUtils.isEmpty(reasonInput.getText().toString())) {
                    submit();
                } else {
                    Toast.makeText(getContext(), "请填写举报原因", Toast.LENGTH_SHORT).show();
                }
            }
        });

        reasonInput.addTextChangedListener(new TextWatcher() {
            @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
    public void onTextChanged(CharSequence s, int i, int before, int count) {
                // The count is the raw text length: typing "ab" shows 2. At 0, both the count and
                // the button switch back to their disabled colors.
                int curCount = reasonInput.getText().toString().length();
                countView.setText(String.valueOf(curCount));
                countView.setTextColor(curCount == 0 ?
                        BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.report_btn_not_enable) :
                        BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.bg_high_light));
                submitButton.setTextColor(curCount > 0 ?
                        BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.jsweb_black) :
                        BasicConfig.getInstance().getAppContext().getResources().getColor(R.color.jsweb_white));
                // The enabled background appears only while there is text. The button stays
                // clickable either way, and onClick does the actual check.
                submitButton.setBackgroundResource(curCount > 0 ? R.drawable.bg_report_btn_enable : R.drawable.bg_selector_report_btn);
            }

            @Override
        public void afterTextChanged(Editable s) {
            }
        });
    }

    @BusEvent(sync = true)
    public void onReport(ReportEvent reportEvent) {
        // Code 0 and code 1 each show a toast, and any other code shows nothing. These toasts use
        // the application context, so they can appear after the dialog is gone.
        int code =reportEvent.getCode();
        Map<String, String> report = reportEvent.getParams();
        if (MLog.isLogLevelAboveDebug()) {
        } else {
            MLog.debug(ReportController.class, "onReport: code=" + code);
        }

        if (0 == code) {
            Toast.makeText(BasicConfig.getInstance().getAppContext().getApplicationContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_report_success), Toast.LENGTH_SHORT).show();
        } else if (1 == code) {
            Toast.makeText(BasicConfig.getInstance().getAppContext().getApplicationContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_report_repeat), Toast.LENGTH_SHORT).show();
        }
        CoreManagerBase.removeClient(this);
    }

    /**
     * If the network check fails, the dialog stays open and nothing else happens. Otherwise the
     * order is: callback with reasonType and text, dismiss, register, report. An interceptor's
     * shouldReport(reasonType) overrides hasExtra.
     */
    private void submit() {
        if (MLog.isLogLevelAboveDebug()) {
        } else {
            MLog.debug("ReportReasonPopupDialog", "report reason is--->%s", reasonInput.getText().toString());
        }
        if (!NetStateHolder.isNetworkAvailable(BasicConfig.getInstance().getAppContext())) {
            Toast.makeText(BasicConfig.getInstance().getAppContext(), BasicConfig.getInstance().getAppContext().getApplicationContext().getText(R.string.str_network_not_capable), Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            callback.onReasonSelected(reasonType, reasonInput.getText().toString());
        }
        // The dialog closes before the result arrives. The outcome is shown only through the
        // toasts in onReport.
        dismiss();


        // Registered before sending so the ReportEvent can reach onReport, which unregisters.
        CoreManagerBase.addClient(this);
        if (interceptor == null) {
            if (hasExtra) {
                CoreManagerBase.getCore(StatisticsReporter.class).reportEvent(type, channelId, reasonType, userId, content, urlParams, buildExtra(productParams), extendInfo);
                return;
            }
        } else {
            if (interceptor.shouldReport(reasonType)) {
                CoreManagerBase.getCore(StatisticsReporter.class).reportEvent(type, channelId, reasonType, userId, content, urlParams, buildExtra(productParams), extendInfo);
                return;
            }
        }
        // Reached only when nothing was sent, so nothing would otherwise unregister this dialog.
        CoreManagerBase.removeClient(this);
    }

    /**
     * Parses ext as a JSON object and adds the typed text under extraData. For example, ext
     * {"a":1} with text "spam" gives an object holding both a and extraData. If ext is empty or
     * not a JSON object, the exception is logged and an empty string is returned.
     */
    private String buildExtra(String ext) {
        try {
            JSONObject jsonObject = new JSONObject(ext);
            jsonObject.put("extraData", reasonInput.getText().toString());
            return jsonObject.toString();
        } catch (JSONException e) {
            MLog.error("ReportReasonPopupDialog", e);
        }
        return "";
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before closing. Any exception from hiding it or from the
        // superclass dismiss is logged and swallowed.
        try {
            if (reasonInput != null) {
                ImeUtil.hideIME(BasicConfig.getInstance().getAppContext().getApplicationContext(), reasonInput);
            }
            super.dismiss();
        } catch (Exception e) {
            MLog.error("ReportReasonPopupDialog", e);
        }
    }

    @Override
    public void onEventBind() {
        // Created once, so later bind calls reuse the same DialogBinder and its flag.
        if (eventBinder == null) {
            eventBinder = new DialogBinder<>();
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
}
