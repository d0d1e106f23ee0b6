/*
 * Checked exception that AdapterLoader uses to wrap reflection failures, so callers deal with a
 * single exception type.
 */
package com.lorvimex.tianyu.fuse;

/**
 * Adapter异常
 *
 */
public class AdapterException extends Exception {

    public AdapterException() {
        super();
    }

    public AdapterException(String detailMessage) {
        super(detailMessage);
    }

    public AdapterException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public AdapterException(Throwable throwable) {
        super(throwable);
    }

}
