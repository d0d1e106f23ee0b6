/*
 * Two non-final static int fields holding consecutive values one apart.
 */
package com.lorvimex.tianyu.fuse;

public final class PluralsRes {

    public static int plural1 = 2132148225;
    public static int plural2 = 2132148226;
}
