// Stand-in for the HTTP DNS SDK's resolver (com.yy.gslbsdk.resolve, no file of it in the tree).
// There is no HTTP DNS server: hosts are resolved by the system resolver and kept in DataCache;
// a pre-resolve runs as tasks through the SDK's TaskDispatcher (the app's executor).
package com.yy.gslbsdk.resolve;

import com.yy.gslbsdk.GslbEvent;
import com.yy.gslbsdk.GslbResult;
import com.yy.gslbsdk.cache.DataCache;
import com.yy.gslbsdk.thread.TaskDispatcher;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class GslbResolver {
    /** errorCode of a result that came from the cache or a fresh lookup. */
    public static final int OK = 0;
    /** errorCode of a host that could not be resolved. */
    public static final int FAILED = 3;

    private static final GslbResolver INSTANCE = new GslbResolver();

    public static GslbResolver getInstance() {
        return INSTANCE;
    }

    public void preResolve(ArrayList<String> hosts, boolean async) {
        if (hosts == null) {
            return;
        }
        // Copied so the caller may change its list while async tasks are still queued. Null or ""
        // hosts are ignored by lookup.
        for (final String host : new ArrayList<>(hosts)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    lookup(host);
                }
            };
            if (async) {
                // Each host is a separate task. Failures never reach the caller; they only go to
                // GslbEvent.
                TaskDispatcher.getInstance().addTask(task);
            } else {
                // Runs on the calling thread, blocking on each host's lookup in turn.
                task.run();
            }
        }
    }

    /**
     * Cache first; a miss means a blocking lookup on the calling thread. ips is never null: a
     * failure gives an empty array with FAILED.
     */
    public GslbResult resolve(String host, boolean resolvedByZdns, boolean flag, boolean useSpecialDnsIps) {
        GslbResult result = new GslbResult();
        String[] ips = DataCache.getInstance().get(host);
        if (ips == null) {
            ips = lookup(host);
        }
        if (ips == null || ips.length == 0) {
            result.errorCode = FAILED;
            result.ips = new String[0];
        } else {
            result.errorCode = OK;
            result.ips = ips;
        }
        return result;
    }

    private String[] lookup(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        try {
            List<String> ips = new ArrayList<>();
            for (InetAddress address : InetAddress.getAllByName(host)) {
                ips.add(address.getHostAddress());
            }
            String[] out = ips.toArray(new String[0]);
            // Only successful lookups are cached, so a failed host is looked up again on the next
            // call.
            DataCache.getInstance().put(host, out);
            return out;
        } catch (Exception e) {
            // Includes UnknownHostException from getAllByName for a name that does not resolve.
            GslbEvent.INSTANCE.onMessage("resolve " + host + " failed: " + e.getMessage());
            return null;
        }
    }
}
