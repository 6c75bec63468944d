/*
 * Answers each share-text lookup from an in-memory list and starts a background fetch, one at a
 * time, when the list was never loaded or has expired. The fetch downloads the list over OkHttp
 * and parses either an object with code and data or a bare array. On success it swaps in the new
 * list and its fetch time; any failure keeps the old list. Lookups pick the highest-priority entry
 * matching the three type arguments.
 */
package com.obmevel.share;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmevel.baseapi.share.ShareLanguageDefaultInfo;
import com.obmevel.baseapi.share.ShareLanguageProvider;
import com.yy.mobile.util.log.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The share texts per content type (ShareLanguageProvider), fetched from ShareConfig.shareListUrl and kept for
 * com.obmevel.baseapi.share.ShareConfig.cacheExpireSeconds. Until a list is in, callers get null and use their
 * built-in texts; a lookup of a stale list fetches a new one in the background.
 */
public class ShareInfoCoreImpl implements ShareLanguageProvider {
    private static final String TAG = "ShareInfoCoreImpl";

    /**
     * Replaced whole and never changed in place, so a lookup iterating it sees one consistent list
     * even while a fetch completes.
     */
    private volatile List<ShareLanguageDefaultInfo> infos = Collections.emptyList();
    /**
     * Zero means no list was ever loaded, which isStale treats as stale.
     */
    private volatile long fetchedAtMillis;
    private volatile boolean fetching;
    private OkHttpClient client;

    public ShareInfoCoreImpl() {
    }

    @Override
    public ShareLanguageDefaultInfo getLanguageDefaultInfo(int shareContentType, int shareContentTypeSub,
            int shareContentTypeChild) {
        if (isStale()) {
            refreshAsync();
        }
        ShareLanguageDefaultInfo best = null;
        for (ShareLanguageDefaultInfo info : infos) {
            if (info.contentTypeSub == shareContentType && info.contentTypeChild == shareContentTypeSub
                    && info.shareType == shareContentTypeChild) {
                // Only a strictly higher priority replaces the pick, so among equal priorities the
                // first entry in the list wins; no match returns null.
                if (best == null || info.priority > best.priority) {
                    best = info;
                }
            }
        }
        return best;
    }

    boolean isStale() {
        long age = System.currentTimeMillis() - fetchedAtMillis;
        // With cacheExpireSeconds at 600, for example, the list stays fresh for 600000 ms after
        // the last successful fetch.
        return fetchedAtMillis == 0 || age > com.obmevel.baseapi.share.ShareConfig.cacheExpireSeconds * 1000L;
    }

    private void refreshAsync() {
        // A fetch already running suppresses a second one; the flag is cleared in finally, so a
        // failed fetch still lets the next stale lookup retry.
        if (fetching) {
            return;
        }
        fetching = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    refresh();
                } finally {
                    fetching = false;
                }
            }
        }, "ShareInfoFetch").start();
    }

    /** Fetches the list now; true when one came in. */
    public boolean refresh() {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build();
        }
        Request request = new Request.Builder().url(ShareConfig.shareListUrl).get().build();
        // execute blocks the calling thread; try-with-resources closes the response on every path.
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                MLog.error(TAG, "share list: http " + response.code());
                return false;
            }
            List<ShareLanguageDefaultInfo> list = parse(response.body().string());
            if (list == null) {
                return false;
            }
            // Both list and time change only after a successful parse, so a failed answer leaves
            // the old list in use.
            infos = list;
            fetchedAtMillis = System.currentTimeMillis();
            return true;
        } catch (Exception e) {
            MLog.error(TAG, "share list: " + e);
            return false;
        }
    }

    /** The list of {"code":0,"data":[...]} (or a bare array), or null for a failed answer. */
    static List<ShareLanguageDefaultInfo> parse(String body) {
        // Malformed JSON throws here; refresh catches it and returns false.
        JsonElement root = new JsonParser().parse(body);
        JsonArray array = null;
        if (root.isJsonArray()) {
            array = root.getAsJsonArray();
        } else if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            // A nonzero code, as in {"code":1,"data":[]}, rejects the answer; an object without
            // code counts as success.
            if (object.has("code") && object.get("code").getAsInt() != 0) {
                return null;
            }
            JsonElement data = object.get("data");
            if (data != null && data.isJsonArray()) {
                array = data.getAsJsonArray();
            }
        }
        if (array == null) {
            return null;
        }
        Gson gson = new Gson();
        List<ShareLanguageDefaultInfo> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, ShareLanguageDefaultInfo.class));
        }
        return list;
    }
}
