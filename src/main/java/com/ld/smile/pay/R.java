package com.ld.smile.pay;

public final class R {
    private R() {
    }

    public static final class mipmap {

        private mipmap() {
        }

        public static final int ld_pay_google_icon = 2131755039;
    }


    public static final class id {

        private id() {
        }

        public static final int ld_pay_btn_pay = 2131363100;
        public static final int ld_pay_fl_order_price = 2131363101;
        public static final int ld_pay_item_layout = 2131363102;
        public static final int ld_pay_item_root = 2131363103;
        public static final int ld_pay_iv_arrow = 2131363104;
        public static final int ld_pay_iv_pay_icon = 2131363105;
        public static final int ld_pay_iv_product = 2131363106;
        public static final int ld_pay_rv_pay_type = 2131363107;
        public static final int ld_pay_tv_currency = 2131363108;
        public static final int ld_pay_tv_order_price = 2131363109;
        public static final int ld_pay_tv_pay_name = 2131363110;
        public static final int ld_pay_tv_price_text = 2131363111;
        public static final int ld_pay_tv_product_name = 2131363112;
        public static final int ld_pay_tv_product_num = 2131363113;
        public static final int ld_pay_tv_real_price = 2131363114;
        public static final int rf_set_meal_status = 2131364013;
    }

    public static final class drawable {

        private drawable() {
        }

        public static final int ld_pay_bg_btn = 2131232056;
        public static final int ld_pay_bg_item_pay_checked = 2131232057;
        public static final int ld_pay_bg_item_pay_normal = 2131232058;
        public static final int ld_pay_bg_top_title = 2131232059;
        public static final int ld_pay_com_line = 2131232060;
        public static final int ld_pay_svg_left_arrow = 2131232061;
        public static final int ld_pay_svg_right_arrow = 2131232062;
    }


    public static final class layout {

        private layout() {
        }

        public static final int ld_pay_layout_item_pay = 2131558901;
        public static final int ld_pay_layout_pay = 2131558902;
    }


    public static final class string {

        private string() {
        }

        public static final int ld_pay_confirm_pay = 2131952230;
        public static final int ld_pay_coupon = 2131952231;
        public static final int ld_pay_google_type = 2131952232;
        public static final int ld_pay_no_coupon_tips = 2131952233;
        public static final int ld_pay_order_amount = 2131952234;
        public static final int ld_pay_pay_type = 2131952235;
        public static final int ld_pay_real_price_text = 2131952236;
        public static final int ld_pay_success = 2131952237;
        public static final int ld_pay_tool_title = 2131952238;
    }


    public static final class style {
        public static final int LD_PayTheme = 2132017501;

        private style() {
        }
    }
}
