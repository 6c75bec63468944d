/*
 * Reads and writes a view's layout params. getHeight returns the declared height, which may be a
 * MATCH_PARENT or WRAP_CONTENT constant rather than pixels. setSize truncates float sizes toward
 * zero.
 */
package com.obmevel.camera.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewLayoutUtils {

    public static int  getHeight(View view ){
        return view.getLayoutParams().height;
    }

    public static void setSize(View view, float width, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }


    public static  <T> void setMargins(View view, int l, int t, int r, int b){
        // This cast throws ClassCastException when the view's params do not support margins.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
        params.setMargins(l,t,r,b);
        view.setLayoutParams(params);
    }

}
