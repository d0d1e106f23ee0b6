package com.sy37.sdk.tianyu;

public final class R {

    public static final class color {
        public static final int tycolor_black_1 = 2131034131;
        public static final int tycolor_black_translucent = 2131034132;
        public static final int tycolor_blue_e = 2131034133;
        public static final int tycolor_blue_s = 2131034134;
        public static final int tycolor_btn_1 = 2131034135;
        public static final int tycolor_gray_1 = 2131034136;
        public static final int tycolor_gray_2 = 2131034137;
        public static final int tycolor_gray_3 = 2131034138;
        public static final int tycolor_green_1 = 2131034139;
        public static final int tycolor_orange = 2131034140;
        public static final int tycolor_orange_1 = 2131034141;
        public static final int tycolor_other = 2131034142;
    }

    public static final class dimen {
        public static final int tydimen_float_x = 2131099659;
        public static final int tydimen_float_y = 2131099660;
        public static final int tydimen_hear = 2131099661;
    }

    public static final class drawable {
        public static final int ty_bac_btn_blue = 2130837722;
        public static final int ty_bac_btn_green = 2130837723;
        public static final int ty_bac_btn_orange = 2130837724;
        public static final int ty_bac_btn_red = 2130837725;
        public static final int ty_bac_btn_yellow = 2130837726;
        public static final int ty_bac_gradient_blue = 2130837727;
        public static final int ty_bac_probar = 2130837728;
        public static final int ty_bac_redius = 2130837729;
        public static final int ty_bac_redius_2 = 2130837730;
        public static final int ty_bac_redius_gray = 2130837731;
        public static final int ty_bac_redius_gray_2 = 2130837732;
        public static final int ty_bac_redius_tl_black = 2130837733;
        public static final int ty_check_false = 2130837734;
        public static final int ty_check_selector = 2130837735;
        public static final int ty_ic_ali_pay = 2130837736;
        public static final int ty_ic_check_true = 2130837737;
        public static final int ty_ic_close = 2130837738;
        public static final int ty_ic_down = 2130837739;
        public static final int ty_ic_eye = 2130837740;
        public static final int ty_ic_float = 2130837741;
        public static final int ty_ic_identify = 2130837742;
        public static final int ty_ic_kf = 2130837743;
        public static final int ty_ic_left = 2130837744;
        public static final int ty_ic_loading = 2130837745;
        public static final int ty_ic_lock = 2130837746;
        public static final int ty_ic_note = 2130837747;
        public static final int ty_ic_people = 2130837748;
        public static final int ty_ic_phone = 2130837749;
        public static final int ty_ic_qhzh = 2130837750;
        public static final int ty_ic_remove = 2130837751;
        public static final int ty_ic_right = 2130837752;
        public static final int ty_ic_sec = 2130837753;
        public static final int ty_ic_verify = 2130837754;
        public static final int ty_ic_wx_pay = 2130837755;
        public static final int ty_ic_yl_pay = 2130837756;
        public static final int ty_ic_zh = 2130837757;
    }

    public static final class id {
        public static final int btn_bind = 2131296510;
        public static final int btn_cancle = 2131296498;
        public static final int btn_commit = 2131296476;
        public static final int btn_exit = 2131296499;
        public static final int btn_login = 2131296511;
        public static final int btn_login_visitor = 2131296516;
        public static final int btn_reg = 2131296526;
        public static final int btn_test2 = 2131296531;
        public static final int cb_chack = 2131296514;
        public static final int container = 2131296469;
        public static final int et_identify = 2131296475;
        public static final int et_phone = 2131296528;
        public static final int et_phonecode = 2131296506;
        public static final int et_pwd = 2131296504;
        public static final int et_sec = 2131296529;
        public static final int et_username = 2131296474;
        public static final int et_userorphone = 2131296525;
        public static final int gv_pay = 2131296523;
        public static final int imb_btn_left = 2131296501;
        public static final int imb_btn_right = 2131296502;
        public static final int imb_btn_top = 2131296500;
        public static final int img = 2131296497;
        public static final int img_btn = 2131296472;
        public static final int img_btn_back = 2131296503;
        public static final int img_btn_close = 2131296473;
        public static final int img_btn_eye = 2131296505;
        public static final int img_btn_p = 2131296513;
        public static final int img_btn_u = 2131296509;
        public static final int img_icon = 2131296492;
        public static final int img_left_1 = 2131296477;
        public static final int img_left_2 = 2131296479;
        public static final int img_left_3 = 2131296481;
        public static final int img_left_4 = 2131296482;
        public static final int img_left_5 = 2131296484;
        public static final int img_left_6 = 2131296486;
        public static final int img_left_7 = 2131296487;
        public static final int img_note = 2131296520;
        public static final int img_right_1 = 2131296535;
        public static final int img_ty_logo = 2131296537;
        public static final int lv = 2131296496;
        public static final int lv_c = 2131296508;
        public static final int pb_persent = 2131296494;
        public static final int pgb = 2131296519;
        public static final int progressBar = 2131296470;
        public static final int rl_vip = 2131296490;
        public static final int tv_amount = 2131296522;
        public static final int tv_amount_detail = 2131296521;
        public static final int tv_btn_cancle = 2131296471;
        public static final int tv_btn_forget_pwd = 2131296515;
        public static final int tv_btn_get = 2131296507;
        public static final int tv_btn_login = 2131296512;
        public static final int tv_btn_reg = 2131296517;
        public static final int tv_btn_reg_phone = 2131296518;
        public static final int tv_code_version = 2131296488;
        public static final int tv_identify_detail = 2131296485;
        public static final int tv_left = 2131296527;
        public static final int tv_phone = 2131296483;
        public static final int tv_platform = 2131296533;
        public static final int tv_pro_name = 2131296532;
        public static final int tv_qq = 2131296489;
        public static final int tv_status = 2131296495;
        public static final int tv_test2 = 2131296530;
        public static final int tv_time = 2131296534;
        public static final int tv_title = 2131296493;
        public static final int tv_uid = 2131296480;
        public static final int tv_username = 2131296478;
        public static final int tv_value = 2131296536;
        public static final int tv_vip_phone = 2131296491;
        public static final int wv = 2131296524;
    }

