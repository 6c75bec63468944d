// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

/** A parsed animation: its source name and frame count. */
public class SVGAVideoEntity {
    public final String source;
    public final int frames;

    public SVGAVideoEntity(String source, int frames) {
        this.source = source;
        this.frames = frames;
    }
}
