// Stand-in for YY's file-request library (com.yy.mobile.file): reads a data file under the app's files directory.
package com.yy.mobile.file.data;

import android.content.Context;

import com.yy.mobile.file.FileRequest;
import com.yy.mobile.file.FileRequestException;

import java.io.File;
import java.nio.file.Files;

public class FileGetRequest extends FileRequest<byte[]> {
    private final Context context;
    private final FileDataParam param;

    public FileGetRequest(Context context, FileDataParam param) {
        this.context = context;
        this.param = param;
    }

    @Override
    protected byte[] perform() throws Exception {
        File file = new File(new File(context.getFilesDir(), param.getDir()), param.getFileName());
        if (!file.isFile()) {
            throw new FileRequestException("no file " + file);
        }
        return Files.readAllBytes(file.toPath());
    }
}
