/*
 * Declares a listener for two events: a share platform being selected, or sharing being cancelled.
 */
package com.obmevel.share.dialog;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;

public interface ShareEventListener {

    /**
     * 选中了某平台
     */
    void onShareSelected(PlatformDef platform);

    /**
     * 取消了分享
     */
    void onShareCancelled(PlatformDef platform);

}
