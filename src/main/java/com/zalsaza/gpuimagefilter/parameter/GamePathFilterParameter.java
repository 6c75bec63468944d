/*
 * Holds the settings of a path-based game filter. Only the resource path is persisted by marshall
 * and unmarshall. The runner, game name, frame data and mode travel only through assign, which
 * copies them by reference from another GamePathFilterParameter.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.orangefilter.OrangeFilter;
import com.zalsaza.gpuimagefilter.filter.GamePathFilter;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 游戏滤镜的配置参数。 */
public class GamePathFilterParameter extends BaseFilterParameter {

    public String gamePath = null; // 游戏资源的路径。
    public GamePathFilter.GameRunner gameRunner = null;
    public String gameName = null;
    public OrangeFilter.OF_FrameData frameData = null; // 帧数据。

    public int mode = 0;

    @Override
    public void marshall(JSONObject json) {
        try {
            super.marshall(json);
            json.put("key_GamePathParam", gamePath);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] OFBasketBallGameParameter.marshall: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {

        super.unmarshall(json);
        // Throws JSONException if the key is absent, as happens after marshalling a null path.
        gamePath = json.getString("key_GamePathParam");
    }

    @Override
    public void assign(BaseFilterParameter parameter) {
        // The source must be a GamePathFilterParameter, or the casts throw ClassCastException.
        super.assign(parameter);
        this.gamePath = ((GamePathFilterParameter) parameter).gamePath;
        this.frameData = ((GamePathFilterParameter) parameter).frameData;
        this.mode = ((GamePathFilterParameter) parameter).mode;
        this.gameRunner = ((GamePathFilterParameter) parameter).gameRunner;
        this.gameName = ((GamePathFilterParameter) parameter).gameName;
    }

}
