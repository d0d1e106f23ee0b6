/*
 * Thirteen non-final static int fields, id1 to id13, whose values rise by one from field to field;
 * nothing here computes or checks them.
 */
package com.lorvimex.tianyu.fuse;

public final class IdRes {

    public static int id1 = 2131296257;
    public static int id2 = 2131296258;
    public static int id3 = 2131296259;
    public static int id4 = 2131296260;
    public static int id5 = 2131296261;
    public static int id6 = 2131296262;
    public static int id7 = 2131296263;
    public static int id8 = 2131296264;
    public static int id9 = 2131296265;
    public static int id10 = 2131296266;
    public static int id11 = 2131296267;
    public static int id12 = 2131296268;
    public static int id13 = 2131296269;
}
