/*
 * Progress dialog that closes itself after a delay. The delay, the tip and the cancel flags come
 * from a TimeOutProgressDFContentStyle in its arguments. onCreateView starts an RxJava timer that
 * is observed on the main thread and bound to DESTROY_VIEW, so it is disposed once the view is
 * destroyed. The listener is told why the dialog closed: TIMEOUT when the timer fires, CANCEL when
 * the user cancels. A dismissal made in code, without a timeout or cancel, reports nothing.
 */
package com.obmevel.baseui.dfragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.obmevel.baseui.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class TimeOutProgressDialogFragment extends RxDialogFragment {

    public static final String TAG = "TimeOutProgressDialogFragment";
    ProgressBar progressBar;
    TextView tipView;
    private TimeOutProgressDFContentStyle contentStyle;
    private TimeOutDismissListener listener;
    private DismissReason dismissReason = DismissReason.DEFAULT;

    /**
     * The fragment is added through a transaction committed with state loss allowed, so showing
     * after the host saved its state does not throw.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().getWindow().setSoftInputMode(3);
        this.getDialog().requestWindowFeature(1);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View v = inflater.inflate(R.layout.df_progress, container, false);
        this.progressBar = (ProgressBar)v.findViewById(R.id.pb_loading);
        this.tipView = (TextView)v.findViewById(R.id.tv_tip);
        // Precondition: the arguments must hold the style under this key. The style is kept in a
        // field for the timer setup below.
        this.contentStyle = (TimeOutProgressDialogFragment.TimeOutProgressDFContentStyle) getArguments().getSerializable(TimeOutProgressDFContentStyle.TAG);
        this.tipView.setText(this.contentStyle.tip);
        this.getDialog().setCanceledOnTouchOutside(this.contentStyle.outsideCancelable);
        this.getDialog().setCancelable(this.contentStyle.cancelable);
        // Example: with milliseconds set to 3000, the timer emits 0L on the main thread after
        // three seconds. If the view is destroyed before then, the subscription is disposed and
        // nothing happens.
        Observable.timer(this.contentStyle.milliseconds, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new Consumer() {
                    public void accept(@NonNull Object o) throws Exception {
                        onTimeout((Long) o);
                    }
                    public void onTimeout(@NonNull Long timeout) throws Exception {
                        // The reason is set before the listener call so the listener receives
                        // TIMEOUT. The dismissal that follows runs onDismiss, which clears the
                        // listener again.
                        TimeOutProgressDialogFragment.this.dismissReason = DismissReason.TIMEOUT;
                        if (TimeOutProgressDialogFragment.this.listener != null) {
                            TimeOutProgressDialogFragment.this.listener.onDismissed(TimeOutProgressDialogFragment.this.dismissReason);
                            TimeOutProgressDialogFragment.this.listener = null;
                        }

                        TimeOutProgressDialogFragment.this.dismissAllowingStateLoss();
                    }
                });
        return v;
    }

    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The CANCEL reason is passed to the listener here, before onDismiss resets it to
        // DEFAULT; the listener is then cleared so it fires once.
        this.dismissReason = DismissReason.CANCEL;
        if (this.listener != null) {
            this.listener.onDismissed(this.dismissReason);
            this.listener = null;
        }
    }

    /**
     * Because the listener is dropped here, any later event on this instance, such as the timer
     * firing after a dismissal, has no one to notify.
     */
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        this.dismissReason = DismissReason.DEFAULT;
        this.listener = null;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public interface TimeOutDismissListener {
        void onDismissed(TimeOutProgressDialogFragment.DismissReason reason);
    }

    /**
     * DEFAULT is the resting value. TIMEOUT and CANCEL are the only values this class passes to
     * the listener.
     */
    public static enum DismissReason {
        DEFAULT,
        TIMEOUT,
        CANCEL;
    }

    /**
     * milliseconds is the delay before the dialog dismisses itself, and tip fills tv_tip beside
     * the spinner.
     */
    public static class TimeOutProgressDFContentStyle extends DFContentStyle {
        public static final String TAG = TimeOutProgressDialogFragment.TAG + "$TimeOutProgressDFContentStyle";
        public String tip;
        public long milliseconds;

        public TimeOutProgressDFContentStyle(String tip, boolean cancelable, boolean outsideCancelable, long milliseconds) {
            super(cancelable, outsideCancelable);
            this.tip = tip;
            this.milliseconds = milliseconds;
        }
    }
}
