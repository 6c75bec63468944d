// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

/** Playback callbacks: a() paused, b() repeated, c() finished, a(frame, percentage) step. */
public interface SVGACallback {
    void a();

    void b();

    void c();

    void a(int frame, double percentage);
}
