/*
 * Receives a call's outcome: the response text, or a tagged exception.
 */
package com.lorvimex.tianyu.http;

public interface Callback {
    void fail(int tag, Exception e);

    void success(String response);
}
