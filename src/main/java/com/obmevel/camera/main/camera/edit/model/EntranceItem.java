/*
 * An entry item with a server-given icon, title, order and type plus local drawable ids, stored by
 * ObjectBox and cached under its id.
 */
package com.obmevel.camera.main.camera.edit.model;

import androidx.annotation.DrawableRes;

import com.obmevel.basesdk.data.CacheEntity;
import com.yy.mobile.util.DontProguardClass;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

/**
 * 入口item
 */
@DontProguardClass
@Entity
public class EntranceItem implements CacheEntity{
    @Id
    public long entityId;

    // 功能_id唯一标识符
    public int id;

    // 功能uedUrl
    public String uedUrl;

    // 标题
    public String title;

    // 排序
    public int order;

    // 图标url
    public String iconUrl;
    public String selicon;
    // 资源id(本地预设)
    @DrawableRes
    public int resId;
    @DrawableRes
    public int selresId;
    // 类型
    public int type;

    @Override
    public String toString() {
        return "EntranceItem{" +
                "uedUrl='" + uedUrl + '\'' +
                ", title='" + title + '\'' +
                ", iconUrl='" + iconUrl + '\'' +
                ", order=" + order +
                ", type=" + type +
                '}';
    }

    @Override
    public String getCacheKey() {
        // The key is the id as text, so id 12 gives "12", and items sharing an id share a cache
        // key.
        return String.valueOf(id);
    }
}
