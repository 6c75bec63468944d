// Stand-in for the C4 Chromium engine's com.duowan.c4.WebSettings (the engine is a native renderer): a plain
// holder of the settings the SDK and the app set and read.
package com.duowan.c4;

public abstract class WebSettings {
    public enum PluginState { ON, ON_DEMAND, OFF }

    public enum RenderPriority { NORMAL, HIGH, LOW }

    private boolean javaScriptEnabled;
    private boolean javaScriptCanOpenWindowsAutomatically;
    private boolean loadsImagesAutomatically = true;
    private boolean blockNetworkImage;
    private boolean allowContentAccess = true;
    private boolean allowFileAccess = true;
    private boolean appCacheEnabled;
    private long appCacheMaxSize;
    private String appCachePath;
    private boolean builtInZoomControls;
    private boolean supportZoom = true;
    private int cacheMode = -1;
    private int mixedContentMode;
    private int textZoom = 100;
    private boolean databaseEnabled;
    private boolean domStorageEnabled;
    private boolean geolocationEnabled = true;
    private boolean useWideViewPort;
    private boolean loadWithOverviewMode;
    private PluginState pluginState = PluginState.OFF;
    private RenderPriority renderPriority = RenderPriority.NORMAL;
    private String userAgentString = "";

    public boolean getJavaScriptEnabled() { return javaScriptEnabled; }
    public void setJavaScriptEnabled(boolean b) { javaScriptEnabled = b; }
    public void setJavaScriptCanOpenWindowsAutomatically(boolean b) { javaScriptCanOpenWindowsAutomatically = b; }
    public boolean isLoadsImagesAutomatically() { return loadsImagesAutomatically; }
    public void setLoadsImagesAutomatically(boolean b) { loadsImagesAutomatically = b; }
    public void setBlockNetworkImage(boolean b) { blockNetworkImage = b; }
    public void setAllowContentAccess(boolean b) { allowContentAccess = b; }
    public void setAllowFileAccess(boolean b) { allowFileAccess = b; }
    public void setAppCacheEnabled(boolean b) { appCacheEnabled = b; }
    public void setAppCacheMaxSize(long l) { appCacheMaxSize = l; }
    public void setAppCachePath(String s) { appCachePath = s; }
    public void setBuiltInZoomControls(boolean b) { builtInZoomControls = b; }
    public void setSupportZoom(boolean b) { supportZoom = b; }
    public void setCacheMode(int i) { cacheMode = i; }
    public void setMixedContentMode(int i) { mixedContentMode = i; }
    public void setTextZoom(int i) { textZoom = i; }
    public void setDatabaseEnabled(boolean b) { databaseEnabled = b; }
    public void setDomStorageEnabled(boolean b) { domStorageEnabled = b; }
    public void setGeolocationEnabled(boolean b) { geolocationEnabled = b; }
    public void setUseWideViewPort(boolean b) { useWideViewPort = b; }
    public void setLoadWithOverviewMode(boolean b) { loadWithOverviewMode = b; }
    public void setPluginState(PluginState state) { pluginState = state; }
    public void setRenderPriority(RenderPriority priority) { renderPriority = priority; }
    public String getUserAgentString() { return userAgentString; }
    public void setUserAgentString(String s) { userAgentString = s; }
}
