package com.obmevel.camera.datatransfer;

import android.os.Bundle;
import android.widget.TextView;

import com.obmevel.baseui.basecomponent.BaseActivity;

/**
 * The settings page's data transfer screen. Its row is hidden in the settings page, so the screen
 * only shows that transfer is not available.
 */
public class DataTransferActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is built in code with no layout resource, and the text is a fixed string, not a
        // resource.
        TextView text = new TextView(this);
        text.setText("Data transfer is not available.");
        setContentView(text);
    }
}
