// Stand-in for Bilibili Boxing's loader.IBoxingCallback: told when a raw image is shown.
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
