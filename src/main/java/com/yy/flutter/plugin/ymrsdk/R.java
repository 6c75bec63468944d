package com.yy.flutter.plugin.ymrsdk;

public final class R {

  private R() {

  }

  public static final class raw {
    public static final int background_segment_frag = 0x7f0f0000;
    public static final int background_segment_vert = 0x7f0f0001;
    public static final int background_subtract_frag = 0x7f0f0002;
    public static final int background_subtract_vert = 0x7f0f0003;
    public static final int bg_frag = 0x7f0f0004;
    public static final int bg_vert = 0x7f0f0005;
    public static final int dilate_frag = 0x7f0f0007;
    public static final int dilate_vert = 0x7f0f0008;
    public static final int erode_frag = 0x7f0f000a;
    public static final int erode_vert = 0x7f0f000b;
    public static final int pyrdown_frag = 0x7f0f000d;
    public static final int pyrdown_vert = 0x7f0f000e;

    private raw() {

    }
  }
}
