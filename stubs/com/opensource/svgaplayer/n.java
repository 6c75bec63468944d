// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

/** The shrunk name of SVGAVideoEntity, as the parser hands it out. */
public class n extends SVGAVideoEntity {
    public n(String source, int frames) {
        super(source, frames);
    }
}
