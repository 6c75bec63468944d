/*
 * Shows text messages as toasts built from custom layouts. A shared toast is created lazily and
 * reused by the four plain-text methods, and action toasts get a separate one. Each show method
 * puts its text into the tv_content view of the cached toast, sets gravity and duration, then
 * shows it, so each call overwrites the text and placement left by the previous one. If no context
 * has been set, the first toast built falls back to the application context from BasicConfig. A
 * context passed to setContext is used only for toasts not yet created.
 */
package com.obmevel.baseui.animation;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obmevel.baseui.R;
import com.yy.mobile.config.BasicConfig;

public class ToastHelper {

    /**
     * Context used to create toasts and inflate their layouts; it is read only when a toast is
     * first built.
     */
    private static Context context;

    /**
     * Shared toast with the toast_no_image layout, reused by showResource, showResourceFor,
     * showLong and showFor.
     */
    private static Toast toast;

    /**
     * Separate toast with the toast_action_tool layout, so action toasts keep their own gravity,
     * offsets and view apart from the shared toast.
     */
    private static Toast actionToast;

    /**
     * Replaces the context for later toast creation; toasts already built keep the context they
     * were made with.
     */
    public static void setContext(Context con)
    {
        context = con;
    }


    public static void showResource(int resid) {
        // A zero resource id means no text, so nothing is shown and no toast gets created.
        if (resid == 0){
            return;
        }

        if(null==toast){
            if (null == context){
                setContext(BasicConfig.getInstance().getAppContext());
            }

            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_no_image, null);
            toast.setView(layout);
        }

        // The inflated layout must contain a TextView with id tv_content; every show method
        // depends on this lookup.
        TextView textview = (TextView)toast.getView().findViewById(R.id.tv_content);
        textview.setText(resid);
        // Centered and shifted 200 pixels down, while the other plain methods use zero offsets;
        // gravity persists on the shared toast until the next call sets it again.
        toast.setGravity(Gravity.CENTER, 0, 200);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showResourceFor(int resid, int duration) {
        if(null==toast){
            if (null == context){
                setContext(BasicConfig.getInstance().getAppContext());
            }

            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_no_image, null);
            toast.setView(layout);
        }

        TextView textview = (TextView)toast.getView().findViewById(R.id.tv_content);
        textview.setText(resid);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // The caller's duration goes straight to Toast.setDuration, for example Toast.LENGTH_SHORT
        // or Toast.LENGTH_LONG.
        toast.setDuration(duration);
        toast.show();
    }

    public static void showLong(String str)
    {
        if(null==toast)
        {
            if (null == context)
                setContext(BasicConfig.getInstance().getAppContext());

            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_no_image, null);
            toast.setView(layout);
        }

        TextView textview = (TextView)toast.getView().findViewById(R.id.tv_content);
        textview.setText(str);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.show();
    }

    public static void showFor(String str,int duration)
    {
        if(null==toast)
        {
            if (null == context)
                setContext(BasicConfig.getInstance().getAppContext());

            toast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_no_image, null);
            toast.setView(layout);
        }

        TextView textview = (TextView)toast.getView().findViewById(R.id.tv_content);
        textview.setText(str);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.show();
    }

    public static void showActionToast(String str,int gravity,int xOffset,int yOffset) {
        if (null == actionToast) {
            if (null == context)
                setContext(BasicConfig.getInstance().getAppContext());

            actionToast = new Toast(context);
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.toast_action_tool, null);
            actionToast.setView(layout);
        }

        TextView textview = (TextView) actionToast.getView().findViewById(R.id.tv_content);
        textview.setText(str);
        actionToast.setGravity(gravity, xOffset, yOffset);
        actionToast.setDuration(Toast.LENGTH_SHORT);
        // Requests a new layout pass so the text view resizes to fit the new text before the toast
        // is shown.
        textview.requestLayout();
        actionToast.show();
    }

}
