package com.torvanix.unity.toutiao.adapter;

public final class R {

    private R() {}

    public static final class xml {

        private xml() {}

        public final static int torvanix_bk_tt_file_path = 2131623938;

    }
}
