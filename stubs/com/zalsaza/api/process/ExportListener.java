// Stand-in for the native media SDK (camera, recorder, filters, player, exporter): a device and renderer that lets the code run.
package com.zalsaza.api.process;

public interface ExportListener {
    void onExportProgress(float progress);

    void onExportError(int code, String message);

    void onExportFinish();
}
