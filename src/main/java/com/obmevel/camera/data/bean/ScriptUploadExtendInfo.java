/*
 * Extra upload data for a script-based video: the script id, a co-star uid, the user's role,
 * per-script materials, performance parameters and a cover-choice flag.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
public class ScriptUploadExtendInfo {
    public long scriptId;//	剧本ID
    public long costarUid;//	拍摄用户的id
    public String userFirstCharacter = "";//	用户扮演的角色
    /**
     * materials and performanceWorks are created at construction, so they stay non-null until
     * reassigned; toString prints both through their own toString.
     */
    public List<ScriptUploadMaterials> materials = new ArrayList<ScriptUploadMaterials>();//		拍摄素材列表,按照scripts的顺序。所有出镜对象
    public ScriptUploadPerformanceWorks performanceWorks = new ScriptUploadPerformanceWorks();//		出镜合成视频参数。图为User,清唱为clientRecord
    public boolean isUserChooseCoverUrl; //用户是否点击了拍摄界面的截取封面。

    @Override
    public String toString() {
        return "ScriptUploadExtendInfo{"
                + "scriptId=" + scriptId
                + ", costarUid=" + costarUid
                + ", userFirstCharacter='" + userFirstCharacter + '\''
                + ", materials=" + materials
                + ", performanceWorks=" + performanceWorks
                + ", isUserChooseCoverUrl=" + isUserChooseCoverUrl
                + '}';
    }
}
