package com.dorvotro.lib;

public final class R {
    public static final class color {
        public static final int tyfusecolor_blue_e=0x7f05000a;
        public static final int tyfusecolor_blue_s=0x7f050009;
        public static final int tyfusecolor_btn_1=0x7f050008;
        public static final int tyfusecolor_gray_1=0x7f050004;
        public static final int tyfusecolor_gray_2=0x7f050005;
        public static final int tyfusecolor_gray_3=0x7f050006;
        public static final int tyfusecolor_green_1=0x7f050007;
    }
    public static final class drawable {
        public static final int ty_fuse_bac_btn_green=0x7f020009;
        public static final int ty_fuse_bac_btn_yellow=0x7f02000a;
        public static final int ty_fuse_bac_gradient_blue=0x7f02000b;
        public static final int ty_fuse_bac_probar=0x7f02000c;
        public static final int ty_fuse_bac_redius=0x7f02000d;
        public static final int ty_fuse_bac_redius_tl_black=0x7f02000e;
        public static final int ty_fuse_ic_ali_pay=0x7f02000f;
        public static final int ty_fuse_ic_close=0x7f020010;
        public static final int ty_fuse_ic_down=0x7f020011;
        public static final int ty_fuse_ic_loading=0x7f020012;
        public static final int ty_fuse_ic_note=0x7f020013;
        public static final int ty_fuse_ic_qhzh=0x7f020014;
        public static final int ty_fuse_ic_wx_pay=0x7f020015;
        public static final int ty_fuse_splash=0x7f020016;
    }
    public static final class id {
        public static final int container=0x7f080025;
        public static final int gv_pay=0x7f08002d;
        public static final int img_btn=0x7f080027;
        public static final int img_btn_close=0x7f080028;
        public static final int img_note=0x7f080029;
        public static final int img_right_1=0x7f08002f;
        public static final int img_ty_logo=0x7f080031;
        public static final int progressBar=0x7f080026;
        public static final int tv_amount=0x7f08002c;
        public static final int tv_amount_detail=0x7f08002a;
        public static final int tv_username=0x7f08002b;
        public static final int tv_value=0x7f080030;
        public static final int wv=0x7f08002e;
    }
    public static final class layout {
        public static final int ty_fuse_aty_default=0x7f03000c;
        public static final int ty_fuse_dialog_loading=0x7f03000d;
        public static final int ty_fuse_float_view=0x7f03000e;
        public static final int ty_fuse_frg_recharge=0x7f03000f;
        public static final int ty_fuse_frg_recharge_h5=0x7f030010;
        public static final int ty_fuse_item_info_2=0x7f030011;
        public static final int ty_fuse_splash=0x7f030012;
    }
    public static final class style {
        public static final int TY_Fuse_Dialog=0x7f070001;
    }
}
