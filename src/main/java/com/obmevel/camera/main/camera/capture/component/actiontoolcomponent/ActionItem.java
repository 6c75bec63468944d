package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

/**
 * One button of the tool bar (flash, hyper/timer, guideline, gyro): its id (its list position),
 * its current state type and the icon for that state, and how many buttons share the bar
 * (count, for the spacing).
 */
public class ActionItem {
    public String name;
    public int id;
    public int type;
    /**
     * Holds an int resource id for the icon, not a file path.
     */
    public int imagPath;
    public boolean isSelected;
    public int count;

    /**
     * The id is also the item's position in the list; count is the number of buttons the bar
     * shares its spacing among.
     */
    public ActionItem(String name, int id, int type, int imagPath, boolean isSelected, int count) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.imagPath = imagPath;
        this.isSelected = isSelected;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public int getImagPath() {
        return imagPath;
    }

    @Override
    public String toString() {
        // Leaves out the icon, the selection and the count.
        return "ActionItem{" + name + ", id=" + id + ", type=" + type + "}";
    }
}
