/*
 * Answers local-video queries from draft data and reports share and duration statistics. getVideo
 * and delete look a video up by id in a DraftModel, and updateVideoPath reads per-video counters
 * from StatisticReporter before reporting the share target. reportExpose only filters events by
 * stage and event codes, and start does nothing.
 */
package com.obmevel.camera.share;

import android.content.Context;
import androidx.annotation.NonNull;

import com.obmevel.baseapi.service.expose.ExposeEvent;
import com.obmevel.baseapi.service.localvideo.ILocalVideoService;
import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.camera.draft.DraftModel;
import com.obmevel.camera.main.camera.statistic.StatisticReporter;
import com.obmevel.camera.opt.LocalVideo;

import java.util.HashMap;

public class LocalVideoServiceImpl implements ILocalVideoService{

    /**
     * Every lookup goes through this one instance.
     */
    private DraftModel draftStore = new DraftModel();

    @Override
    public LocalVideoInfo getVideo(long videoId) {
        // A missing draft yields an empty LocalVideoInfo rather than null.
        LocalVideoInfo videoInfo = new LocalVideoInfo();
        LocalVideo localVideo = draftStore.getLocalVideo(videoId);
        if (localVideo == null) {
            return videoInfo;
        }
        // Title, path and duration are filled from the expose target's upResUrl, upSnapshotUrl and
        // duration (whole seconds) fields.
        videoInfo.title = localVideo.expose.getTarget().upResUrl;
        videoInfo.path = localVideo.expose.getTarget().upSnapshotUrl;
        // The cast drops any fractional part of the duration.
        videoInfo.duration = (int) localVideo.expose.getTarget().duration;
        return videoInfo;
    }

    @Override
    public void delete(long videoId) {
        LocalVideo localVideo = draftStore.getLocalVideo(videoId);
        if (localVideo == null) {
            return;
        }
        // Nothing is removed here; the duration is only reported, with source "2" when the edit
        // target's source is 1 and "1" otherwise.
        String publishSource = "1";
        if (localVideo.edit != null && localVideo.edit.getTarget() != null && localVideo.edit.getTarget().source==1){
            publishSource = "2";
        }
        StatisticReporter.reportDuration(publishSource, String.valueOf(localVideo.expose.getTarget().duration));
    }

    @Override
    public void updateVideoPath(long videoId, String videoPath) {
        // Both values stay -1 when the video has no counters or lacks either key.
        HashMap<String, Integer> item = StatisticReporter.countersByTime.get(videoId);
        int edit = -1;
        int collectInfo = -1;
        if (item != null) {
            if (item.get("fromPage") != null) {
                collectInfo = item.get("fromPage").intValue();
            }
            if (item.get("produceType") != null) {
                edit = item.get("produceType").intValue();
            }
        }

        // videoPath must be non-null. Each of the five platform names maps to code 1 to 5 in the
        // order checked, and any other value reports nothing.
        if (videoPath.equals(PlatformDef.QQ.name())) {
            StatisticReporter.reportCounters(1, 1, collectInfo, edit);
        } else if (videoPath.equals(PlatformDef.Wechat.name())) {
            StatisticReporter.reportCounters(2, 1, collectInfo, edit);
        } else if (videoPath.equals(PlatformDef.WechatMoments.name())) {
            StatisticReporter.reportCounters(3, 1, collectInfo, edit);
        } else if (videoPath.equals(PlatformDef.QZone.name())) {
            StatisticReporter.reportCounters(4, 1, collectInfo, edit);
        } else if (videoPath.equals(PlatformDef.SinaWeibo.name())) {
            StatisticReporter.reportCounters(5, 1, collectInfo, edit);
        }
    }

    @Override
    public boolean reportExpose(ExposeEvent event) {
        // Stage 0x40 matches for any event, while stage 0x32 matches only with event 37.
        if (event.stage == 0x40) {
            return true;
        } else if (event.stage == 0x32 && event.event == 37) {
            return true;
        }
        return false;
    }

    @Override
    public void start(@NonNull Context context) {

    }
}
