/*
 * Holds one component description from Lua: its kind, id, three icon variants, title, an int
 * enable flag defaulting to 1, and a value with string bounds.
 */
package com.obmevel.camera.main.camera.record.lua.uitemplate;

import com.yy.mobile.util.DontProguardClass;

import java.util.List;

/**
 * lua 设置的配置字段
 */
@DontProguardClass
public class LuaComponentType {

    public String component = "";
    public int id = 0;
    public String normalIcon = "";
    public String disableIcon = "";
    public String highlightIcon = "";
    public String title = "";
    public int enable = 1;
    public String valueType = "";
    public String value = "";
    public String effectKey = "";
    public String maxValue = "";
    public String minValue = "";
    /**
     * Left null until assigned, so callers iterating the items must check for null first.
     */
    public java.util.List<Item> items;

    @DontProguardClass
    public static class Item {
        public String title = "";
        public String image = "";
        public String value = "";
    }

}
