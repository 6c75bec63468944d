/*
 * Every share method hands its request to doShare, which picks a context, then either copies the
 * request's url to the clipboard or builds an ACTION_SEND intent from the request's title, joined
 * text and at most one file. The intent goes straight to the platform's app when packageOf names a
 * package, and through the system chooser otherwise. Each path reports to the callback, when there
 * is one, through complete or fail before returning.
 */
package com.obmevel.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.share.IShareService;
import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareCallback;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.baseapi.share.ShareInfo;
import com.yy.mobile.util.log.MLog;

import java.io.File;
import java.util.HashMap;

/**
 * The share service (IShareService). No platform SDK is linked in: a share goes out as a system send intent,
 * aimed at the platform's app when the request names one (and failing when that app is not installed);
 * COPY_URL copies the link to the clipboard.
 */
public class ShareServiceImpl implements IShareService {
    private static final String TAG = "ShareServiceImpl";

    /**
     * Set by start and used whenever a call brings no context of its own; null until start runs.
     */
    private Context context;

    @Override
    public void start(@NonNull Context context) {
        // Holds the application context rather than the caller's, so a short-lived context is not
        // kept; the given context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public ShareInfo buildShareInfo(int type, int flag, int subType, String roomName, String title, long currentUid,
            String imgUrl) {
        return ShareInfoFactory.getInstance().buildShareInfo(type, flag, subType, roomName, title, currentUid, imgUrl);
    }

    @Override
    public void share(FragmentActivity activity, ShareRequest shareRequest, int id) {
        doShare(activity, shareRequest, null);
    }

    @Override
    public void shareWithCallback(FragmentActivity activity, ShareRequest shareRequest, long orderId,
            int lastPlatformId, ShareCallback callbak) {
        doShare(activity, shareRequest, callbak);
    }

    @Override
    public void shareWithCallbackAndTag(ShareRequest shareRequest, ShareCallback callback, String tag) {
        // Shares from the request's own context; a null request still goes to doShare, which
        // reports the failure to the callback as SystemShare.
        doShare(shareRequest == null ? null : shareRequest.context, shareRequest, callback);
    }

    @Override
    public void shareTo(PlatformDef platform, ShareCallback callback) {
        // The request carries only the platform, so the intent goes out as text/plain with no
        // extras, using the context from start.
        ShareRequest request = new ShareRequest();
        request.platform = platform;
        doShare(null, request, callback);
    }

    /** The package of a platform's app, or null for the system chooser. */
    static String packageOf(PlatformDef platform) {
        // Null and any platform not listed below, such as SystemShare, give null, which sends the
        // share through the chooser.
        if (platform == null) {
            return null;
        }
        switch (platform) {
            case Wechat:
            case WechatMoments:
                return "com.tencent.mm";
            case QQ:
            case QZone:
                return "com.tencent.mobileqq";
            case SinaWeibo:
                return "com.sina.weibo";
            case Facebook:
                return "com.facebook.katana";
            case Twitter:
                return "com.twitter.android";
            case Instagram:
                return "com.instagram.android";
            case WhatsApp:
                return "com.whatsapp";
            case Youtube:
                return "com.google.android.youtube";
            default:
                return null;
        }
    }

    void doShare(Context from, ShareRequest request, ShareCallback callback) {
        Context ctx = from != null ? from : context;
        // A missing request or platform counts as SystemShare, so the log line and any failure
        // callback still name a platform.
        PlatformDef platform = request == null || request.platform == null ? PlatformDef.SystemShare : request.platform;
        MLog.info(TAG, "share to " + platform + ": " + request);
        if (ctx == null || request == null) {
            fail(callback, platform, new IllegalStateException("share service not started"));
            return;
        }
        if (platform == PlatformDef.COPY_URL) {
            ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard == null) {
                fail(callback, platform, new IllegalStateException("no clipboard"));
                return;
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("url", request.url));
            complete(callback, platform);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        String text = joinText(request);
        // filePath is preferred over imagePath; when the chosen file is missing the share fails
        // instead of falling back to text only.
        File file = !TextUtils.isEmpty(request.filePath) ? new File(request.filePath)
                : !TextUtils.isEmpty(request.imagePath) ? new File(request.imagePath) : null;
        if (file != null) {
            if (!file.exists()) {
                fail(callback, platform, new IllegalArgumentException("share file not exists " + file));
                return;
            }
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            intent.setType(mimeOf(file.getName(), request.format));
        } else {
            intent.setType("text/plain");
        }
        if (!TextUtils.isEmpty(request.title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, request.title);
        }
        if (!TextUtils.isEmpty(text)) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // Lets the receiving app read the file passed in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        String pkg = packageOf(platform);
        Intent launch;
        if (pkg != null) {
            // A named platform whose app is absent fails here rather than opening the chooser.
            if (!isInstalled(ctx, pkg)) {
                fail(callback, platform, new IllegalStateException(platform + " is not installed"));
                return;
            }
            intent.setPackage(pkg);
            launch = intent;
        } else {
            launch = Intent.createChooser(intent, request.title);
        }
        // Starting an activity from a non-activity context, such as the one kept by start, needs
        // FLAG_ACTIVITY_NEW_TASK; on the chooser path the flag goes on the chooser intent.
        if (!(ctx instanceof android.app.Activity)) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A RuntimeException such as ActivityNotFoundException, when no app takes the intent, is
        // reported as a failure instead of thrown.
        try {
            ctx.startActivity(launch);
        } catch (RuntimeException e) {
            fail(callback, platform, e);
            return;
        }
        // Completion means the intent was launched, not that the user finished sharing.
        complete(callback, platform);
    }

    /**
     * Joins text, description and url with single spaces, skipping empty ones; for example text
     * "a", an empty description and url "b" give "a b".
     */
    private static String joinText(ShareRequest request) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{request.text, request.description, request.url}) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    private static String mimeOf(String name, String format) {
        String lower = (format != null ? format : name).toLowerCase();
        if (lower.endsWith("mp4") || lower.endsWith("mov") || lower.endsWith("3gp")) {
            return "video/*";
        }
        if (lower.endsWith("jpg") || lower.endsWith("jpeg") || lower.endsWith("png") || lower.endsWith("gif")
                || lower.endsWith("webp")) {
            return "image/*";
        }
        return "*/*";
    }

    private static boolean isInstalled(Context ctx, String pkg) {
        try {
            ctx.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Builds PlatformData from the platform and passes an empty extras map; nothing happens
     * without a callback.
     */
    private static void complete(ShareCallback callback, PlatformDef platform) {
        if (callback == null) {
            return;
        }
        PlatformData data = new PlatformData();
        data.setName(platform.name());
        data.setPlatform(platform);
        callback.onComplete(data, new HashMap<String, Object>());
    }

    /**
     * Logs every failure, even when there is no callback to tell.
     */
    private static void fail(ShareCallback callback, PlatformDef platform, Throwable t) {
        MLog.error(TAG, "share to " + platform + " failed: " + t);
        if (callback != null) {
            callback.onError(platform, t);
        }
    }
}
