/*
 * Feed entry with a type string, an untyped data payload and its position in the list.
 */
package com.obmevel.camera.data.bean;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class FunVideoData {
    public String type;
    public Object data;
    public int position;

    @Override
    public String toString() {
        return "FunVideoData{"
                + "type='" + type + '\''
                + ", data=" + data
                + ", position=" + position
                + '}';
    }
}
