/*
 * Drives the phone login UI with taps under Robolectric, on a 360 by 640 dp mdpi screen. A bare
 * AppCompatActivity hosts LoginFragment; after each tap settle() lets posted and delayed work run.
 * The test then checks views, or the child fragments the fragment adds and removes by tag. A
 * SharedPreferences entry written by the test lets Send code go on to the code screen without a
 * server answer.
 */
package com.obmevel.camera.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.camera.Finger;
import com.obmevel.login.R;
import com.yy.mobile.config.BasicConfig;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The phone login screens as a finger uses them: the word under each sign-in square, the area code picker (Close,
 * a row's code beside the letter bar), Send code, and Back from the SMS code screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneLoginScreenTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        BasicConfig.getInstance().setLogDir("logs");
        BasicConfig.getInstance().setRootDir("camera");
    }

    /**
     * Twenty rounds of 50 ms of looper time plus a short real sleep, about 1 s of simulated time
     * in all, so delayed posts and work handed back from other threads reach the main looper.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    private static void assertFingerSized(View view) {
        // 24 dp in pixels; at mdpi the density is 1, so min is 24 px.
        float min = 24 * view.getResources().getDisplayMetrics().density;
        assertTrue(view.getWidth() + "x" + view.getHeight(), view.getWidth() >= min && view.getHeight() >= min);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    public void aFingerPicksTheAreaSendsTheCodeAndGoesBack() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LoginFragment login = new LoginFragment();
        // commitNow attaches the fragment at once, so its views exist before settle runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, login).commitNow();
        settle();
        RecyclerView methods = host.findViewById(R.id.login_container);
        StringBuilder words = new StringBuilder();
        // Only the laid-out rows are read, in order, and each label is followed by a space, hence
        // the trailing space in the expected text.
        for (int i = 0; i < methods.getChildCount(); i++) {
            words.append(((TextView) methods.getChildAt(i).findViewById(R.id.tv_login_item)).getText()).append(' ');
        }
        assertEquals("Wechat QQ Instagram ", words.toString());

        TextView area = host.findViewById(R.id.tv_area);
        assertFingerSized(area);
        // This first pass only opens the picker and shuts it with Close; the null lookup below
        // shows the picker fragment is gone.
        Finger.tap(area);
        settle();
        Finger.tap(host.findViewById(R.id.close_layout));
        settle();
        assertNull(login.getChildFragmentManager().findFragmentByTag(LoginFragment.Companion.getSelectAreaTag()));

        Finger.tap(area);
        settle();
        RecyclerView list = host.findViewById(R.id.region_recycleview);
        TextView china = null;
        // Only rows laid out on the 640 dp screen are searched for the one whose code reads +86.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView code = list.getChildAt(i).findViewById(R.id.tv_code);
            if ("+86".contentEquals(code.getText())) {
                china = code;
            }
        }
        assertNotNull(china);
        Finger.tap(china);
        settle();
        // After the pick, the area field shows the chosen code followed by two spaces.
        assertEquals("+86  ", area.getText().toString());

        ((EditText) host.findViewById(R.id.et_phone_num)).setText("13800000000");
        // a code sent 10 s ago: the request resumes its wait and the SMS code screen opens, with no server
        app.getSharedPreferences("AuthDb", 0).edit()
                .putLong("yoyi_send_sms_008613800000000", System.currentTimeMillis() - 10_000).commit();
        View send = host.findViewById(R.id.btn_send_sms_code);
        assertFingerSized(send);
        Finger.tap(send);
        settle();
        // The SMS code screen is a child fragment, found by its tag.
        assertNotNull(login.getChildFragmentManager().findFragmentByTag(LoginFragment.Companion.getVerifyCodeTag()));

        // Back removes that child fragment, and the phone field is shown again.
        Finger.tap(host.findViewById(R.id.ll_back));
        settle();
        assertNull(login.getChildFragmentManager().findFragmentByTag(LoginFragment.Companion.getVerifyCodeTag()));
        assertTrue(host.findViewById(R.id.et_phone_num).isShown());
    }
}
