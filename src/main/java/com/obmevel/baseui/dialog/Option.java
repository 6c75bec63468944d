/*
 * Holds one selectable entry: a title, a click callback, and a highlight flag that the
 * two-argument constructor leaves false.
 */
package com.obmevel.baseui.dialog;

import java.io.Serializable;

public class Option implements Serializable {
    public String title;
    public Option.OptionListener listener;
    public boolean isHighLight;

    public Option(String title, Option.OptionListener listener) {
        this.title = title;
        this.listener = listener;
    }

    public Option(String title, Option.OptionListener listener, boolean isHighLight) {
        this.title = title;
        this.listener = listener;
        this.isHighLight = isHighLight;
    }

    public interface OptionListener {
        void onClick();
    }
}
