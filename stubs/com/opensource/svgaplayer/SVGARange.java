// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

/** A frame range: from location, length frames. */
public class SVGARange {
    public final int location;
    public final int length;

    public SVGARange(int location, int length) {
        this.location = location;
        this.length = length;
    }
}
