package com.pn.thirdpartlib;

public final class R {
    private R() {}

    public static final class layout {
        private layout() {}

        public static final int bugly_dialog_update = 2131492931;
    }

    public static final class drawable {
        private drawable() {}

        public static final int bugly_bg_dialog = 2131230833;
        public static final int bugly_shape_radius_button = 2131230834;
    }

    public static final class id {

        private id() {}

        public static final int tv_consent = 2131297358;
        public static final int tv_content = 2131297359;
        public static final int tv_disagree = 2131297368;
    }
}
