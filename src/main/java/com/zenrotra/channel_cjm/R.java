package com.zenrotra.channel_cjm;

public final class R {
    private R() {
    }
    public static final class color {
        private color() {
        }

        public static final int cjm_blue = 0x7f040033;
    }
    public static final class drawable {
        private drawable() {
        }

        public static final int cjm_shape_gifbg = 0x7f06005b;
    }
    public static final class id {
        private id() {
        }

        public static final int adGifParentLayout = 0x7f070019;
        public static final int adGifView_bg = 0x7f07001a;
        public static final int adGifView_content = 0x7f07001b;
        public static final int adGifView_frameGiflayout = 0x7f07001c;
        public static final int adGifView_ivGameIcon = 0x7f07001d;
        public static final int adGifView_ivGifAd = 0x7f07001e;
        public static final int adGifView_tvGameName = 0x7f07001f;
        public static final int cjm_update_tvCancel = 0x7f07003b;
        public static final int cjm_update_tvConfirm = 0x7f07003c;
        public static final int cjm_update_tvContent = 0x7f07003d;
    }
    public static final class layout {
        private layout() {
        }

        public static final int cjm_ad_gif = 0x7f09001d;
        public static final int cjm_update = 0x7f09001e;
    }
    public static final class mipmap {
        private mipmap() {
        }

        public static final int cjm_game_icon = 0x7f0a0000;
        public static final int cjm_upadte_bg = 0x7f0a0001;
        public static final int cjm_update_cancel = 0x7f0a0002;
        public static final int cjm_update_confirm = 0x7f0a0003;
        public static final int cjm_update_content_bg = 0x7f0a0004;
    }
    public static final class style {
        private style() {
        }

        public static final int Cjm_AppTheme = 0x7f0c00a2;
    }
    public static final class attr {
        private attr() {
        }

        public static final int freezesAnimation = 0x7f020085;
        public static final int gifSource = 0x7f020087;
        public static final int isOpaque = 0x7f020095;
    }
    public static final class styleable {
        private styleable() {
        }

        public static final int[] GifTextureView = {
            0x7f020087, 0x7f020095
        };
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int[] GifView = {
            0x7f020085
        };
        public static final int GifView_freezesAnimation = 0;
    }
    public static final class xml {
        private xml() {
        }

        public static final int cjm_network_security_config = 0x7f0e0000;
    }
}
