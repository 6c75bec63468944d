/*
 * Maps a category entry from JSON, holding an id, a name and two image URLs for its selected and
 * unselected look. toString prints all four fields.
 */
package com.obmevel.camera.main.expression;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 表情分类数据
 */
public class ExpressionTypeInfo implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("imgUrlSelected")
    public String imgUrlSelected;

    @SerializedName("imgUrlUnSelected")
    public String imgUrlUnSelected;

    @Override
    public String toString() {
        return "ExpressionTypeInfo={id=" + id + ", name=" + name + ", imgUrlSelected=" + imgUrlSelected + ", imgUrlUnSelected=" + imgUrlUnSelected + "}";
    }
}
