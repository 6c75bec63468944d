/*
 * Builds the texts and links for sharing one piece of content, keyed by content sub-type, child
 * type and share type. buildShareInfo first asks the ShareLanguageProvider core for configured
 * texts. When none come back, it picks fixed texts from nested switches; when single fields of a
 * configured entry are null, it fills them from getDefaultTitle, getDefaultSummary or fixed
 * strings. It then puts the title, anchor name, object id and encoded url into placeholders and
 * appends the same tracking query suffix to both the share url and the mini-app path. Callers
 * reach one shared instance through getInstance.
 */
package com.obmevel.share;

import android.net.Uri;
import android.text.TextUtils;

import com.obmevel.baseapi.share.ShareInfo;
import com.obmevel.baseapi.share.ShareLanguageDefaultInfo;
import com.obmevel.baseapi.share.ShareLanguageProvider;
import com.obmevel.basesdk.core.CoreManagerBase;
import com.obmevel.utils.AtParser;
import com.yy.mobile.util.FP;

public class ShareInfoFactory {

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and JVM class
     * initialisation makes that happen once even under concurrent calls.
     */
    private static class SingletonHolder {

        private static final ShareInfoFactory INSTANCE = new ShareInfoFactory();
    }

    /**
     * Package-private, so code in this package can still create instances besides the shared one.
     */
    ShareInfoFactory() {
    }

