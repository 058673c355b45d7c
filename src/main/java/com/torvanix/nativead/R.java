package com.torvanix.nativead;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int torvanix_plugin_splash_skip_text = 0x7f0b0074;

        private string() {
        }
    }

    public static final class layout {
        public static final int torvanix_plugin_banner_320x50 = 0x7f090056;
        public static final int torvanix_plugin_banner_640x150 = 0x7f090057;
        public static final int torvanix_plugin_banner_auto = 0x7f090058;
        public static final int torvanix_plugin_splash_ad_layout = 0x7f090059;
        public static final int torvanix_plugin_splash_view_layout = 0x7f09005a;

        private layout() {
        }
    }

    public static final class id {
        public static final int torvanix_plugin_320_banner_adchoice_icon = 0x7f070177;
        public static final int torvanix_plugin_320_banner_adfrom_view = 0x7f070178;
        public static final int torvanix_plugin_320_banner_cta = 0x7f070179;
        public static final int torvanix_plugin_320_banner_desc = 0x7f07017a;
        public static final int torvanix_plugin_320_banner_icon = 0x7f07017b;
        public static final int torvanix_plugin_320_banner_title = 0x7f07017c;
        public static final int torvanix_plugin_640_banner_adchoice_icon = 0x7f07017d;
        public static final int torvanix_plugin_640_banner_adfrom_view = 0x7f07017e;
        public static final int torvanix_plugin_640_banner_cta = 0x7f07017f;
        public static final int torvanix_plugin_640_banner_desc = 0x7f070180;
        public static final int torvanix_plugin_640_banner_from = 0x7f070181;
        public static final int torvanix_plugin_640_banner_title = 0x7f070182;
        public static final int torvanix_plugin_640_image_area = 0x7f070183;
        public static final int torvanix_plugin_auto_banner_adchoice_icon = 0x7f070184;
        public static final int torvanix_plugin_auto_banner_adfrom_view = 0x7f070185;
        public static final int torvanix_plugin_auto_banner_cta = 0x7f070186;
        public static final int torvanix_plugin_auto_banner_desc = 0x7f070187;
        public static final int torvanix_plugin_auto_banner_icon = 0x7f070188;
        public static final int torvanix_plugin_auto_banner_title = 0x7f070189;
        public static final int torvanix_plugin_rating_view = 0x7f07018a;
        public static final int torvanix_plugin_splash_ad_content_image_area = 0x7f07018b;
        public static final int torvanix_plugin_splash_ad_from = 0x7f07018c;
        public static final int torvanix_plugin_splash_ad_install_btn = 0x7f07018d;
        public static final int torvanix_plugin_splash_ad_logo = 0x7f07018e;
        public static final int torvanix_plugin_splash_ad_title = 0x7f07018f;
        public static final int torvanix_plugin_splash_bg = 0x7f070190;
        public static final int torvanix_plugin_splash_desc = 0x7f070191;
        public static final int torvanix_plugin_splash_native = 0x7f070192;
        public static final int torvanix_plugin_splash_right_area = 0x7f070193;
        public static final int torvanix_plugin_splash_self_ad_logo = 0x7f070194;
        public static final int torvanix_plugin_splash_skip = 0x7f070195;

        private id() {
        }
    }

    public static final class drawable {
        public static final int torvanix_plugin_banner_ad_bg = 0x7f06010b;
        public static final int torvanix_plugin_banner_cta_bg = 0x7f06010c;
        public static final int torvanix_plugin_banner_icon_close = 0x7f06010d;
        public static final int torvanix_plugin_splash_ad_bg = 0x7f06010e;
        public static final int torvanix_plugin_splash_ad_logo = 0x7f06010f;
        public static final int torvanix_plugin_splash_btn = 0x7f060110;
        public static final int torvanix_plugin_splash_btn_bg = 0x7f060111;
        public static final int torvanix_plugin_splash_default_bg = 0x7f060112;
        public static final int torvanix_plugin_splash_skip_bg = 0x7f060113;
        public static final int torvanix_plugin_splash_star = 0x7f060114;
        public static final int torvanix_plugin_splash_star_gray = 0x7f060115;

        private drawable() {
        }
    }
}
