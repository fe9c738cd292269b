package com.ld.smile.base;

public final class R {
    private R() {
    }

    public static final class id {

        public static final int fl_root = 2131362456;

        public static final int ld_base_btn_left = 2131363078;

        public static final int ld_base_btn_right = 2131363079;

        public static final int ld_base_et_large = 2131363080;

        public static final int ld_base_et_small = 2131363081;

        public static final int ld_base_iv_close = 2131363082;

        public static final int ld_base_iv_large = 2131363083;

        public static final int ld_base_iv_loading = 2131363084;

        public static final int ld_base_iv_small = 2131363085;

        public static final int ld_base_ll_bottom = 2131363086;

        public static final int ld_base_rl_large = 2131363087;

        public static final int ld_base_rl_small = 2131363088;

        public static final int ld_base_tips = 2131363089;

        public static final int ld_base_tips_close = 2131363090;

        public static final int ld_base_tips_confirm = 2131363091;

        public static final int ld_base_tips_title = 2131363092;

        public static final int ld_base_tv_content = 2131363093;

        public static final int ld_base_tv_large = 2131363094;

        public static final int ld_base_tv_msg = 2131363095;

        public static final int ld_base_tv_small = 2131363096;

        public static final int ld_base_tv_tips = 2131363097;

        public static final int ld_base_tv_title = 2131363098;

        public static final int ld_base_webView = 2131363099;

        private id() {
        }
    }

    public static final class layout {
        public static final int ld_dialog_h5_verify = 2131558897;

        public static final int ld_dialog_loading = 2131558898;

        public static final int ld_dialog_normal_verify = 2131558899;

        public static final int ld_dialog_tips = 2131558900;

        private layout() {
        }
    }

    public static final class style {

        public static final int LD_DialogTheme = 2132017499;

        public static final int LD_LoadingDialogTheme = 2132017500;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] LDImageView = new int[]{2130969669, 2130969670, 2130969671, 2130969672, 2130969673,
                2130969674, 2130969675, 2130969676};

        public static final int LDImageView_ld_border_color = 0;

        public static final int LDImageView_ld_border_width = 1;

        public static final int LDImageView_ld_corner_radius = 2;

        public static final int LDImageView_ld_corner_radius_bottom_left = 3;

        public static final int LDImageView_ld_corner_radius_bottom_right = 4;

        public static final int LDImageView_ld_corner_radius_top_left = 5;

        public static final int LDImageView_ld_corner_radius_top_right = 6;

        public static final int LDImageView_ld_is_circle = 7;

        private styleable() {
        }
    }

    public static final class drawable {
        public static final int ld_bg_dialog = 2131232043;
        public static final int ld_bg_edit_text = 2131232044;
        public static final int ld_bg_tv_refresh = 2131232045;
        public static final int ld_loading_p1 = 2131232047;
        public static final int ld_loading_p2 = 2131232048;
        public static final int ld_loading_p3 = 2131232049;
        public static final int ld_loading_p4 = 2131232050;
        public static final int ld_loading_p5 = 2131232051;
        public static final int ld_loading_p6 = 2131232052;
        public static final int ld_loading_p7 = 2131232053;
        public static final int ld_loading_p8 = 2131232054;
        public static final int ld_loading_progress = 2131232055;
        public static final int ld_svg_close = 2131232063;
        public static final int ld_svg_refresh = 2131232064;

        private drawable() {
        }
    }

    public static final class attr {

        public static final int ld_border_color = 2130969669;

        public static final int ld_border_width = 2130969670;

        public static final int ld_corner_radius = 2130969671;

        public static final int ld_corner_radius_bottom_left = 2130969672;

        public static final int ld_corner_radius_bottom_right = 2130969673;

        public static final int ld_corner_radius_top_left = 2130969674;

        public static final int ld_corner_radius_top_right = 2130969675;

        public static final int ld_is_circle = 2130969676;

        private attr() {
        }
    }

    public static final class string {
        public static final int ld_dialog_cancel = 2131952217;

        public static final int ld_dialog_confirm = 2131952218;

        public static final int ld_dialog_content = 2131952219;

        public static final int ld_dialog_hint = 2131952220;
        public static final int ld_dialog_refresh = 2131952221;

        public static final int ld_dialog_submit = 2131952222;

        public static final int ld_dialog_tip = 2131952223;
        public static final int ld_dialog_title = 2131952224;

        public static final int ld_google_service = 2131952225;
        public static final int ld_init_fail = 2131952226;
        public static final int ld_net_network_error = 2131952227;
        public static final int ld_net_server_data_error = 2131952228;
        public static final int ld_net_server_error = 2131952229;
        public static final int ld_request_exception = 2131952239;
        public static final int ld_request_timeout = 2131952240;

        private string() {
        }
    }
}
