/*
 * Shows a dialog fragment offering share platforms, a copy-link action and optional save, report
 * and delete actions for one share request. onCreate sets the style and fetches the share service.
 * onCreateView inflates a layout picked by dialogType, then bindViews finds the buttons, fills a
 * default request if none was set, builds the callbacks and attaches click handlers. A platform
 * click writes its platform into the request, checks the network, dismisses the dialog and hands
 * the request to the share service with shareCallback, which relays results to dialogCallback. The
 * top variant is non-modal and undimmed, and it closes after five seconds or on an upward swipe.
 */
package com.obmevel.share.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.trello.rxlifecycle3.components.support.RxDialogFragment;
import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.share.ShareInfo;
import com.obmevel.baseui.animation.ToastHelper;
import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.basesdk.service.ServiceManager;
import com.obmevel.basesdk.util.NetStateHolder;
import com.obmevel.share.R;
import com.obmevel.share.ShareInfoFactory;
import com.obmevel.utils.DeviceNameUtil;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;

import java.util.HashMap;

public class ShareDialog extends RxDialogFragment {
    public static final String TAG = "ShareDialog";
    /**
     * These type codes pick the layout in onCreateView and the window placement in onStart. Code 5
     * is the only one that adds the auto-dismiss timer and swipe-to-dismiss.
     */
    private static final int DIALOG_VIDEO_SHARE_REPORT_DELETE = 1;
    private static final int DIALOG_VIDEO_SHARE_REPORT = 2;
    private static final int DIALOG_VIDEO_SHARE_DELETE = 3;
    private static final int DIALOG_SHARE_ONLY = 4;
    private static final int DIALOG_SHARE_ONLY_TOP = 5;



