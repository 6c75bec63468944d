/*
 * Holds one effect category, its list of effect items and a JSON string of extra group settings,
 * stored through ObjectBox. The items live in the icons list in memory but are stored through the
 * iconsStorage relation, so beforeSave must run before the category is put and afterRestore after
 * it is read, to copy the list across. The three getters each read one key from groupExpandJson,
 * parsing the string again on every call and falling back to a default.
 */
package com.obmevel.camera.main.camera.edit.model;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.obmevel.basesdk.data.CacheMarker;
import com.yy.mobile.util.DontProguardClass;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Transient;
import io.objectbox.relation.ToMany;

import java.util.ArrayList;
import java.util.List;

@DontProguardClass
@Entity
public class EffectCategory implements CacheMarker {
    @Id
    public long entityId;
    public String groupExpandJson;
    public String selectedThumb;
    public String thumb;
    public int id;
    public String name;
    /**
     * Not stored as a column; icons must be non-null when beforeSave or toString runs, since both
     * call into it.
     */
    @Transient
    public List<EffectItem> icons;
    public ToMany<EffectItem> iconsStorage = new ToMany<>(this, EffectCategory_.iconsStorage);
    transient BoxStore __boxStore;

    public void beforeSave() {
        // Clearing first keeps the relation equal to icons, so items dropped from the list are
        // also dropped from the relation.
        iconsStorage.clear();
        iconsStorage.addAll(icons);
    }

    public void afterRestore() {
        if (icons == null) {
            icons = new ArrayList<>();
        } else {
            icons.clear();
        }
        // Reuses the existing list when there is one, so other holders of that reference see the
        // restored items.
        icons.addAll(iconsStorage);
    }

    /**
     * Parses groupExpandJson on every call. Returns 0 when it is null or empty, or lacks the key.
     */
    public int getSelectedTabId(){
        if(!TextUtils.isEmpty(groupExpandJson)){
            JsonParser jsonParse = new JsonParser();
            JsonElement tabId = jsonParse.parse(groupExpandJson).getAsJsonObject().get("selectedTabId");
            // For {"selectedTabId":3} this returns 3; getAsJsonObject throws if the text is not a
            // JSON object.
            return tabId != null ? tabId.getAsInt() : 0;
        }else {
            return  0;
        }
    }
    public String getEffectTabTips(){
        // Same pattern as getSelectedTabId, with the built-in text as the fallback when the JSON
        // is empty or lacks effectTabTips.
        String rvs = "请选择你需要添加的特效";
        if(!TextUtils.isEmpty(groupExpandJson)){
            JsonParser jsonParse = new JsonParser();
            JsonElement tmpTips =  jsonParse.parse(groupExpandJson).getAsJsonObject().get("effectTabTips");
            return tmpTips!=null?tmpTips.getAsString():rvs;
        }else {
            return  rvs;
        }
    }
    public String getGrafitTagTips(){
        String rvs = "选中涂鸦后，在屏幕中滑动手指添加";
        if(TextUtils.isEmpty(groupExpandJson)){
            return rvs;
        }else {
            JsonParser jsonParse = new JsonParser();
            // The key is spelled GraffitTabTips, with a capital G, unlike the other two keys.
            JsonElement gtips = jsonParse.parse(groupExpandJson).getAsJsonObject().get("GraffitTabTips");
           return gtips!=null?gtips.getAsString():rvs;
        }
    }

    @Override
    public String toString() {
        return "id="+id+", name="+name+", icons="+icons.toString();
    }
}
