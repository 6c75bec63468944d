// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.config;

/** Global SDK settings; keeps the recorder settings string it is given. */
public class ZalsaZaConfig {
    private static final ZalsaZaConfig INSTANCE = new ZalsaZaConfig();
    private String recorderSettings;

    public static ZalsaZaConfig getInstance() {
        return INSTANCE;
    }

    public void setRecorderSettings(String settings) {
        recorderSettings = settings;
    }

    public String getRecorderSettings() {
        return recorderSettings;
    }
}
