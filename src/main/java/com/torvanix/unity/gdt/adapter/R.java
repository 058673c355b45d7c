package com.torvanix.unity.gdt.adapter;

public final class R {

    private R() {}

    public static final class xml {

        private xml() {}

        public final static int torvanix_bk_gdt_file_path = 2131623937;

    }
}
