/*
 * Holds the selection state of one game group: the group's DataBean, its position, and visible and
 * selected flags, with visible starting true. getName returns the group's name, or an empty string
 * when no DataBean is set.
 */
package com.obmevel.camera.main.camera.record.game.data;

public class GameSelection {

    private int position;
    private boolean visible = true;
    private GameData.DataBean dataBean;

    private boolean selected;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public GameData.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(GameData.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getName(){
        if(dataBean!=null){
            return dataBean.name;
        }
        return "";
    }
}
