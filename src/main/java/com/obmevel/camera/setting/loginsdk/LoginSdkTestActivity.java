/*
 * Builds a vertical layout in code with a state line and Login and Logout buttons; the state line
 * is refreshed on every resume and right after logout.
 */
package com.obmevel.camera.setting.loginsdk;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obmevel.basesdk.login.LoginUtils;
import com.obmevel.baseui.basecomponent.BaseActivity;

/**
 * Debug screen of the settings page for the login SDK: shows the login state (uid, token) and
 * offers login and logout.
 */
public class LoginSdkTestActivity extends BaseActivity {

    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        stateView = new TextView(this);
        root.addView(stateView);
        Button login = new Button(this);
        login.setText("Login");
        // Opens the SDK's login screen; its outcome shows when this activity resumes, since
        // onResume calls showState.
        login.setOnClickListener(v -> LoginUtils.startLoginActivity(this));
        root.addView(login);
        Button logout = new Button(this);
        logout.setText("Logout");
        logout.setOnClickListener(v -> {
            // Logout refreshes at once because no resume follows it.
            LoginUtils.logout();
            showState();
        });
        root.addView(logout);
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showState();
    }

    /**
     * Reads uid and token only when logged in; otherwise shows the not-logged-in text.
     */
    private void showState() {
        if (LoginUtils.isLoggedIn()) {
            stateView.setText("uid: " + LoginUtils.getUid() + "\ntoken: " + LoginUtils.getUserToken());
        } else {
            stateView.setText("not logged in");
        }
    }
}
