/*
 * Turns a list of VideoEntity objects into bricks for VideoPlayListView. setVideos replaces the
 * stored list and pushes a rebuilt brick list to the view at once.
 */
package com.obmevel.camera.main.camera.video.play;

import com.obmevel.basesdk.mvp.presenter.BasePresenter;
import com.obmevel.camera.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

import yang.brickfw.BrickInfo;

public class VideoPlayPresenter extends BasePresenter<VideoPlayListView> {

    private List<VideoEntity> videos = new ArrayList<>();

    public void setVideos(List<VideoEntity> videos){
        // Copies into the presenter's own list, so later changes to the caller's list do not
        // affect it.
        this.videos.clear();
        this.videos.addAll(videos);

        refreshView();
    }

    public List<BrickInfo> buildBrickList(){
        List<BrickInfo> list = new ArrayList<>();

        for (VideoEntity video : videos){
            // Each video becomes one brick of type "VIDEO_PLAY_ITEM_TYPE" with the entity as its
            // extra, which VideoPlayItemHolder casts back to VideoEntity.
            BrickInfo brickInfo = new BrickInfo("VIDEO_PLAY_ITEM_TYPE",
                    video, 1);
            list.add(brickInfo);
        }
        return list;
    }

    public void refreshView(){
        view.showBricks(buildBrickList());
    }
}
