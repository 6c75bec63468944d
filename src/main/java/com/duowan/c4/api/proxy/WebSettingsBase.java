/*
 * Settings in which every method is a no-op default: setters ignore their argument,
 * isLoadsImagesAutomatically returns false, and getUserAgentString returns null. WebSettingsProxy
 * overrides each of these methods to forward to the platform settings, so these defaults apply
 * only to subclasses that leave a method unoverridden.
 */
package com.duowan.c4.api.proxy;

import com.duowan.c4.WebSettings;

/**
 * Compact Web Settings.
 */
public class WebSettingsBase extends ProxySettings {
    /**
     * The mode is ignored here; WebSettingsProxy passes it to the platform in an override marked
     * as requiring API 21.
     */
    @Override
    public void setMixedContentMode(int i) {

    }

    @Override
    public void setAllowContentAccess(boolean b) {

    }

    @Override
    public boolean isLoadsImagesAutomatically() {
        // A plain instance reports false, so callers see images as not loading automatically.
        return false;
    }

    @Override
    public String getUserAgentString() {
        // The default is null rather than a user-agent string, so callers must handle null when
        // using a plain instance.
        return null;
    }

    @Override
    public void setUserAgentString(String s) {

    }

    @Override
    public void setAllowFileAccess(boolean b) {

    }

    @Override
    public void setAppCacheEnabled(boolean b) {

    }

    @Override
    public void setAppCacheMaxSize(long l) {

    }

    @Override
    public void setAppCachePath(String s) {

    }

    @Override
    public void setBlockNetworkImage(boolean b) {

    }

    @Override
    public void setBuiltInZoomControls(boolean b) {

    }

    @Override
    public void setCacheMode(int i) {

    }

    @Override
    public void setDatabaseEnabled(boolean b) {

    }

    @Override
    public void setDomStorageEnabled(boolean b) {

    }

    @Override
    public void setJavaScriptEnabled(boolean b) {

    }

    @Override
    public void setLoadsImagesAutomatically(boolean b) {

    }

    @Override
    public void setPluginState(PluginState pluginState) {

    }

    @Override
    public void setRenderPriority(RenderPriority renderPriority) {

    }

    @Override
    public void setUseWideViewPort(boolean b) {

    }
}
