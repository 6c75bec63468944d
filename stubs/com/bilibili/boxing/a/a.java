// Stand-in for Bilibili Boxing's loader.IBoxingCallback (shrunk name a.a): told when a raw image is shown.
package com.bilibili.boxing.a;

public interface a {
    /** onSuccess */
    void a();

    /** onFail */
    void a(Throwable t);
}
