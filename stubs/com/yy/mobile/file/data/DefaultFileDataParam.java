// Stand-in for YY's file-request library (com.yy.mobile.file): a data file given by directory and file name.
package com.yy.mobile.file.data;

public class DefaultFileDataParam implements FileDataParam {
    private final String dir;
    private final String fileName;

    public DefaultFileDataParam(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public String getDir() {
        return dir;
    }

    @Override
    public String getFileName() {
        return fileName;
    }
}
