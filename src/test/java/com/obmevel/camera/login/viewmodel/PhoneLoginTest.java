/*
 * Tests PhoneLoginWithViewModel in paused looper mode, so main-thread work runs only when the test
 * idles the looper. setUp configures BasicConfig and clears the AuthDb preferences, where send
 * times are kept per area code and number, so no resend wait carries over between tests. waitFor
 * observes a result LiveData until a final state appears. With it the tests cover the full send
 * and login path, a missing area code, the phone length rules, the resend wait and the area code
 * list.
 */
package com.obmevel.camera.login.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obmevel.camera.login.oversea.OutLoginWrapper;
import com.obmevel.login.R;
import com.yy.mobile.config.BasicConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * Job 27: phone number and SMS code login through PhoneLoginWithViewModel and OutLoginWrapper over the UDB client,
 * then the rules it rests on (no area code, the phone length, the one-minute resend wait).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhoneLoginTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
        app.getSharedPreferences("AuthDb", 0).edit().clear().commit();
    }

    private static AreaCodeData area(String id, String code) {
        // The id is used again, lowercased, for the last two fields, so each test only has to give
        // an id and a code.
        return new AreaCodeData(id, code, id, id.toLowerCase(), id.toLowerCase());
    }

    /** The first finished answer (4 done, 5 failed) the live data gives; it is reset to 0 right after. */
    private static ActionResult waitFor(androidx.lifecycle.MutableLiveData<ActionResult> live) throws Exception {
        // A one-element array lets the lambda store the answer it sees.
        final ActionResult[] seen = new ActionResult[1];
        androidx.lifecycle.Observer<ActionResult> observer = r -> {
            // Earlier states such as 0 are skipped; only the first final result is kept, and later
            // ones are ignored.
            if (seen[0] == null && r != null && (r.getState() == 4 || r.getState() == 5)) {
                seen[0] = r;
            }
        };
        live.observeForever(observer);
        // At most 200 rounds, about 10 s of looper time; on timeout it returns null, which the
        // callers' assertNotNull catches.
        for (int i = 0; i < 200 && seen[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // Removed so values set after this point no longer reach this observer.
        live.removeObserver(observer);
        return seen[0];
    }

    /**
     * The UDB client's server is a stand-in without a connection (its task engine ends every request as "no
     * connection"): the request goes all the way through OutLoginWrapper and the client, and its failure reaches the
     * screen as the send error; the code check fails the same way and nobody is logged in.
     */
    @Test
    public void theSmsCodeRequestGoesThroughTheUdbClientAndItsAnswerReachesTheScreen() throws Exception {
        // The wrapper is initialised with the application before any request in this test.
        OutLoginWrapper.INSTANCE.init(app);
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        // The area code is set first; without one, sendSmsCode fails at once, as the next test
        // shows.
        vm.getSelectedAreaCode().setValue(area("CN", "86"));

        vm.sendSmsCode("13800000000");
        ActionResult sent = waitFor(vm.getSmsResult());
        assertNotNull(sent);
        assertEquals(5, sent.getState());
        assertEquals(R.string.sms_code_send_error, sent.getTips());
        // nothing was sent, so no resend wait starts
        assertEquals(0L, app.getSharedPreferences("AuthDb", 0).getLong("yoyi_send_sms_008613800000000", 0L));

        vm.login("123456");
        ActionResult login = waitFor(vm.getLoginResult());
        assertNotNull(login);
        assertEquals(5, login.getState());
        assertEquals(R.string.sms_code_error, login.getTips());
        assertFalse(OutLoginWrapper.INSTANCE.isLoggedIn());
    }

    @Test
    public void withoutAnAreaCodeNoCodeIsSent() {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.sendSmsCode("13800000000");
        // The failure is read without idling the looper, so it is set synchronously, and getPhone
        // staying empty shows the number was not kept.
        assertEquals(5, vm.getSmsResult().getValue().getState());
        assertEquals(R.string.sms_code_error, vm.getSmsResult().getValue().getTips());
        assertEquals("", vm.getPhone());
    }

    @Test
    public void chinesePhonesNeedElevenDigitsOthersFourToFifteen() {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.getSelectedAreaCode().setValue(area("CN", "86"));
        // With 86, only exactly 11 digits pass: 10 and 12 digits fail.
        assertTrue(vm.isPhoneValid("13800000000"));
        assertFalse(vm.isPhoneValid("1380000000"));
        assertFalse(vm.isPhoneValid("138000000000"));
        vm.getSelectedAreaCode().setValue(area("US", "1"));
        // Under code 1 the range is 4 to 15 digits: 1234 and a 15-digit string pass, while 3 and
        // 16 digits fail.
        assertTrue(vm.isPhoneValid("1234"));
        assertTrue(vm.isPhoneValid("123456789012345"));
        assertFalse(vm.isPhoneValid("123"));
        assertFalse(vm.isPhoneValid("1234567890123456"));
    }

    @Test
    public void aSecondRequestWithinAMinuteOnlyResumesTheCountdown() {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.getSelectedAreaCode().setValue(area("CN", "86"));
        app.getSharedPreferences("AuthDb", 0).edit()
                .putLong("yoyi_send_sms_008613800000000", System.currentTimeMillis() - 10_000).commit();

        // The countdown is set at once: 60 s minus the 10 s already passed gives 50, or 49 once
        // another second has gone by, which the range below allows.
        vm.sendSmsCode("13800000000");
        Integer left = vm.getCountdown().getValue();
        assertNotNull(left);
        assertTrue("countdown " + left, left >= 49 && left <= 50);
        // After 150 ms of looper time the answer is state 4 with the already-sent tip, not the
        // result of a new request.
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        assertEquals(4, vm.getSmsResult().getValue().getState());
        assertEquals(R.string.sms_code_had_send_success, vm.getSmsResult().getValue().getTips());
    }

    @Test
    public void areaCodesLoadFromTheBundledList() throws Exception {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        // The list arrives later, so the loop idles the looper in 20 ms steps until it is posted,
        // for at most 200 rounds.
        vm.loadAreaCodes();
        for (int i = 0; i < 200 && vm.getAreaCodeList().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(vm.getAreaCodeList().getValue());
        boolean hasChina = false;
        for (AreaCodeData d : vm.getAreaCodeList().getValue()) {
            // Only checks that code 86 appears somewhere in the loaded list.
            hasChina |= "86".equals(d.getCode());
        }
        assertTrue(hasChina);
    }
}
