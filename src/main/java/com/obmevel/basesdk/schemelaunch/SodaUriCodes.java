package com.obmevel.basesdk.schemelaunch;

/** Codes of the scheme links matched by {@link SodaUriService}. */
public final class SodaUriCodes {
    /**
     * Values 101 to 105 do not overlap the YoyiUriCodes values 1 to 5.
     */
    public static final int WEB_FEATURES_URL = 101;
    public static final int PERSONAL_CENTER = 102;
    public static final int PERSONAL_CENTER_SUB = 103;
    public static final int CERTIFY = 104;
    public static final int PUSH_BIND_PHONE = 105;

    private SodaUriCodes() {
    }
}
