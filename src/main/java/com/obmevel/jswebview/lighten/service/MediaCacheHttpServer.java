/*
 * Serves cached files from the bundle cache folder over a local HTTP server on the loopback
 * address at port 9394. A request to /cache names a folder, a base name and a MIME type. The
 * server streams the file "name.data" from that folder with that type and adds the headers stored
 * in the matching "name.header" file. A data file that resolves outside the cache folder gets 403,
 * a read failure gets 500, and any other path gets 404.
 */
package com.obmevel.jswebview.lighten.service;

import android.content.Context;

import com.obmevel.jswebview.lighten.sdk.LightenWebUtils;
import com.yy.mobile.util.log.MLog;

import fi.iki.elonen.NanoHTTPD;
import okio.Okio;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaCacheHttpServer extends NanoHTTPD {

    public static final String BASE_URL = String.format(Locale.US, "http://%s:%d/cache", "127.0.0.1", 9394);
    public static final String CACHE_URL_TEMPLATE = BASE_URL + "?dir=%s&name=%s&mime=%s";

    /**
     * The folder that LightenWebUtils.bundleCacheDir keeps every bundle's cache folder in (its folder for an empty
     * key); only files inside it are served.
     */
    final File cacheDir;

    public MediaCacheHttpServer(Context context) {
        super("127.0.0.1", 9394);
        cacheDir = new File(LightenWebUtils.bundleCacheDir(context, ""));
    }

    @Override public Response serve(IHTTPSession session) {
        Response response;

        String uri = session.getUri();
        MLog.debug("MediaCacheHttpServer", "serve(): uri=" + uri);
        if ("/cache".equals(uri)) {
            Map<String, List<String>> params = session.getParameters();
            String dir = params.get("dir").get(0);
            String name = params.get("name").get(0);
            String mime = params.get("mime").get(0);
            MLog.debug("MediaCacheHttpServer", "serve(): dir=" + dir + ", name=" + name + ", mime=" + mime);
            try {
                // Canonical paths resolve ".." and symlinks before the prefix test, and the
                // appended separator rejects sibling folders that share a prefix, such as
                // "cache2/a.data" next to "cache".
                if (!new File(dir, name + ".data").getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
                    return newFixedLengthResponse(Response.Status.FORBIDDEN, "text/html", "not a cache file.");
                }
                // The open stream goes to the response, and the declared length is the file's size
                // on disk.
                InputStream is = Okio.buffer(Okio.source(new File(dir, name + ".data"))).inputStream();
                response = newFixedLengthResponse(Response.Status.OK, mime, is, new File(dir, name + ".data").length());

                // The header file is read after the data stream opens, so an IOException here also
                // turns the whole reply into a 500.
                Map<String, String> headers = LightenWebUtils.readHeaders(new File(dir, name + ".header"));
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    response.addHeader(header.getKey(), header.getValue());
                }

                MLog.debug("MediaCacheHttpServer", "serve(): success.");
            } catch (IOException e) {
                MLog.error("MediaCacheHttpServer", e);
                // The error body is plain text but is still labelled with the MIME type the caller
                // requested.
                response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, mime, "cache read error.");
            }

        } else {
            response = newFixedLengthResponse(Response.Status.NOT_FOUND, "text/html", "uri not found.");
        }

        return response;
    }

}
