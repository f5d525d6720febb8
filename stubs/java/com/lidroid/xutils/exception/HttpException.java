// Stand-in for xUtils 2 (com.lidroid.xutils) HttpException: the HTTP status message or the I/O error behind a failure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
