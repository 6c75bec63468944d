package net.lorvotia.kkrefreshlayout;

/**
 * Auto-generated R class for the library module.
 */
public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int KKRefreshLayout_rlLoadMoreEnable = 0;
        public static final int KKRefreshLayout_rlOrientation = 1;
        public static final int KKRefreshLayout_rlRefreshEnable = 2;
        public static final int[] KKRefreshLayout = {
                R.attr.rlLoadMoreEnable,
                R.attr.rlOrientation,
                R.attr.rlRefreshEnable
        };

        private styleable() {
        }
    }

    public static final class string {
        public static final int kk_rl_loading_more = 0x7f10010a;
        public static final int kk_rl_no_more_data = 0x7f10010b;
        public static final int kk_rl_pull_to_refresh = 0x7f10010c;
        public static final int kk_rl_refreshing = 0x7f10010d;
        public static final int kk_rl_release_to_refresh = 0x7f10010e;

        private string() {
        }
    }

    public static final class layout {
        public static final int kk_rl_default_footer_view = 0x7f0b00a5;
        public static final int kk_rl_default_header_view = 0x7f0b00a6;

        private layout() {
        }
    }

    public static final class id {
        public static final int horizontal = 0x7f0901c8;
        public static final int infoTv = 0x7f09021c;
        public static final int loadingPb = 0x7f090297;
        public static final int vertical = 0x7f0904c2;

        private id() {
        }
    }

    public static final class attr {
        public static final int rlLoadMoreEnable = 0x7f04029f;
        public static final int rlOrientation = 0x7f0402a0;
        public static final int rlRefreshEnable = 0x7f0402a1;

        private attr() {
        }
    }
}