    public static ShareInfoFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns a new ShareInfo on each call; url is used only, percent-encoded, for the ${resUrl}
     * placeholder of the mini-app path.
     */
    public ShareInfo buildShareInfo(int contentTypeSub, int contentTypeChild, int shareType, String objectTitle, String anchorName, long objectId, String url) {

        // Non-empty titles pass through AtParser.toPlainText first, so the summary choice and
        // every placeholder substitution below see the converted text.
        if (!TextUtils.isEmpty(objectTitle)) {
            objectTitle = AtParser.toPlainText(objectTitle);
        }

        String shareTitle = "";
        String shareSummary = "";
        String weiboTitle = "";
        String pTextTitle = "";
        String pTextSummary = "";
        String pTextUrl = "";
        String miniAppUsername = "";
        String miniAppPath = "";
        String miniAppTitle = "";
        String miniAppSummary = "";

        int id = 0;
        int shareControlType = 0;
        // The later String.replace calls use these as replacement text, and a null replacement
        // would throw, so both must be non-null from here on.
        if (FP.empty(objectTitle)) {
            objectTitle = "";
        }
        if (FP.empty(anchorName)) {
            anchorName = "";
        }

        // Negative child types are clamped before both the provider lookup and the tracking
        // suffix, so -1 is looked up and reported as contentTypeChild=0.
        if (contentTypeChild < 0) {
            contentTypeChild = 0;
        }
        // Only a returned entry supplies id and shareControlType; otherwise both stay 0 in the
        // suffixes below.
        ShareLanguageDefaultInfo info = CoreManagerBase.getCore(ShareLanguageProvider.class).getLanguageDefaultInfo(contentTypeSub, contentTypeChild, shareType);
        if (info == null) {
            // No configured texts: fall back to built-in defaults
            switch (contentTypeSub) {
                // Sub-types 1 and 5 share the video texts, and shareType 1 and 2 set the same
                // strings; any other shareType or sub-type leaves every text and miniAppPath
                // empty, so no url is set.
                case 1:
                case 5:
                    switch (shareType) {
                        case 1:
                            shareTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                        case 2:
                            shareTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                    }
                    break;
                case 2:
                    switch (shareType) {
                        case 1:
                            shareTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                        case 2:
                            shareTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点发现了一个小视频，够燥你就点！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                    }
                    break;
                case 3:
                    switch (shareType) {
                        case 1:
                            shareTitle = "我在燥点玩最热的话题！";
                            shareSummary = "来燥点开启超级话题拍摄！";
                            weiboTitle = "我在燥点玩最热的话题！";
                            pTextTitle = "我在燥点玩最热的话题！";
                            pTextSummary = "来燥点开启超级话题拍摄！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点玩最热的话题！";
                            miniAppSummary = "来燥点开启超级话题拍摄！";

                            break;
                        case 2:
                            shareTitle = "我在燥点玩最热的话题！";
                            shareSummary = "来燥点开启超级话题拍摄！";
                            weiboTitle = "我在燥点玩最热的话题！";
                            pTextTitle = "我在燥点玩最热的话题！";
                            pTextSummary = "来燥点开启超级话题拍摄！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "我在燥点玩最热的话题！";
                            miniAppSummary = "来燥点开启超级话题拍摄！";

                            break;
                    }
                    break;
                case 4:
                    switch (shareType) {
                        case 1:
                            shareTitle = "这首歌在燥点已经被玩疯了！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "这首歌在燥点已经被玩疯了！";
                            pTextTitle = "这首歌在燥点已经被玩疯了！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "这首歌在燥点已经被玩疯了！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                        case 2:
                            shareTitle = "这首歌在燥点已经被玩疯了！";
                            shareSummary = "来燥点，会玩点！";
                            weiboTitle = "这首歌在燥点已经被玩疯了！";
                            pTextTitle = "这首歌在燥点已经被玩疯了！";
                            pTextSummary = "来燥点，会玩点！";

                            miniAppUsername = "YOUR_MINIAPP_USERNAME";
                            miniAppTitle = "这首歌在燥点已经被玩疯了！";
                            miniAppSummary = "来燥点，会玩点！";

                            break;
                    }
                    break;
            }
        } else {
            String tempShareTitle = info.shareTitle;
            // A non-empty objectTitle wins over the configured summary only when that summary is
            // non-null: title Cat with summary Hi gives Cat, while a null summary gives
            // getDefaultSummary's text and ignores the title.
            String tempShareSummary = !TextUtils.isEmpty(objectTitle) ? objectTitle : info.shareSummary;
            String tempWeiboTitle = info.weiboTitle;
            String tempPTextTitle = info.pTextTitle;
            String tempPTextSummary = info.pTextSummary;
            String tempPTextUrl = info.url;
            id = info.id;
            shareControlType = info.shareControlType;
            miniAppUsername = info.miniAppUsername;
            miniAppPath = info.miniAppPath;
            miniAppTitle = info.miniAppTitle;
            miniAppSummary = info.miniAppSummary;
            // Each null configured field takes the sub-type default, so the later replace calls
            // never run on null; an empty but non-null field stays empty.
            shareTitle = info.shareTitle == null ? getDefaultTitle(contentTypeSub, shareType) : tempShareTitle;
            shareSummary = info.shareSummary == null ? getDefaultSummary(contentTypeSub, shareType) : tempShareSummary;
            weiboTitle = info.weiboTitle == null ? getDefaultTitle(contentTypeSub, shareType) : tempWeiboTitle;
            pTextTitle = info.pTextTitle == null ? getDefaultTitle(contentTypeSub, shareType) : tempPTextTitle;
            pTextSummary = info.pTextSummary == null ? getDefaultSummary(contentTypeSub, shareType) : tempPTextSummary;
            pTextUrl = info.url == null ? "" : tempPTextUrl;

            // Null mini-app fields get fixed fallbacks, so the path below is built from an empty
            // string rather than null.
            miniAppUsername = info.miniAppUsername == null ? "YOUR_MINIAPP_USERNAME" : miniAppUsername;
            miniAppPath = info.miniAppPath == null ? "" : miniAppPath;
            miniAppTitle = info.miniAppTitle == null ? "我在燥点发现了一个小视频，够燥你就点！" : miniAppTitle;
            miniAppSummary = info.miniAppSummary == null ? "来燥点，会玩点！" : miniAppSummary;

        }

        ShareInfo shareInfo = new ShareInfo();
        // ${objectTitle} is replaced before ${anchorName}, so an ${anchorName} placeholder inside
        // the object title is also turned into the anchor name.
        shareInfo.shareTitle = shareTitle.replace("${objectTitle}", objectTitle).replace("${anchorName}", anchorName);
        shareInfo.shareSummary = shareSummary.replace("${objectTitle}", objectTitle).replace("${anchorName}", anchorName);
        shareInfo.weiboTitle = weiboTitle.replace("${objectTitle}", objectTitle).replace("${anchorName}", anchorName);
        // The two pText fields are copied without placeholder substitution.
        shareInfo.pTextTitle = pTextTitle;
        shareInfo.pTextSummary = pTextSummary;
        // url stays unset whenever the chosen url is empty, which includes every fallback case.
        if (!TextUtils.isEmpty(pTextUrl)) {
            shareInfo.url = pTextUrl.replace("${resid}", String.valueOf(objectId));
            // Example: objectId 42, id 7, sub-type 3, child 0, shareType 1 and control type 2 turn
            // v?id=${resid} into
            // v?id=42&shareId=7&contentTypeSub=3&contentTypeChild=0&shareType=1&shareControlType=2.
            shareInfo.url += "&shareId=" + id + "&contentTypeSub=" + contentTypeSub + "&contentTypeChild=" + contentTypeChild + "&shareType=" + shareType + "&shareControlType=" + shareControlType;
        }
        shareInfo.shareControlType = shareControlType;

        shareInfo.miniAppUsername = miniAppUsername;

        // A null or empty url is substituted as "".
        String tempMiniAppPath = TextUtils.isEmpty(url) ? "" : Uri.encode(url);
        // Uri.encode percent-escapes reserved characters, so a url such as a?b=1 becomes a%3Fb%3D1
        // and cannot split the mini-app path's own query.
        shareInfo.miniAppPath = miniAppPath.replace("${resid}", String.valueOf(objectId)).replace("${resUrl}", tempMiniAppPath);
        // Unlike the url, the suffix is appended even to an empty path, so a fallback path is just
        // the suffix starting with &shareId=0.
        shareInfo.miniAppPath += "&shareId=" + id + "&contentTypeSub=" + contentTypeSub + "&contentTypeChild=" + contentTypeChild + "&shareType=" + shareType + "&shareControlType=" + shareControlType;

        shareInfo.miniAppTitle = miniAppTitle.replace("${objectTitle}", objectTitle).replace("${anchorName}", anchorName);
        shareInfo.miniAppSummary = miniAppSummary.replace("${objectTitle}", objectTitle).replace("${anchorName}", anchorName);

        return shareInfo;
    }

    /**
     * 获取默认分享标题
     */
    private String getDefaultTitle(int contentTypeSub, int shareType) {
        // Chooses by contentTypeSub alone; shareType has no effect, and any sub-type other than 1
        // to 4 returns an empty string.
        String title = "";
        switch (contentTypeSub) {
            case 1:
                title = "我在燥点发现了一个小视频，够燥你就点！";
                break;
            case 2:
                title = "我在燥点发现了一个小视频，够燥你就点！";
                break;
            case 3:
                title = "我在燥点玩最热的话题！";
                break;
            case 4:
                title = "这首歌在燥点已经被玩疯了！";
                break;

        }
        return title;
    }

    /**
     * 获取默认分享概要
     */
    private String getDefaultSummary(int contentTypeSub, int shareType) {
        // Same selection rule as getDefaultTitle: sub-type only, empty outside 1 to 4.
        String summary = "";
        switch (contentTypeSub) {
            case 1:
                summary = "来燥点，会玩点！";
                break;
            case 2:
                summary = "来燥点，会玩点！";
                break;
            case 3:
                summary = "来燥点开启超级话题拍摄！";
                break;
            case 4:
                summary = "来燥点，会玩点！";
                break;

        }
        return summary;
    }
}
