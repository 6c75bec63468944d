/*
 * Serializable emoticon category with an id, a name, selected and unselected thumbnails and its
 * emoticon list; the constructor sets all five fields.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

import java.io.Serializable;
import java.util.List;

@DontProguardClass
public class EmoticonResult implements Serializable {
    public long id; //	分类ID
    public String selectedThumb; //	选中的缩略图
    public String name; //	分类名称
    public String thumb; //	未选中的缩略图
    public List<Emoticon> emoticons;

    public EmoticonResult(long id, String selectedThumb, String name, String thumb, List<Emoticon> emoticons) {
        this.id = id;
        this.selectedThumb = selectedThumb;
        this.name = name;
        this.thumb = thumb;
        // Stores the caller's list reference, so later changes to that list show up here.
        this.emoticons = emoticons;
    }

    @Override
    public String toString() {
        // The emoticons part uses the list's own toString, which prints each element.
        return "EmoticonResult{"
                + "id=" + id
                + ", selectedThumb='" + selectedThumb + '\''
                + ", name='" + name + '\''
                + ", thumb='" + thumb + '\''
                + ", emoticons=" + emoticons
                + '}';
    }
}
