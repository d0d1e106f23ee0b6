package com.lorvimex.tianyu.fuse.json;

/**
 * Checked error of JsonData, thrown where org.json throws.
 */
public class JsonDataException extends Exception {

    public JsonDataException(Throwable throwable) {
        super(throwable);
    }
}
