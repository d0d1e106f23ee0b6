/*
 * Thirteen non-final static int fields, layout1 to layout13, whose values rise by one from field
 * to field; nothing here computes or checks them.
 */
package com.lorvimex.tianyu.fuse;

public final class LayoutRes {

    public static int layout1 = 2131492865;
    public static int layout2 = 2131492866;
    public static int layout3 = 2131492867;
    public static int layout4 = 2131492868;
    public static int layout5 = 2131492869;
    public static int layout6 = 2131492870;
    public static int layout7 = 2131492871;
    public static int layout8 = 2131492872;
    public static int layout9 = 2131492873;
    public static int layout10 = 2131492874;
    public static int layout11 = 2131492875;
    public static int layout12 = 2131492876;
    public static int layout13 = 2131492877;
}
