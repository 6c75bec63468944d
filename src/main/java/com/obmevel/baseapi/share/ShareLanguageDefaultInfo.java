/*
 * Parcelable bean carrying default share settings for a language: content-type ids, a share type,
 * title and summary texts, a Weibo title, a URL, an app value, a priority, mini-program fields and
 * a share-control flag. Instances are built only from a Parcel through the protected constructor,
 * which CREATOR calls. writeToParcel and that constructor must handle the same fields in the same
 * order, and that order differs from the declaration order. toString lists every field for
 * logging.
 */
package com.obmevel.baseapi.share;

import android.os.Parcel;
import android.os.Parcelable;

import com.yy.mobile.util.DontProguardClass;

/**
 * 需要进行多语言及默认配置的info 包含多语言以及开关
 * bean
 */
@DontProguardClass
public class ShareLanguageDefaultInfo implements Parcelable {

    public int id;
    public int contentTypeSub;
    public int contentTypeChild;
    public int shareType;
    public int shareControlType; // 分享开关控制
    public String shareTitle; // 分享标题
    public String shareSummary; // 分享内容
    public String pTextTitle; // pTex标题
    public String pTextSummary; // pTex内容
    public String weiboTitle;
    public String url;
    public int app;
    public String miniAppTitle;
    public String miniAppSummary;
    public String miniAppPath;
    public String miniAppUsername;
    public int priority;


    /**
     * Reads in exactly the sequence writeToParcel uses: four ints, then five strings (title,
     * summary, Weibo title, pText title, pText summary), then app, url and priority, then four
     * mini-program strings, with shareControlType last. Reordering either side shifts every later
     * read onto the wrong field.
     */
    protected ShareLanguageDefaultInfo(Parcel in) {
        id = in.readInt();
        contentTypeSub = in.readInt();
        contentTypeChild = in.readInt();
        shareType = in.readInt();
        shareTitle = in.readString();
        shareSummary = in.readString();
        weiboTitle = in.readString();
        pTextTitle = in.readString();
        pTextSummary = in.readString();
        app = in.readInt();
        url = in.readString();
        priority = in.readInt();
        miniAppTitle = in.readString();
        miniAppSummary = in.readString();
        miniAppPath = in.readString();
        miniAppUsername = in.readString();
        shareControlType = in.readInt();
    }

    /**
     * This write order is the contract for the Parcel constructor. A new field must be appended at
     * the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(contentTypeSub);
        dest.writeInt(contentTypeChild);
        dest.writeInt(shareType);
        dest.writeString(shareTitle);
        dest.writeString(shareSummary);
        dest.writeString(weiboTitle);
        dest.writeString(pTextTitle);
        dest.writeString(pTextSummary);
        dest.writeInt(app);
        dest.writeString(url);
        dest.writeInt(priority);
        dest.writeString(miniAppTitle);
        dest.writeString(miniAppSummary);
        dest.writeString(miniAppPath);
        dest.writeString(miniAppUsername);
        dest.writeInt(shareControlType);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel looks up this static CREATOR field to rebuild instances. The two public
     * helpers below simply back the two interface methods.
     */
    public static final Creator<ShareLanguageDefaultInfo> CREATOR =
            new Creator<ShareLanguageDefaultInfo>() {

                @Override
                public ShareLanguageDefaultInfo createFromParcel(Parcel parcel) {
                    return parseParcel(parcel);
                }

                // Returns an array of nulls of length i for the framework to fill.
                @Override
                public ShareLanguageDefaultInfo[] newArray(int i) {
                    return newArrayOf(i);
                }

                public ShareLanguageDefaultInfo parseParcel(Parcel in) {
                    return new ShareLanguageDefaultInfo(in);
                }

                public ShareLanguageDefaultInfo[] newArrayOf(int length) {
                    return new ShareLanguageDefaultInfo[length];
                }

            };

    /**
     * Only the first five values are wrapped in quotes; the others are concatenated as they are,
     * so null strings print as null.
     */
    @Override
    public String toString() {
        return "ShareLanguageDefaultInfo {" +
                "id='" + id + '\'' +
                ", contentTypeSub='" + contentTypeSub + '\'' +
                ", contentTypeChild='" + contentTypeChild + '\'' +
                ", shareType='" + shareType + '\'' +
                ", shareTitle='" + shareTitle + '\'' +
                ", shareSummary=" + shareSummary +
                ", weiboTitle=" + weiboTitle +
                ", pTextTitle=" + pTextTitle +
                ", pTextSummary=" + pTextSummary +
                ", app=" + app +
                ", url=" + url +
                ", priority" + priority +
                ", miniAppTitle=" + miniAppTitle +
                ", miniAppSummary=" + miniAppSummary +
                ", miniAppPath=" + miniAppPath +
                ", miniAppUsername=" + miniAppUsername +
                ", shareControlType=" + shareControlType +
                '}';
    }

}
