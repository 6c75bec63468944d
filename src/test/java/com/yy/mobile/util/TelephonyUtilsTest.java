/*
 * Sets the SIM operator code on Robolectric's TelephonyManager. It checks that
 * TelephonyUtils.getOperator and NetworkUtils.getOperator both map the code to the same operator,
 * as the UNICOM enum value and OPERATOR_CUCC.
 */
package com.yy.mobile.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelephonyUtilsTest {

    @Test
    public void aSimOnUnicomsLaterNetworkCodeIsReportedAsUnicom() {
        Application app = RuntimeEnvironment.getApplication();
        // From here getSimOperator on the service returns this code for both utilities to read.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator("46009");
        assertEquals(TelephonyUtils.ChinaOperator.UNICOM, TelephonyUtils.getOperator(app));
        assertEquals(NetworkUtils.OPERATOR_CUCC, NetworkUtils.getOperator(app));
    }
}
