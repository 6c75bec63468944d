package com.yy.platform.pbtars.udb;

import android.content.Context;
import android.util.Base64;

import com.tencent.mars.app.AppLogic;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The one account of the channel: uid (Mars' uin), user name, credit and login time, kept through
 * CreditHelper, plus the long link's login flag and the client IP the server reported.
 */
public final class UserAccountManager extends AppLogic.AccountInfo implements AuthAccount {
    /**
     * The single account of the process. Its synchronized methods and init share this object's
     * monitor.
     */
    private static final UserAccountManager INSTANCE = new UserAccountManager();
    /**
     * Starts as true until setEnabled changes it.
     */
    private static volatile boolean enabled = true;

    private String dir = "";
    private UserCredit userCredit = null;
    String credit = "";
    long timestamp = 0L;
    /**
     * Not persisted; it describes the current long-link session only.
     */
    private volatile boolean logined = false;
    private volatile String clientIp = "";

    private UserAccountManager() {
    }

    public static UserAccountManager getInstance() {
        return INSTANCE;
    }

    /** Binds the account store to dirPath and loads the account saved there. */
    public static void init(Context context, String dirPath, UserCredit uc) {
        synchronized (INSTANCE) {
            // A null dir becomes "", so the keys read ".uid", ".uname" and so on.
            INSTANCE.dir = dirPath == null ? "" : dirPath;
            INSTANCE.userCredit = uc;
            CreditHelper.init(context);
            // load writes the fields directly, replacing any values set before init, and does not
            // save them back.
            CreditHelper.load(INSTANCE.dir, INSTANCE);
        }
    }

    /** Whether the account manager keeps the account itself (no outside auth listener). */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public UserCredit getUserCredit() {
        return userCredit;
    }

    @Override
    public synchronized long getUid() {
        return uin;
    }

    /**
     * uin and userName are the Mars AccountInfo fields.
     */
    public synchronized void setUid(long uid) {
        uin = uid;
        // Every setter persists all four fields together, not just the one that changed.
        save();
    }

    public synchronized String getUname() {
        return userName;
    }

    public synchronized void setUname(String uname) {
        userName = uname == null ? "" : uname;
        save();
    }

    @Override
    public synchronized String getUno() {
        return getUname();
    }

    @Override
    public synchronized String getCredit() {
        return credit;
    }

    public synchronized void setCredit(String value) {
        credit = value == null ? "" : value;
        save();
    }

    @Override
    public synchronized long getTimestamp() {
        return timestamp;
    }

    @Override
    public synchronized void setTimestamp(long ts) {
        // One field backs getTimestamp, getAuthTs and getLoginTime alike.
        timestamp = ts;
        save();
    }

    /** The time of the last auth, -1 while the next login must go anonymous first. */
    public synchronized long getAuthTs() {
        return timestamp;
    }

    @Override
    public synchronized long getLoginTime() {
        return timestamp;
    }

    public boolean isLogined() {
        return logined;
    }

    public void setLogined(boolean value) {
        logined = value;
    }

    @Override
    public boolean isLogon() {
        return isLogined();
    }

    public void setLogon(boolean value) {
        setLogined(value);
    }

    public String getClientIp() {
        return clientIp;
    }

    @Override
    public String getIp() {
        return getClientIp();
    }

    /** Takes what the long link's identify answer says about this client (its IP). */
    public void updateFromHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        // Only the "client-ip" header is used. If it is missing, the previous IP is kept.
        String ip = headers.get("client-ip");
        if (ip != null) {
            clientIp = ip;
        }
    }

    /** HMAC-SHA256 of "uid:salt" keyed with the credit, Base64 (no wrap); "" without a credit. */
    public String sign(long uid, String token, String salt) {
        // Without a credit there is nothing to key the HMAC with. Any failure below also yields
        // "".
        if (token == null || token.isEmpty()) {
            return "";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(token.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Example: uid 42 and salt "s" sign the UTF-8 bytes of "42:s". A null salt signs
            // "42:".
            byte[] out = mac.doFinal((uid + ":" + (salt == null ? "" : salt)).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String getSignature(long uid, String credit) {
        // getSignature always uses the fixed salt "signap".
        return sign(uid, credit, "signap");
    }

    private void save() {
        CreditHelper.save(dir, uin, userName, credit, timestamp);
    }
}
