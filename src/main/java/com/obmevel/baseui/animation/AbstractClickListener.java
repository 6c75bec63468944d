/*
 * Abstract base for click listeners; concrete subclasses must implement onClick(View).
 */
package com.obmevel.baseui.animation;

import android.view.View;

public abstract class AbstractClickListener implements View.OnClickListener {

}
