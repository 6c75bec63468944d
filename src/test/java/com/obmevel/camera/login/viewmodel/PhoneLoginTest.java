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
        return new AreaCodeData(id, code, id, id.toLowerCase(), id.toLowerCase());
    }

    private static ActionResult waitFor(androidx.lifecycle.MutableLiveData<ActionResult> live) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            ActionResult r = live.getValue();
            if (r != null && (r.getState() == 4 || r.getState() == 5)) {
                return r;
            }
            Thread.sleep(10);
        }
        return live.getValue();
    }

    @Test
    public void smsCodeIsSentAndTheCodeLogsTheUserIn() throws Exception {
        OutLoginWrapper.INSTANCE.init(app);
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.getSelectedAreaCode().setValue(area("CN", "86"));

        vm.sendSmsCode("13800000000");
        ActionResult sent = waitFor(vm.getSmsResult());
        assertNotNull(sent);
        assertEquals(4, sent.getState());
        assertEquals(R.string.sms_code_send_success, sent.getTips());
        assertEquals("13800000000", vm.getPhone());
        assertEquals(Integer.valueOf(60), vm.getCountdown().getValue());

        vm.login("123456");
        ActionResult login = waitFor(vm.getLoginResult());
        assertNotNull(login);
        assertEquals(4, login.getState());
        assertEquals(R.string.login_success, login.getTips());
        assertTrue(OutLoginWrapper.INSTANCE.isLoggedIn());
    }

    @Test
    public void withoutAnAreaCodeNoCodeIsSent() {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.sendSmsCode("13800000000");
        assertEquals(5, vm.getSmsResult().getValue().getState());
        assertEquals(R.string.sms_code_error, vm.getSmsResult().getValue().getTips());
        assertEquals("", vm.getPhone());
    }

    @Test
    public void chinesePhonesNeedElevenDigitsOthersFourToFifteen() {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.getSelectedAreaCode().setValue(area("CN", "86"));
        assertTrue(vm.isPhoneValid("13800000000"));
        assertFalse(vm.isPhoneValid("1380000000"));
        assertFalse(vm.isPhoneValid("138000000000"));
        vm.getSelectedAreaCode().setValue(area("US", "1"));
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

        vm.sendSmsCode("13800000000");
        Integer left = vm.getCountdown().getValue();
        assertNotNull(left);
        assertTrue("countdown " + left, left >= 49 && left <= 50);
        shadowOf(Looper.getMainLooper()).idleFor(150, TimeUnit.MILLISECONDS);
        assertEquals(4, vm.getSmsResult().getValue().getState());
        assertEquals(R.string.sms_code_had_send_success, vm.getSmsResult().getValue().getTips());
    }

    @Test
    public void areaCodesLoadFromTheBundledList() throws Exception {
        PhoneLoginWithViewModel vm = new PhoneLoginWithViewModel();
        vm.loadAreaCodes();
        for (int i = 0; i < 200 && vm.getAreaCodeList().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertNotNull(vm.getAreaCodeList().getValue());
        boolean hasChina = false;
        for (AreaCodeData d : vm.getAreaCodeList().getValue()) {
            hasChina |= "86".equals(d.getCode());
        }
        assertTrue(hasChina);
    }
}
