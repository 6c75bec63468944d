/*
 * Shows ShareDialog over a bare FragmentActivity with a ShareRequest set, clicks one platform's
 * share button and checks the intent that was started. Before the dialog is shown, the target
 * package is registered with Robolectric's package manager. The started intent must name that
 * package and carry the request's title and address.
 */
package com.obmevel.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obmevel.baseapi.service.share.wrapper.ShareRequest;
import com.obmevel.share.R;
import com.yy.mobile.config.BasicConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ShareDialogTest {

    @Test
    public void aPlatformButtonSharesTheRequestTheDialogWasGiven() {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.getInstance().setAppContext(app);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.applicationInfo = new ApplicationInfo();
        // Set to match packageName, so the package's two records agree.
        wechat.applicationInfo.packageName = wechat.packageName;
        shadowOf(app.getPackageManager()).installPackage(wechat);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShareRequest request = new ShareRequest();
        request.title = "My clip";
        request.url = "https://share.example/v/1";
        ShareDialog dialog = new ShareDialog();
        dialog.setShareRequest(request);
        dialog.show(activity.getSupportFragmentManager(), ShareDialog.TAG);
        // show commits the fragment asynchronously; idling the main looper creates the dialog, so
        // getDialog is not null on the next step.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.getDialog().findViewById(R.id.wechat_share).performClick();

        // Robolectric records started activities where the application's shadow can read them,
        // whichever context started them.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        // The title is expected as the subject extra and the address as the text extra.
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("My clip", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://share.example/v/1", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
