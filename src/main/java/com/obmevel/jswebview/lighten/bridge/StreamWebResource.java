/*
 * Serves a web resource from one supplied stream; if the stream supports marks it is reset to its
 * mark first, so later responses can replay the same bytes.
 */
package com.obmevel.jswebview.lighten.bridge;

import java.io.IOException;
import java.io.InputStream;

public class StreamWebResource extends WebResourceBridge {

    InputStream stream;

    public StreamWebResource(String url, String mimeType, String encoding, InputStream stream) {
        super(url, mimeType, encoding);
        this.stream = stream;
    }

    @Override
    InputStream openStream() throws IOException {
        if (stream.markSupported()) {
            stream.reset();
        }
        return stream;
    }

}
