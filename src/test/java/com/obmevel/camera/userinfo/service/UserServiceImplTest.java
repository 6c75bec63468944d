/*
 * Calls the private buildUserInfo by reflection with user id 42 and platform data that sets only
 * the gender, then checks the sex code it writes: "m" gives 1 and "f" gives 2.
 */
package com.obmevel.camera.userinfo.service;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.obmevel.baseapi.service.share.wrapper.PlatformData;
import com.obmevel.camera.userinfo.UserInfo;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The profile sent after a platform login (onLoginSuccess builds it with buildUserInfo). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserServiceImplTest {

    private static UserInfo profileOf(String gender) throws Exception {
        PlatformData data = new PlatformData();
        data.getDb().setGender(gender);
        // The lookup matches the exact name and parameter types. Renaming or changing
        // buildUserInfo makes getDeclaredMethod throw and the test fail; setAccessible is needed
        // because the method is private.
        Method build = UserServiceImpl.class.getDeclaredMethod("buildUserInfo", long.class, PlatformData.class);
        build.setAccessible(true);
        return (UserInfo) build.invoke(new UserServiceImpl(), 42L, data);
    }

    @Test
    public void aFemaleAccountIsNotRecordedAsMale() throws Exception {
        assertEquals(1, profileOf("m").sex);
        assertEquals(2, profileOf("f").sex);
    }
}
