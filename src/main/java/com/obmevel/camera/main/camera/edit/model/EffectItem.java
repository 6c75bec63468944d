/*
 * One effect entry stored by ObjectBox in its own table. entityId is the store's id and is
 * separate from the id field. Every other field is a plain string or int column, with localType 0
 * unless set.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.yy.mobile.util.DontProguardClass;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@DontProguardClass
@Entity
public class EffectItem {
    @Id
    public long entityId;
    public int id;
    public String operationType;
    public String extend;
    public String name;
    public String tip;
    public String thumb;
    public String url;
    public String md5;
    public String dynamicThumb;
    public String expandJson;
    public String resourceType;
    public String topicName;
    public String materialLevel;
    public String recommendPic;
    public String frontUrl;
    public String backUrl;
    public int localType = 0;


    @Override
    public String toString() {
        return "id = "+id+", name="+name;
    }
}
