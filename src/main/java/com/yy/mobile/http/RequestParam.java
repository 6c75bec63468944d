package com.yy.mobile.http;

import java.io.File;
import java.util.List;
import java.util.Map;

/** The parameters of a request: text values (single or repeated) and files, plus a cache rule. */
public interface RequestParam {

    /** A file to upload, with the name and content type it is sent under. */
    class FileWrapper {
        /**
         * The raw fields may be null. The getters below apply the defaults.
         */
        public final File file;
        public final String fileName;
        public final String contentType;

        public FileWrapper(File file, String fileName) {
            this(file, fileName, null);
        }

        public FileWrapper(File file, String fileName, String contentType) {
            this.file = file;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            // Falls back to the file's own name, then to "nofilename" when there is no file
            // either.
            return fileName != null ? fileName : (file == null ? "nofilename" : file.getName());
        }

        public String getContentType() {
            // Defaults to application/octet-stream.
            return contentType != null ? contentType : "application/octet-stream";
        }
    }

    void put(String key, String value);

    void put(String key, FileWrapper file);

    /** Adds one more value under the key (a repeated parameter). */
    void add(String key, String value);

    Map<String, String> getUrlParams();

    Map<String, List<String>> getUrlParamsWithArray();

    Map<String, FileWrapper> getFileParams();

    /** The text values URL-encoded as "k=v&k=v". */
    String getParamString();

    String getCharset();

    CacheController getCacheController();

    void setCacheController(CacheController controller);
}