    public static final class layout {
        public static final int ty_activity_default = 2130903081;
        public static final int ty_dialog_loading = 2130903082;
        public static final int ty_dialog_loading_2 = 2130903083;
        public static final int ty_float_view = 2130903084;
        public static final int ty_frg_bind_identify = 2130903085;
        public static final int ty_frg_bind_phone = 2130903086;
        public static final int ty_frg_bind_user = 2130903087;
        public static final int ty_frg_custom_detail = 2130903088;
        public static final int ty_frg_custom_service = 2130903089;
        public static final int ty_frg_download = 2130903090;
        public static final int ty_frg_exit = 2130903091;
        public static final int ty_frg_float_menu = 2130903092;
        public static final int ty_frg_forget_pwd = 2130903093;
        public static final int ty_frg_identify = 2130903094;
        public static final int ty_frg_login_auto = 2130903095;
        public static final int ty_frg_login_common = 2130903096;
        public static final int ty_frg_order_record = 2130903097;
        public static final int ty_frg_recharge = 2130903098;
        public static final int ty_frg_recharge_h5 = 2130903099;
        public static final int ty_frg_reg_ower = 2130903100;
        public static final int ty_frg_reg_phone = 2130903101;
        public static final int ty_frg_test = 2130903102;
        public static final int ty_item_info_1 = 2130903103;
        public static final int ty_item_info_2 = 2130903104;
        public static final int ty_item_info_3 = 2130903105;
        public static final int ty_splash = 2130903106;
    }

    public static final class string {
        public static final int tystr_auto_login = 2131165331;
        public static final int tystr_auto_reg = 2131165332;
        public static final int tystr_bind_identify = 2131165333;
        public static final int tystr_bind_phone = 2131165334;
        public static final int tystr_bind_user = 2131165335;
        public static final int tystr_charge = 2131165336;
        public static final int tystr_commit_1 = 2131165337;
        public static final int tystr_cs_phone = 2131165338;
        public static final int tystr_cs_qq = 2131165339;
        public static final int tystr_custom_detail = 2131165340;
        public static final int tystr_custom_service = 2131165341;
        public static final int tystr_digits = 2131165342;
        public static final int tystr_find_pwd = 2131165343;
        public static final int tystr_forget_pwd = 2131165344;
        public static final int tystr_game = 2131165345;
        public static final int tystr_get_id_code = 2131165346;
        public static final int tystr_id_code = 2131165347;
        public static final int tystr_idcard_num = 2131165348;
        public static final int tystr_keep = 2131165349;
        public static final int tystr_login = 2131165350;
        public static final int tystr_pay_center = 2131165351;
        public static final int tystr_phone = 2131165352;
        public static final int tystr_pwd = 2131165353;
        public static final int tystr_qq = 2131165354;
        public static final int tystr_quit = 2131165355;
        public static final int tystr_read_name = 2131165356;
        public static final int tystr_recharge_detial = 2131165357;
        public static final int tystr_reg = 2131165358;
        public static final int tystr_reg_phone = 2131165359;
        public static final int tystr_sure = 2131165360;
        public static final int tystr_ulogin = 2131165361;
        public static final int tystr_user_id = 2131165362;
        public static final int tystr_user_name = 2131165363;
        public static final int tystr_vlogin = 2131165364;
    }

    public static final class style {
        public static final int TY_Dialog = 2131230726;
    }
}
