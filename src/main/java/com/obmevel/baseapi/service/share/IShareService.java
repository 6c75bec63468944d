package com.obmevel.baseapi.service.share;

import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.ServiceLifecycle;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.baseapi.service.share.wrapper.ShareCallback;
import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.baseapi.share.ShareInfo;

public interface IShareService extends ServiceLifecycle {

    /**
     * type, flag and subType are raw ints with no checks in this interface.
     */
    ShareInfo buildShareInfo(int type, int flag, int subType, String roomName, String title, long currentUid, String imgUrl);

    void share(FragmentActivity activity, ShareRequest shareRequest, int id);

    /**
     * 分享，并获取分享结果。
     *
     * @param activity Activity.
     * @param shareRequest  ShareRequest.
     * @param orderId    long.
     * @param lastPlatformId  int.
     */
    void shareWithCallback(FragmentActivity activity, ShareRequest shareRequest, long orderId, int lastPlatformId, ShareCallback callbak);

    /**
     * @param shareRequest ShareRequest
     * @param callback callback.
     * @param tag tag.
     */
    void shareWithCallbackAndTag(ShareRequest shareRequest, ShareCallback callback, String tag);

    /**
     * @param platform        平台信息
     * @param callback        分享的回调
     */
    void shareTo(PlatformDef platform, ShareCallback callback);
}
