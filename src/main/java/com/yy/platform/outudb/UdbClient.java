/*
 * Defines the login client contract: each send method returns the channel's request id and reports
 * back through its callback, while the rest expose the channel, auth state, signatures and push
 * switch.
 */
package com.yy.platform.outudb;

import com.yy.platform.pbtars.TarsChannel;
import com.yy.platform.pbtars.udb.AuthInfo;

import java.util.ArrayList;

public interface UdbClient {
    TarsChannel getService();

    int sendSms(String phone, String countryCode, SmsCallback callback);

    int loginBySms(String phone, String code, SmsLoginCallback callback);

    int loginByCredit(String nonce, String sign, CreditCallback callback);

    void reportLoginInfo(String ty, String nickname, ArrayList<String> frinedList);

    AuthInfo getAuthInfo();

    String getSignature(long uid, String credit);

    void setEnabled(boolean enabled);

    /**
     * Receives kick notices decoded from push messages.
     */
    interface OnKickedListener {
        void onKicked(long banUid, String note, String reason, String extra);
    }
}
