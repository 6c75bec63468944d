/*
 * Mutable button descriptor with public fields and no parceling. enable starts as true, hidden and
 * changeColor start as false, and every other field takes the Java default until assigned.
 */
package com.obmevel.basesdk.core.live.gson;

import com.yy.mobile.util.DontProguardClass;

@DontProguardClass
public class RightBtnInfo {

    public int identifier;
    public int icon;
    public String title;
    public int width;
    public int rightBarItemImgStyle;
    public String badge;
    public boolean selected;
    public boolean selectable;
    public String img;
    public String textColor;
    public boolean enable = true;
    public boolean hidden = false;
    public boolean changeColor = false;
    public String style;

    public static String STYLE_TASK = "task";
    public static String STYLE_TASK_DEFAULT = "task_default";

    @Override
    public String toString() {
        // Prints only identifier, icon, title, badge, selected, selectable, img and style. It
        // leaves out width, rightBarItemImgStyle, textColor, enable, hidden and changeColor.
        StringBuilder sb = new StringBuilder();
        sb.append("[ ").append("identifier").append(" = ").append(identifier).append(", ");
        sb.append("icon").append(" = ").append(icon).append(", ");
        sb.append("title").append(" = ").append(title).append(", ");
        sb.append("badge").append(" = ").append(badge).append(", ");
        sb.append("selected").append(" =").append(selected).append(", ");
        sb.append("selectable").append(" =").append(selectable).append(", ");
        sb.append("img").append(" =").append(img).append(", ");
        sb.append("stype").append(style).append("]");
        return sb.toString();
    }


}
