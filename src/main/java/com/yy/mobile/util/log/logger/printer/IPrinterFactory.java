package com.yy.mobile.util.log.logger.printer;

/** Makes printers. */
public interface IPrinterFactory {
    IPrinter getPrinter();
}
