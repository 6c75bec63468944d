/*
 * Settings parsed from an effect's JSON extension text. alpha starts at INVALID_VALUE_F (-1),
 * which marks it as not given, and dependOnDevice starts at 0.
 */
package com.obmevel.camera.main.camera.edit.model;

import android.text.TextUtils;

import com.obmevel.camera.core2.JsonUtils;
import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class EffectItemExtJson {
    public static final float INVALID_VALUE_F = -1;
    //可见度
    private float alpha = INVALID_VALUE_F;
    public int dependOnDevice = 0;

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /**
     * Returns null for null or empty text without parsing; otherwise returns what
     * JsonUtils.fromJson gives for this class.
     */
    public static EffectItemExtJson parseExtenJson(String content){
        if(TextUtils.isEmpty(content)){
            return  null;
        }else {
           return JsonUtils.fromJson(content,EffectItemExtJson.class);
        }
    }

}
