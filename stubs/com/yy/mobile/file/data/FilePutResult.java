// Stand-in for YY's file-request library (com.yy.mobile.file): the result of a data file write.
package com.yy.mobile.file.data;

public class FilePutResult {
    @Override
    public String toString() {
        return "FilePutResult";
    }
}
