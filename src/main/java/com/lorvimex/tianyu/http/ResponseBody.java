/*
 * Declares a byte-array response holder with a static factory that takes an input stream.
 */
package com.lorvimex.tianyu.http;

import java.io.InputStream;

public class ResponseBody {
    private byte[] bytes;

    public static ResponseBody create(InputStream stream){
        ResponseBody responseBody = new ResponseBody();

        return responseBody;
    }
}
