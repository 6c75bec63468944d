/*
 * SVGA image view that creates its own parser in every constructor, so the logo loaders in this
 * package can parse animations through the view's svgaParser field.
 */
package com.obmevel.camera.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;

public class UploadSVGAImageView extends SVGAImageView {
    /**
     * Package-private so those listeners can reach it directly.
     */
    SVGAParser svgaParser;

    public UploadSVGAImageView(Context context) {
        super(context);
        initParser(context);
    }

    public UploadSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initParser(context);
    }

    public UploadSVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParser(context);
    }

    private void initParser(Context context) {
        svgaParser = new SVGAParser(context);
    }

}
