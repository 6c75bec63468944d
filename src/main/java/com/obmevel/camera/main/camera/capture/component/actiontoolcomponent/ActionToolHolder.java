/*
 * Binds brick data to one ActionToolListItem: setBrickInfo casts the brick's extra to ActionItem
 * and hands it to setData. Every brick given to this holder must therefore carry an ActionItem.
 * Payload updates and recycling do nothing.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class ActionToolHolder extends AbstractBrickHolder{

    private ActionToolListItem listItem;

    public ActionToolHolder(ActionToolListItem listItem) {
        super(listItem);
        this.listItem = listItem;
    }

    @Override

    public void setBrickInfo(BrickInfo info) {
        ActionItem item = (ActionItem)info.getExtra();
        listItem.setData(item);
    }

    @Override

    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override

    public void onViewRecycled() {

    }
}
