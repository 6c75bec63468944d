/*
 * Protocol model for a decoration resource. unmarshall fills every field from an Unpack in
 * declaration order, ending with the string-to-string extendInfo map. Until then, numeric fields
 * hold zero-valued Uint32 and Uint64 and strings are null. The two SerializedName annotations map
 * tag_num and icon_url when the object goes through Gson.
 */
package com.obmevel.camera.camera;

import com.google.gson.annotations.SerializedName;
import com.yy.mobile.yyprotocol.core.Marshallable;
import com.yy.mobile.yyprotocol.core.Pack;
import com.yy.mobile.yyprotocol.core.Uint32;
import com.yy.mobile.yyprotocol.core.Uint64;
import com.yy.mobile.yyprotocol.core.UnmarshalContainer;
import com.yy.mobile.yyprotocol.core.Unpack;

import java.util.HashMap;
import java.util.Map;

public class DecorationData implements Marshallable {

    public Uint64 id = new Uint64(0);
    @SerializedName("tag_num")
    public String tagNum = null;
    public Uint64 kind = new Uint64(0);//资源类型
    public String url = null;//下载地址
    @SerializedName("icon_url")
    public String iconUrl = null;//预览图片
    public String title = null;//标题
    public String dpi = null; // 分辨率
    public Uint32 status = new Uint32(0); // 状态
    public Uint32 os = new Uint32(0); // 操作系统: 1 iOS 2 Android
    public String version = null;
    public Uint64 sorting = new Uint64(0); // 自定义排序；排序值大的排在前面
    public Uint64 ctime = new Uint64(0); // 创建时间
    public Map<String, String> extendInfo = new HashMap<>();

    @Override
    public void marshall(Pack pack) {

    }

    @Override
    public void unmarshall(Unpack data) {
        // The pop order must match the sender's layout exactly; skipping, swapping or inserting
        // one read shifts every later field onto the wrong bytes.
        id = data.popUint64();
        tagNum = data.popString();
        kind = data.popUint64();

        url = data.popString();
        iconUrl = data.popString();
        title = data.popString();
        dpi = data.popString();
        status = data.popUint32();
        os = data.popUint32();
        version = data.popString();
        sorting = data.popUint64();
        ctime = data.popUint64();

        // The map is read last, so it depends on all twelve scalar reads above consuming exactly
        // their bytes.
        UnmarshalContainer.unmarshalMapStringString(data, extendInfo);
    }

    @Override
    public String toString() {
        return "DecrationData{" +
                "id=" + id +
                ", tagNum='" + tagNum + '\'' +
                ", kind=" + kind +
                ", url='" + url + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", title='" + title + '\'' +
                ", dpi='" + dpi + '\'' +
                ", status=" + status +
                ", os=" + os +
                ", version=" + version +
                ", sorting=" + sorting +
                ", ctime=" + ctime +
                ", extendInfo=" + extendInfo +
                '}';
    }
}
