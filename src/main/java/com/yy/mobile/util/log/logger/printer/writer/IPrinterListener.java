package com.yy.mobile.util.log.logger.printer.writer;

/** Told when a printer moves on to a new log file. */
public interface IPrinterListener {
    void onLogFileNameChanged(String newFileName);
}
