package com.yy.mobile.util.javascript;

import com.yy.mobile.util.DontProguardClass;

/** The JSON answer of a JavaScript API call: a result code (0 success, -1 failure). */
@DontProguardClass
public class ResultData {
    /**
     * Read by name when written as JSON, so renaming the field changes the answer's key.
     */
    public int code;

    public ResultData(int code) {
        this.code = code;
    }
}
