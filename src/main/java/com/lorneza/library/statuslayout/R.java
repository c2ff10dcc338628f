package com.lorneza.library.statuslayout;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int status_layout_data = 0x7f0303de;
        public static final int status_layout_empty = 0x7f0303df;
        public static final int status_layout_error = 0x7f0303e0;
        public static final int status_layout_loading = 0x7f0303e1;
        public static final int status_show = 0x7f0303e2;
        private attr() {
        }
    }

    public static final class id {
        public static final int data = 0x7f0800d4;
        public static final int empty = 0x7f080109;
        public static final int error = 0x7f08010f;
        public static final int loading = 0x7f0801e3;
        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f100030;
        private string() {
        }
    }

    public static final class styleable {
        public static final int[] StatusLayout = { 0x7f0303de, 0x7f0303df, 0x7f0303e0, 0x7f0303e1, 0x7f0303e2 };
        public static final int StatusLayout_status_layout_data = 0;
        public static final int StatusLayout_status_layout_empty = 1;
        public static final int StatusLayout_status_layout_error = 2;
        public static final int StatusLayout_status_layout_loading = 3;
        public static final int StatusLayout_status_show = 4;
        private styleable() {
        }
    }
}
