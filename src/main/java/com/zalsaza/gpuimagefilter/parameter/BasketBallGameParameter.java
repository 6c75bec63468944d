/*
 * Carries the basketball game filter's settings between filter objects and JSON. Only the board
 * path is persisted by marshall and unmarshall; the handler, frame data and index move only
 * through assign, which shares the handler and frame data by reference.
 */
package com.zalsaza.gpuimagefilter.parameter;

import com.orangefilter.OrangeFilter;
import com.zalsaza.gpuimagefilter.filter.BasketBallGameFilter;
import com.zalsaza.utils.YYLog;

import org.json.JSONException;
import org.json.JSONObject;

/** 篮球游戏滤镜的配置参数。 */
public class BasketBallGameParameter extends BaseFilterParameter {

    public String basketBallPath = null; // 篮球板子的路径。
    public BasketBallGameFilter.GameHandler gameHandler = null; // 篮球game的handler。
    public OrangeFilter.OF_FrameData frameData = null; // 帧数据。

    public int index = 0;

    @Override
    public void marshall(JSONObject json) {
        try {
            super.marshall(json);
            json.put("key_basketBallPathParam", basketBallPath);
        } catch (JSONException e) {
            YYLog.error(this, "[exception] OFBasketBallGameParameter.marshall: " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void unmarshall(JSONObject json) throws JSONException {

        super.unmarshall(json);
        // getString throws JSONException when the key is absent, for example after marshall ran
        // with a null path, since org.json drops a key that is put with a null value.
        basketBallPath = json.getString("key_basketBallPathParam");
    }

    @Override
    public void assign(BaseFilterParameter parameter) {
        super.assign(parameter);
        // Each cast throws ClassCastException unless the source is a BasketBallGameParameter.
        this.basketBallPath = ((BasketBallGameParameter) parameter).basketBallPath;
        this.frameData = ((BasketBallGameParameter) parameter).frameData;

        this.gameHandler = ((BasketBallGameParameter) parameter).gameHandler;
        this.index = ((BasketBallGameParameter) parameter).index;
    }

}
