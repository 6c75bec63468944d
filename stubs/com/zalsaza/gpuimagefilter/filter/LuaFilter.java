// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.gpuimagefilter.filter;

/** Lua-scripted effect filter; scripts report events as JSON. */
public class LuaFilter {
    public interface OnEventListener {
        void onEvent(String evJson);
    }
}
