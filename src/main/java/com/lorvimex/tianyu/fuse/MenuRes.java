/*
 * One non-final static int field, named dimen1, holding a fixed value.
 */
package com.lorvimex.tianyu.fuse;

public final class MenuRes {

    public static int dimen1 = 2131820545;
}
