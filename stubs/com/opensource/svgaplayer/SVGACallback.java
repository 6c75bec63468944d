// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

/** Playback callbacks: paused, repeated, finished, and each step (frame, percentage). */
public interface SVGACallback {
    void onPause();

    void onRepeat();

    void onFinished();

    void onStep(int frame, double percentage);
}
