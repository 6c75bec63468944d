/*
 * Shows one GuideImage in a GuideItem view. setBrickInfo casts the BrickInfo extra to GuideImage
 * and hands it to setData. Payload updates and recycling do nothing to the view.
 */
package com.obmevel.camera.main.camera.record.game.compoent;

import com.obmevel.camera.main.camera.record.game.data.GuideImage;

import yang.brickfw.AbstractBrickHolder;
import yang.brickfw.BrickInfo;

public class GuideBrickHolder extends AbstractBrickHolder {
    private GuideItem guideView;

    public GuideBrickHolder(GuideItem view) {
        super(view);
        guideView = view;
    }

    @Override
    public void setBrickInfoPayload(BrickInfo info, Object payload) {

    }

    @Override
    public void setBrickInfo(BrickInfo info) {
        GuideImage game = (GuideImage) info.getExtra();
        guideView.setData(game);
    }

    @Override
    public void onViewRecycled() {
    }
}
