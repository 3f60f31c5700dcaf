package com.pn.pncommonlib;

public final class R {

    private R() {
    }

    public static final class xml {
        public static final int pn_paths = 2132017156;

        private xml() {
        }
    }
}
