/*
 * Ten non-final static int fields, color1 to color10, whose values rise by one from field to
 * field; nothing here computes or checks them.
 */
package com.lorvimex.tianyu.fuse;

public final class ColorRes {

    public static int color1 = 2131099649;
    public static int color2 = 2131099650;
    public static int color3 = 2131099651;
    public static int color4 = 2131099652;
    public static int color5 = 2131099653;
    public static int color6 = 2131099654;
    public static int color7 = 2131099655;
    public static int color8 = 2131099656;
    public static int color9 = 2131099657;
    public static int color10 = 2131099658;
}
