package com.huawei.android.hms.push;

public final class R {
    
    public static final class id {
        public static final int big_pic = 2131230756;
        public static final int icon = 2131230748;
        public static final int line1 = 2131230749;
        public static final int line3 = 2131230753;
        public static final int linear_buttons = 2131230755;
        public static final int linear_icons = 2131230754;
        public static final int right_btn = 2131230752;
        public static final int small_btn = 2131230745;
        public static final int smallicon = 2131230746;
        public static final int status_bar_latest_event_content = 2131230747;
        public static final int text = 2131230751;
        public static final int title = 2131230750;
    }
    
    public static final class string {
        public static final int hms_push_channel = 2130968576;
    }
    
    public static final class layout {
        public static final int hwpush_buttons_layout = 2130903046;
        public static final int hwpush_icons_layout = 2130903047;
        public static final int hwpush_layout2 = 2130903048;
        public static final int hwpush_layout4 = 2130903049;
        public static final int hwpush_layout7 = 2130903050;
        public static final int hwpush_layout8 = 2130903051;
    }
    
}
