// Stand-in for the SVGA animation player (a renderer): views and parser that let the code run; nothing is drawn.
package com.opensource.svgaplayer;

import android.content.Context;

/** The shrunk name of SVGAParser; g.b is its completion (a(entity) done, a() failed). */
public class g extends SVGAParser {
    public interface b {
        void a(n videoItem);

        void a();
    }

    public g(Context context) {
        super(context);
    }

    public void a(final String assetName, final b completion) {
        main.post(() -> {
            if (completion != null) {
                completion.a(decode(assetName));
            }
        });
    }
}
