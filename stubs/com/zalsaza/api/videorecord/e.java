// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.videorecord;

import com.zalsaza.ymrmodel.MediaSampleExtraInfo;

/** Asked for frame data while a video renders: onRequireMediaInfo(info, position ms) before a frame, a(info) after. */
public interface e {
    void onRequireMediaInfo(MediaSampleExtraInfo info, long streamPosition);

    void a(MediaSampleExtraInfo info);
}
