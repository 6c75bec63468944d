// Stand-in for the OrangeFilter effect engine (native renderer): only its frame-data type.
package com.orangefilter;

public class OrangeFilter {
    public static class OF_FrameData {
        public int width;
        public int height;
        public long timestamp;
    }
}
