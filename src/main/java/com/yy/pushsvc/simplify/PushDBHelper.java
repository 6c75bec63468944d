package com.yy.pushsvc.simplify;

/**
 * Records the push SDK keeps about the app's account binding.
 */
public final class PushDBHelper {
    private PushDBHelper() {
    }

    /** One account binding as it was sent to the push server. */
    public static class PushAccountInfo {
        /**
         * A plain mutable record. TokenStore keeps the reference it is given and does not copy it.
         */
        public int mAppID;
        public String mAppver;
        /**
         * Read as a number by TokenStore.getBindAccount; a non-numeric account counts as 0.
         */
        public String mAccount;
        public byte[] mTicket;
        public boolean mMulti;
        public byte[] mSysToken;
        public byte[] mThirdToken;
    }
}
