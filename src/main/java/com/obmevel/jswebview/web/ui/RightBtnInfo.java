/*
 * Data holder describing the title bar's right button. CommonTitleFragment.setRightButton reads
 * only img, title and color, and toString prints only some of the fields.
 */
package com.obmevel.jswebview.web.ui;

import com.yy.mobile.util.DontProguardClass;

// 自定义右边按钮的样式
@DontProguardClass
public class RightBtnInfo {
    public static String STYLE_TASK = "task";
    public static String STYLE_TASK_DEFAULT = "task_default";
    public int identifier;// TAG
    public int icon;
    public String title;
    public String textColor;
    public String badge;
    public String style;
    public boolean selected;
    public boolean selectable;
    public int rightBarItemImgStyle;
    public int width;
    public String img;
    /**
     * Integer color passed straight to setTextColor, separate from the string field textColor.
     */
    public int color;
    public boolean enable = true;
    public boolean hidden = false;
    public boolean changeColor = false;

    @Override
    public String toString() {
        return "[ identifier = " + identifier + ", icon = " + icon + ", title = " + title + ", badge = " + badge + ", selected =" + selected + ", selectable =" + selectable + ", img =" + img + ", stype" + style + "]";
    }
}
