package com.zalsaza.mediarecord;

public final class R {
    private R() {}
    

    
    public static final class raw {
        public static final int background_segment_frag = 2131689472;
        public static final int background_segment_vert = 2131689473;
        public static final int background_subtract_frag = 2131689474;
        public static final int background_subtract_vert = 2131689475;
        public static final int bg_frag = 2131689476;
        public static final int bg_vert = 2131689477;
        public static final int dilate_frag = 2131689479;
        public static final int dilate_vert = 2131689480;
        public static final int erode_frag = 2131689482;
        public static final int erode_vert = 2131689483;
        public static final int pyrdown_frag = 2131689485;
        public static final int pyrdown_vert = 2131689486;
        
        private raw() {}
    }
}
