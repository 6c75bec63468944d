/*
 * A WebModel whose six public string fields are all set by its single constructor and stay open to
 * later change.
 */
package com.obmevel.jswebview.web.model;

import com.yy.mobile.util.DontProguardClass;

/**
 * A file a page asks the app to download or open (downLoadOrOpenApp).
 */
@DontProguardClass
public class DownloadInfo extends WebModel {
    public String description;
    public String title;
    public String url;
    public String iconUrl;
    public String fileName;
    public String mimeType;

    /**
     * Arguments are stored as given, nulls included, in the order of the fields.
     */
    public DownloadInfo(String description, String title, String url, String iconUrl, String fileName,
            String mimeType) {
        this.description = description;
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }
}
