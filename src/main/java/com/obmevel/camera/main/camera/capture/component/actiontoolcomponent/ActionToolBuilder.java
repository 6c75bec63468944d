/*
 * Creates holders for the action tool list: each create call builds a new ActionToolListItem and
 * wraps it in an ActionToolHolder, so holders never share a view.
 */
package com.obmevel.camera.main.camera.capture.component.actiontoolcomponent;

import android.content.Context;

import yang.brickfw.AbstractBrickBuilder;
import yang.brickfw.AbstractBrickHolder;

public class ActionToolBuilder extends AbstractBrickBuilder {

    @Override
    public AbstractBrickHolder create(Context context) {

        return createHolder(context);
    }


    public ActionToolHolder createHolder(Context context) {
        ActionToolListItem listItem = new ActionToolListItem(context);
        return new ActionToolHolder(listItem);
    }
}
