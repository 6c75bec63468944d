/*
 * Resolves host names for OkHttp through the GSLB HTTP DNS SDK, falling back to the system
 * resolver when the SDK returns no address. The SDK is created lazily from the app context on
 * first use, then shared by lookups and pre-resolution through a process-wide singleton. Hosts
 * given to addPreResolveHosts are kept in a copy-on-write list, so preResolveHosts can take a
 * snapshot of them while other threads add more.
 */
package com.yy.mobile.http;

import android.content.Context;

import com.yy.gslbsdk.GslbResult;
import com.yy.gslbsdk.GslbSdk;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.log.MLog;
import com.yy.mobile.util.taskexecutor.smartdns.GSLBDnsExecutor;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;

/**
 * OkHttp's DNS through the HTTP DNS service (GSLB): a host is resolved by the service, and by the
 * system resolver when the service has no answer. IP literals and localhost go straight to the
 * system resolver. preResolveHosts asks the service ahead of time for the hosts registered with
 * addPreResolveHosts.
 */
public class OkHttpDns implements Dns {
    private static final String TAG = "OkHttpDns";
    public static final String GSLB_APP_ID = "yoyi";

    /**
     * Volatile for the double-checked locking in getInstance, so no thread sees a half-built
     * instance.
     */
    private static volatile OkHttpDns sInstance;
    private final List<String> mPreResolveHosts = new CopyOnWriteArrayList<>();
    /**
     * Null until gslb() first finds an app context; volatile so the unlocked null check sees a
     * fully built SDK.
     */
    private volatile GslbSdk mGslb;

    public static OkHttpDns getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpDns.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpDns();
                }
            }
        }
        return sInstance;
    }

    private GslbSdk gslb() {
        if (mGslb == null) {
            Context context = BasicConfig.getInstance().getAppContext();
            // Without an app context no SDK is built and null is returned, so the next call tries
            // again; callers treat null as no answer.
            if (context == null) {
                return null;
            }
            synchronized (this) {
                if (mGslb == null) {
                    mGslb = GslbSdk.getInstance(context, GSLB_APP_ID, new GSLBDnsExecutor(), "", "");
                }
            }
        }
        return mGslb;
    }

    public void addPreResolveHosts(String... hosts) {
        for (String host : hosts) {
            // Null, empty and already registered hosts are skipped, so registering a host twice
            // leaves one entry.
            if (host != null && !host.isEmpty() && !mPreResolveHosts.contains(host)) {
                mPreResolveHosts.add(host);
            }
        }
    }

    public List<String> getPreResolveHosts() {
        return new ArrayList<>(mPreResolveHosts);
    }

    /** Asks the HTTP DNS service to resolve the registered hosts now, so later lookups are quick. */
    public void preResolveHosts() {
        if (mPreResolveHosts.isEmpty()) {
            return;
        }
        GslbSdk sdk = gslb();
        if (sdk == null) {
            return;
        }
        try {
            // The SDK gets a copied list, fixed even if hosts are added meanwhile; a runtime
            // failure is logged and swallowed.
            sdk.preResolve(new ArrayList<>(mPreResolveHosts));
        } catch (RuntimeException e) {
            MLog.error(TAG, "preResolve failed", e);
        }
    }

    static boolean isLocalOrLiteral(String host) {
        if ("localhost".equalsIgnoreCase(host)) {
            return true;
        }
        if (host.indexOf(':') >= 0) {
            return true;
        }
        return host.matches("[0-9.]+");
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (hostname == null) {
            throw new UnknownHostException("hostname == null");
        }
        if (!isLocalOrLiteral(hostname)) {
            List<InetAddress> resolved = lookupByService(hostname);
            // An empty result, from a service error or no addresses, falls through to the system
            // resolver, which throws UnknownHostException if it also fails.
            if (!resolved.isEmpty()) {
                return resolved;
            }
        }
        return Dns.SYSTEM.lookup(hostname);
    }

    private List<InetAddress> lookupByService(String hostname) {
        List<InetAddress> result = new ArrayList<>();
        try {
            GslbSdk sdk = gslb();
            GslbResult r = sdk == null ? null : sdk.resolveHost(hostname);
            // Addresses are taken only when errorCode is 0 and ips is present; otherwise the list
            // stays empty.
            if (r != null && r.errorCode == 0 && r.ips != null) {
                for (String ip : r.ips) {
                    // getByName parses each IP text; a bad entry throws, and the catch clears any
                    // partial list so only a complete result or none is returned.
                    result.add(InetAddress.getByName(ip));
                }
            }
            if (HttpLog.isDebug()) {
                HttpLog.d("%s %s -> %s", TAG, hostname, r == null ? null : Arrays.toString(r.ips));
            }
        } catch (Exception e) {
            MLog.error(TAG, "resolve " + hostname + " failed", e);
            result.clear();
        }
        return result;
    }
}
