/*
 * Checked exception whose message carries only the numeric code, e.g. ret 5 gives "ret:5".
 */
package com.obmevel.basesdk.http.exception;

public class ServerException extends Exception {

    public ServerException(int ret) {
        super(String.format(
                "ret:%d",
                ret));
    }
}
