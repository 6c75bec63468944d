/*
 * Lets a caller take over log output, receiving the priority, format string and raw arguments
 * unformatted.
 */
package com.yy.yyappupdate.log;

public interface LogWriter {
    void write(int priority, String format, Object... args);
}
