/*
 * Holds a synchronized list of Long browse entries and reads or writes raw text in
 * HotVideoTopicStatistics.txt under the app's files directory. SaveBrowseInfoTask and
 * ReadBrowseInfoTask do the JSON conversion and call these file helpers.
 */
package com.obmevel.camera.data.statistic;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HotVideoTopicStatistics {
    List<Long> browseInfoList = Collections.synchronizedList(new ArrayList<Long>());

    private HotVideoTopicStatistics(){
    }

    final void saveToFile(String data){
        if (data != null){
            FileUtil.writeBytes(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(), "HotVideoTopicStatistics.txt", data.getBytes());
        }
    }

    final String readFromFile(){
        byte[] data = FileUtil.readBytes(new File(BasicConfig.getInstance().getAppContext().getFilesDir().getPath(), "HotVideoTopicStatistics.txt"));
        // A null read result is returned as null, which ReadBrowseInfoTask treats as no saved
        // data.
        if (data != null){
            return new String(data);
        }
        return null;
    }
}
