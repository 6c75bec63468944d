/*
 * Calls loginWith for each of the view model's three login methods and checks that each one ends
 * in state 5 with the not-supported tip.
 */
package com.obmevel.camera.login.viewmodel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obmevel.baseapi.service.share.wrapper.PlatformDef;
import com.obmevel.login.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job 28: the WeChat, QQ and Instagram buttons answer that the method is not supported. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThirdPartyLoginTest {

    @Test
    public void everyThirdPartyButtonAnswersNotSupported() {
        ThirdPartyLoginViewModel vm = new ThirdPartyLoginViewModel();
        assertEquals(3, vm.getLoginMethods().size());
        for (LoginMethod method : vm.getLoginMethods()) {
            // Clearing the result first makes each check read the answer to this method's call,
            // not the previous one.
            vm.getResults().setValue(null);
            vm.loginWith(method.getPlatform());
            assertEquals(5, vm.getResults().getValue().getState());
            assertEquals(R.string.login_not_support, vm.getResults().getValue().getTips());
        }
        // Beyond the count, the order of the list is checked only by its first entry.
        assertEquals(PlatformDef.Wechat, vm.getLoginMethods().get(0).getPlatform());
    }
}
