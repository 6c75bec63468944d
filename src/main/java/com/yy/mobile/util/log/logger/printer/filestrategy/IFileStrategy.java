package com.yy.mobile.util.log.logger.printer.filestrategy;

import java.io.File;

/** Chooses the file log lines go to, and when to move on to a new one. */
public interface IFileStrategy {
    void updatePath(String logDir, String logName, String processName);

    /** The file to write now; the same File object until the strategy rolls over. */
    File getFile();

    File createNewFileForce();
}