    /**
     * Fetched in onCreate, before any view exists, and used later by shareToPlatform to start the
     * actual share.
     */
    IShareService shareService;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title bar. The resource style then supplies the
        // remaining window look.
        setStyle(STYLE_NO_TITLE, R.style.bottomDialog);
        shareService = ServiceManager.getInstance().getService(IShareService.class);
    }

    private View weiboButton;
    private View wechatButton;
    private View momentsButton;
    private View qqButton;
    private View qzoneButton;
    private View saveAlbumButton;
    private View reportButton;
    private View deleteButton;
    private View cancelButton;
    private View copyLinkButton;

    private View.OnClickListener saveAlbumListener;
    private View.OnClickListener reportListener;
    private View.OnClickListener deleteListener;
    private PlatformSelectListener platformListener;
    /**
     * One request object is shared by all platform buttons, and each click overwrites its platform
     * field before sharing.
     */
    private ShareRequest shareRequest;
    private ShareResultCallback dialogCallback;
    private CountDownTimer autoDismissTimer;

    /**
     * This adapter is the one given to the share service. It forwards cancel, error and completion
     * to dialogCallback.
     */
    private com.obmevel.baseapi.service.share.wrapper.ShareCallback shareCallback;

    /**
     * The default -1 matches no case, so it falls to the default branches: share-only layout,
     * standard animation and bottom gravity.
     */
    private int dialogType = -1;
    private long shareId = 1;
    /**
     * The save-to-album button is shown only when this is positive and equals the logged-in user's
     * id. With the default -1 it stays as the layout defines it.
     */
    private long videoOwnerId = -1;
    /**
     * Used by the copy-link button, together with linkUrl, to build the clipboard text.
     */
    private String linkTitle = null;
    private String linkUrl = null;

    /* scroll to dismiss */
    private float touchSlop = ViewConfiguration.get(BasicConfig.getInstance().getAppContext()).getScaledTouchSlop();
    /**
     * The Y position of the tracked finger when the gesture started. The swipe distance is
     * measured from here, and onPointerUp moves it when the tracked finger lifts.
     */
    private float downY ;
    private float moveY ;
    private float moveDistance ;
    /**
     * Pointer indexes can shift between events, so the pointer id is kept and turned back into an
     * index on each move. An id of -1, set on cancel, makes moves be ignored.
     */
    private int activePointerIndex ;
    private int activePointerId ;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout comes from the dialogType switch below, not from the superclass result.
        super.onCreateView(inflater, container, savedInstanceState);
        View root = null;
        switch (dialogType) {
            case DIALOG_VIDEO_SHARE_REPORT_DELETE:
                root = inflater.inflate(R.layout.dialog_video_share_report_delete, container, false);
                break;
            case DIALOG_VIDEO_SHARE_REPORT:
                root = inflater.inflate(R.layout.dialog_video_share_report, container, false);
                break;
            case DIALOG_VIDEO_SHARE_DELETE:
                root = inflater.inflate(R.layout.dialog_video_share_delete, container, false);
                break;
            case DIALOG_SHARE_ONLY:
                root = inflater.inflate(R.layout.dialog_share_only, container, false);
                break;
            case DIALOG_SHARE_ONLY_TOP:
                root = inflater.inflate(R.layout.dialog_share_only_top, container, false);
                break;
            default:
                root = inflater.inflate(R.layout.dialog_share_only, container, false);
                break;
        }

        // This must follow inflation. bindViews looks up the buttons in this root and also
        // prepares the request and callbacks that the click handlers use.
        bindViews(root);

        // getDialog can be null when the fragment is not shown as a dialog. In that case only the
        // view is returned and no animation is set.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                return root;
            }
            switch (dialogType) {
                case DIALOG_SHARE_ONLY_TOP:
                    // The window animation is set before the dialog appears, so the top variant
                    // enters with its own animation and the others use the standard one.
                    window.getAttributes().windowAnimations = R.style.DialogTopAnimation;
                    break;
                case DIALOG_SHARE_ONLY:
                default:
                    window.getAttributes().windowAnimations = R.style.DialogAnimation;
                    break;
            }
        }

        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // Stretches the window to full screen width, with a height that wraps the content, for
            // every dialog type.
            window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            switch (dialogType) {
                case DIALOG_SHARE_ONLY_TOP:
                    // Set dialog window at top
                    window.setGravity(Gravity.TOP);
                    // Let touches outside the dialog reach the windows behind it
                    window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
                    // No dimming behind the dialog
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.dimAmount =0f;
                    window.setAttributes(params);
                    // Runs on every onStart of the top variant. startAutoDismissTimer cancels any
                    // earlier timer, so timers never stack.
                    startAutoDismissTimer();

                    break;
                case DIALOG_SHARE_ONLY:
                default:
                    // Non-top types sit at the bottom and keep the default modal, dimmed window.
                    window.setGravity(Gravity.BOTTOM);
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Replaces any running timer, so the five-second countdown restarts from zero each time this
     * is called.
     */
    private void startAutoDismissTimer() {
        if (autoDismissTimer != null) {
            autoDismissTimer.cancel();
        }

        // The interval equals the total, so onTick has nothing to do. Only onFinish, five seconds
        // after start, matters.
        autoDismissTimer = new CountDownTimer(5000, 5000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                try {
                    // Allowing state loss lets the timer close the dialog even after the host has
                    // saved its state. Any exception is logged rather than thrown from the timer
                    // callback.
                    dismissAllowingStateLoss();
                } catch (Exception e) {
                    e.printStackTrace();
                    MLog.info(TAG, "resetTimer onFinish " + e.getMessage());
                }
            }
        };
        autoDismissTimer.start();
    }

    private void bindViews(@NonNull View view) {
        // findViewById returns null for ids missing from the chosen layout. The five platform
        // buttons are used without null checks in bindClickListeners, so every layout must contain
        // them; the other buttons are checked.
        weiboButton = view.findViewById(R.id.weibo_share);
        wechatButton = view.findViewById(R.id.wechat_share);
        momentsButton = view.findViewById(R.id.moments_share);
        qqButton = view.findViewById(R.id.qq_share);
        qzoneButton = view.findViewById(R.id.qzone_share);
        saveAlbumButton = view.findViewById(R.id.tv_save_to_album);
        reportButton = view.findViewById(R.id.report);
        deleteButton = view.findViewById(R.id.delete);
        cancelButton = view.findViewById(R.id.cancel);
        copyLinkButton = view.findViewById(R.id.tv_copy_link);


        // 是视频主人
        if (videoOwnerId > 0 && videoOwnerId == LoginUtils.getSdkLongValue()) {
            // 显示保存到本地相册
            saveAlbumButton.setVisibility(View.VISIBLE);
        }

        // The default request and callbacks are filled only where none was supplied. Click
        // handlers read these fields when clicked, so a request set later through setShareRequest
        // is still used.
        initShareRequest();
        initCallbacks();
        bindClickListeners();

        // Swipe-to-dismiss is attached only for the top variant, on the whole root view.
        if (dialogType == DIALOG_SHARE_ONLY_TOP) {
            // scroll to dismiss
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent ev) {
                    int actionMasked = ev.getActionMasked();
                    switch (actionMasked) {
                        case MotionEvent.ACTION_DOWN:
                            MLog.debug("ShareDialog ACTION_DOWN", "");
                            // Each new gesture starts by tracking the first pointer, at index 0,
                            // and records its starting Y.
                            activePointerIndex = 0;
                            activePointerId = ev.getPointerId(activePointerIndex);
                            downY = ev.getY(activePointerIndex);
                            break;

                        case MotionEvent.ACTION_MOVE:
                            MLog.debug("ShareDialog ACTION_MOVE", "");
                            // After ACTION_CANCEL the id is -1, so the rest of the gesture cannot
                            // dismiss the dialog.
                            if (activePointerId < 0) {
                                return false;
                            }
                            // Looks up where the tracked finger sits in this event. A negative
                            // index means it is no longer present, and the move is ignored.
                            activePointerIndex = ev.findPointerIndex(activePointerId);
                            if (activePointerIndex < 0) {
                                return false;
                            }
                            // 当前的Y坐标
                            moveY = ev.getY(activePointerIndex);
                            // 移动的距离
                            moveDistance = moveY - downY;
                            MLog.debug("ShareDialog touchslop: ", touchSlop + "");
                            MLog.debug("ShareDialog moveDistance: ", moveDistance + "");
                            // An upward swipe gives a negative distance. For example, with downY
                            // 400 and moveY 360 the distance is -40; if the device's touch slop is
                            // 24, then 40 > 24 and the dialog closes.
                            if (-moveDistance > touchSlop) {
                                MLog.debug("ShareDialog hide dialog: ", "");
                                if (ShareDialog.this != null) {
                                    ShareDialog.this.dismissAllowingStateLoss();
                                    // The timer is cancelled and cleared so that its onFinish does
                                    // not try to dismiss the dialog a second time.
                                    if (autoDismissTimer != null) {
                                        autoDismissTimer.cancel();
                                        autoDismissTimer = null;
                                    }
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            MLog.debug("ShareDialog ACTION_UP", "");
                            break;

                        case MotionEvent.ACTION_POINTER_UP:
                            onPointerUp(ev);
                            break;

                        case MotionEvent.ACTION_CANCEL:
                            activePointerId = -1;
                            break;
                        default:
                            break;
                    }
                    // Returning true for every action, ACTION_DOWN included, consumes the gesture
                    // so the following MOVE events keep reaching this listener.
                    return true;
                }
            });
        }

    }


    /**
     * When the tracked finger lifts, tracking moves to another pointer and downY is reset to that
     * pointer's Y. The swipe then restarts from its current position instead of jumping. For
     * example, lifting index 0 switches to index 1, and lifting any other index switches to 0.
     */
    private void onPointerUp(MotionEvent ev) {
        int pointerIndex = ev.getActionIndex();
        int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // 默认取另一个点的值
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            activePointerId = ev.getPointerId(newPointerIndex);
            downY = ev.getY(newPointerIndex);
        }
    }


    /**
     * Sets the request to share. Setting it before the view is created also skips the default
     * built in initShareRequest.
     */
    public void setShareRequest(ShareRequest shareRequest) {
        this.shareRequest = shareRequest;
    }

    /**
     * Runs only when no request was set. It copies the factory's share info into a new request
     * field by field, with Weibo as the starting platform, which a button click then overwrites.
     */
    private void initShareRequest() {
        if (shareRequest == null) {
            shareRequest = new ShareRequest();
            ShareInfo shareInfo = ShareInfoFactory.getInstance().buildShareInfo(1, 0, 1, "最强短视频", "最强拍摄者", -1, "");

            shareRequest.title = shareInfo.shareTitle;
            shareRequest.text = shareInfo.shareSummary;
            shareRequest.url = "http://www.share.example";
            shareRequest.platform = PlatformDef.SinaWeibo;
            shareRequest.width = shareInfo.shareControlType;
            shareRequest.referrer = shareInfo.miniAppUsername;
            shareRequest.cacheKey = shareInfo.miniAppPath;
            shareRequest.description = shareInfo.miniAppTitle;
            shareRequest.subtitle = shareInfo.miniAppSummary;
        }
    }

    /**
     * The default dialogCallback does nothing, so results are simply dropped when no caller
     * callback exists.
     */
    private void initCallbacks() {
        if (dialogCallback == null) {
            dialogCallback = new ShareResultCallback() {
                @Override
                public void onShareSuccess(PlatformData platform, HashMap<String, Object> map) {
                }

                @Override
                public void onShareCancel(PlatformDef platform) {

                }

                @Override
                public void onShareError(PlatformDef platform, Throwable throwable) {

                }
            };
        }

        if (shareCallback == null) {
            shareCallback = new com.obmevel.baseapi.service.share.wrapper.ShareCallback() {

                @Override
                public void onCancel(PlatformDef platform) {
                    if (dialogCallback != null) {
                        dialogCallback.onShareCancel(platform);
                    }
                }

                @Override
                public void onError(PlatformDef platform, Throwable throwable) {
                    if (dialogCallback != null) {
                        dialogCallback.onShareError(platform, throwable);
                    }
                }

                @Override
                public void onComplete(PlatformData platform, HashMap<String, Object> map) {
                    // This applies only to WeChat completions on the two named device models.
                    // There a success toast is posted on the main looper after 500 ms, so it shows
                    // even if this callback runs on another thread.
                    if (platform.getName().equals(PlatformDef.Wechat.name())) {
                        String deviceName = DeviceNameUtil.getDeviceName();
                        if (deviceName.equals("OPPO R9m") || deviceName.equals("OPPO R9s Plus")) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (BasicConfig.getInstance().getAppContext() != null) {
                                        Toast.makeText(BasicConfig.getInstance().getAppContext(), "分享成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, 500);
                        }
                    }

                    if (shareId > 0) {

                    }

                    // Passes the service's platform data and result map to the dialog callback
                    // unchanged.
                    if (dialogCallback != null) {
                        dialogCallback.onShareSuccess(platform, map);
                    }
                }
            };
        }
    }

    private void bindClickListeners() {

        // Each platform button follows the same steps: set the platform, share, then notify
        // platformListener. The listener is notified even when shareToPlatform stopped early for
        // lack of network.
        weiboButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRequest != null) {
                    shareRequest.platform = PlatformDef.SinaWeibo;

                    shareToPlatform();

                    if (platformListener != null) {
                        platformListener.onPlatformSelected(shareRequest.platform);
                    }
                }
            }
        });

        wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRequest != null) {
                    shareRequest.platform = PlatformDef.Wechat;

                    shareToPlatform();

                    if (platformListener != null) {
                        platformListener.onPlatformSelected(shareRequest.platform);
                    }
                }
            }
        });

        momentsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRequest != null) {
                    shareRequest.platform = PlatformDef.WechatMoments;

                    shareToPlatform();

                    if (platformListener != null) {
                        platformListener.onPlatformSelected(shareRequest.platform);
                    }
                }
            }
        });

        qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRequest != null) {
                    shareRequest.platform = PlatformDef.QQ;

                    shareToPlatform();

                    if (platformListener != null) {
                        platformListener.onPlatformSelected(shareRequest.platform);
                    }
                }
            }
        });

        qzoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareRequest != null) {
                    shareRequest.platform = PlatformDef.QZone;

                    shareToPlatform();

                    if (platformListener != null) {
                        platformListener.onPlatformSelected(shareRequest.platform);
                    }
                }
            }
        });

        // Checked for null because a layout may omit the cancel button.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        }

        if (saveAlbumButton != null) {
            // The save button always closes the dialog after running any supplied save listener.
            saveAlbumButton.setOnClickListener(view -> onSaveAlbumClicked(view));
        }

        // Report and delete get a handler only when both the view and its listener are present;
        // otherwise clicks do nothing.
        if (reportButton != null && reportListener != null) {
            reportButton.setOnClickListener(reportListener);
        }

        if (deleteButton != null && deleteListener != null) {
            deleteButton.setOnClickListener(deleteListener);
        }

        if (copyLinkButton != null) {
            copyLinkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // When both title and URL are set, the text is the title, an arrow, then the
                    // URL. With only a URL, fixed wording is used. With no URL nothing is copied,
                    // but the toast, the listener and the dismissal still run.
                    ClipboardManager clipboardManager = (ClipboardManager) BasicConfig.getInstance().getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (linkTitle != null && linkUrl != null) {
                        clipboardManager.setText(new StringBuilder(linkTitle).append("→").append(linkUrl).toString());
                    } else if (linkUrl != null) {
                        clipboardManager.setText("我在燥点发现了一个小视频，够燥你就点→" + linkUrl);
                    }

                    ToastHelper.showLong("链接已复制");

                    if (platformListener != null) {
                        // Copying is reported to the listener as the COPY_URL pseudo-platform.
                        platformListener.onPlatformSelected(PlatformDef.COPY_URL);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    /**
     * Calls the save listener, if one is set, with the clicked view, then dismisses the dialog
     * either way.
     */
    private void onSaveAlbumClicked(View view) {
        if (saveAlbumListener != null) {
            saveAlbumListener.onClick(view);
        }

        dismissAllowingStateLoss();
    }

    /**
     * When offline, this shows a toast and leaves the dialog open. When online, the dialog is
     * dismissed first, then the shared request is handed to the service with shareCallback and a
     * null tag, provided both exist.
     */
    private void shareToPlatform() {
        if (!NetStateHolder.isNetworkAvailable(getContext())) {
            ToastHelper.showLong("网络不给力");
            return;
        }

        dismissAllowingStateLoss();

        if (shareRequest != null && shareCallback != null) {
            shareService.shareWithCallbackAndTag(shareRequest, shareCallback, null);
        }
    }

    // 平台选择回调
    public interface PlatformSelectListener {
        /**
         * Receives the platform chosen by a button click, including COPY_URL for the copy-link
         * action.
         */
        void onPlatformSelected(PlatformDef platform);
    }

    // 平台分享成功/失败回调
    public interface ShareResultCallback {
        /**
         * Receives the platform data and map from the service's completion callback, after any
         * device-specific toast has been posted.
         */
        void onShareSuccess(PlatformData platform, HashMap<String, Object> map);

        void onShareCancel(PlatformDef platform);

        /**
         * Receives the platform and the Throwable that the share service reported.
         */
        void onShareError(PlatformDef platform, Throwable throwable);
    }
}
