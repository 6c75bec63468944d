/*
 * Holds a Gson instance and one UserDislikeInfoVideoBrowseInfo model behind a private constructor.
 */
package com.obmevel.camera.data.statistic;

import com.google.gson.Gson;
import com.obmevel.camera.data.statistic.model.UserDislikeInfoVideoBrowseInfo;

public class VideoDislikeStatistic {
    private Gson gson = new Gson();
    private UserDislikeInfoVideoBrowseInfo browseInfo = new UserDislikeInfoVideoBrowseInfo();

    private VideoDislikeStatistic(){
    }
}
