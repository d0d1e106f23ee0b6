/*
 * Seven non-final static int fields, string1 to string7, whose values rise by one from field to
 * field; nothing here computes or checks them.
 */
package com.lorvimex.tianyu.fuse;

public final class StringRes {

    public static int string1 = 2131689473;
    public static int string2 = 2131689474;
    public static int string3 = 2131689475;
    public static int string4 = 2131689476;
    public static int string5 = 2131689477;
    public static int string6 = 2131689478;
    public static int string7 = 2131689479;
}
