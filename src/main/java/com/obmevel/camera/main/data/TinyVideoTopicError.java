/*
 * Describes an error from a video topic query; toString renders the private EntError field inside
 * a fixed event-args label.
 */
package com.obmevel.camera.main.data;

import com.garvato.core.ent.EntError;

/**
 * 视频获取出错数据
 */
public final class TinyVideoTopicError  {
    private EntError mEntError;

    @Override
    public String toString() {
        return "IShenquClient_onQueryTinyVideoTopicListError_EventArgs{" +
                "mEntError=" + mEntError +
                '}';
    }
}
