// Stand-in for YY's file-request library (com.yy.mobile.file): where a data file lives (directory, file name).
package com.yy.mobile.file.data;

public interface FileDataParam {
    String getDir();

    String getFileName();
}
