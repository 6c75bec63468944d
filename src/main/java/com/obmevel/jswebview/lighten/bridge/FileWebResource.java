/*
 * Serves a web resource whose body is read from a file on disk, opening a new FileInputStream each
 * time a response is built.
 */
package com.obmevel.jswebview.lighten.bridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileWebResource extends WebResourceBridge {

    final File file;

    public FileWebResource(String url, String mimeType, String encoding, File file) {
        super(url, mimeType, encoding);
        this.file = file;
    }

    @Override
    InputStream openStream() throws IOException {
        return new FileInputStream(file);
    }
}
