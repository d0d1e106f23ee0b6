/*
 * Two non-final static int fields holding consecutive values one apart.
 */
package com.lorvimex.tianyu.fuse;

public final class ArrayRes {

    public static int array1 = 2132082689;
    public static int array2 = 2132082690;
}
