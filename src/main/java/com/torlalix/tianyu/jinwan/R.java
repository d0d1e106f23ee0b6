package com.torlalix.tianyu.jinwan;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int tyfusecolor_blue_e = 2130968582;
        public static final int tyfusecolor_blue_s = 2130968581;
        public static final int tyfusecolor_btn_1 = 2130968580;
        public static final int tyfusecolor_gray_1 = 2130968576;
        public static final int tyfusecolor_gray_2 = 2130968577;
        public static final int tyfusecolor_gray_3 = 2130968578;
        public static final int tyfusecolor_green_1 = 2130968579;
    }

    public static final class drawable {
        public static final int ic_launcher = 2130837504;
        public static final int ty_fuse_bac_btn_green = 2130837505;
        public static final int ty_fuse_bac_btn_yellow = 2130837506;
        public static final int ty_fuse_bac_gradient_blue = 2130837507;
        public static final int ty_fuse_bac_probar = 2130837508;
        public static final int ty_fuse_bac_redius = 2130837509;
        public static final int ty_fuse_bac_redius_tl_black = 2130837510;
        public static final int ty_fuse_ic_ali_pay = 2130837511;
        public static final int ty_fuse_ic_close = 2130837512;
        public static final int ty_fuse_ic_down = 2130837513;
        public static final int ty_fuse_ic_loading = 2130837514;
        public static final int ty_fuse_ic_note = 2130837515;
        public static final int ty_fuse_ic_qhzh = 2130837516;
        public static final int ty_fuse_ic_wx_pay = 2130837517;
    }

    public static final class id {
        public static final int btn_charge = 2131165187;
        public static final int btn_commit_create_role = 2131165188;
        public static final int btn_commit_enter_server = 2131165189;
        public static final int btn_commit_level_up = 2131165190;
        public static final int btn_init = 2131165184;
        public static final int btn_login = 2131165185;
        public static final int btn_logout = 2131165191;
        public static final int btn_quit = 2131165192;
        public static final int container = 2131165193;
        public static final int et_amount = 2131165186;
        public static final int fl_bac = 2131165194;
        public static final int gv_pay = 2131165203;
        public static final int imb_btn_right = 2131165195;
        public static final int img_btn = 2131165197;
        public static final int img_btn_close = 2131165198;
        public static final int img_note = 2131165199;
        public static final int img_right_1 = 2131165205;
        public static final int progressBar = 2131165196;
        public static final int tv_amount = 2131165202;
        public static final int tv_amount_detail = 2131165200;
        public static final int tv_username = 2131165201;
        public static final int tv_value = 2131165206;
        public static final int wv = 2131165204;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int ty_fuse_aty_default = 2130903041;
        public static final int ty_fuse_aty_float_menu = 2130903042;
        public static final int ty_fuse_dialog_loading = 2130903043;
        public static final int ty_fuse_float_view = 2130903044;
        public static final int ty_fuse_frg_recharge = 2130903045;
        public static final int ty_fuse_frg_recharge_h5 = 2130903046;
        public static final int ty_fuse_item_info_2 = 2130903047;
    }

    public static final class string {
        public static final int app_name = 2131099648;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131034114;
        public static final int AppTheme = 2131034115;
        public static final int TY_Fuse_Dialog = 2131034112;
        public static final int Theme_Dialog_Custom = 2131034113;
    }
}
