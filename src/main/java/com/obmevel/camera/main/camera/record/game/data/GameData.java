/*
 * Describes the response of a game list request: a code, a message and a list of groups. Each
 * DataBean group carries its id, name, thumbnails and the GameBean entries in that group. A
 * group's groupExpandJson string is decoded on demand into a GroupExpandJson.
 */
package com.obmevel.camera.main.camera.record.game.data;

import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.util.DontProguardClass;
import com.yy.mobile.util.FP;

import java.util.List;

@DontProguardClass
public class GameData {
    @DontProguardClass
    public static class DataBean {
        public String groupExpandJson;

        /**
         * 解析group 的 expandJson
         */
        private GroupExpandJson extendObj;

        public GroupExpandJson getExtendObj() {
            // Unlike GameBean.getExpandJsonObj, an empty string gives null here rather than a
            // default object, so callers must check for null. A parsed object is cached on first
            // use.
            if (FP.empty(groupExpandJson)) {
                return null;
            }
            if (extendObj != null) {
                return extendObj;
            }
            extendObj = JsonUtils.fromJson(groupExpandJson,GroupExpandJson.class);
            return extendObj;
        }

        /**
         * group
         */
        public String selectedThumb;
        public int id;
        public String name;
        public String thumb;
        public List<GameBean> emoticons;

        @Override
        public String toString() {
            return "DataBean{" +
                    "groupExpandJson=" + groupExpandJson + "'" +
                    "selectedThumb='" + selectedThumb + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", emoticons=" + emoticons +
                    '}';
        }
    }

    public int code;
    public String message;
    public List<DataBean> data;

    @Override
    public String toString() {
        return "GameData{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
