/*
 * Builds a vertical radio group in code with a title and one button per EnvUriSetting value. It
 * checks the button of the environment in use and saves a newly checked choice through Env, which
 * stores it and notifies the environment listeners.
 */
package com.obmevel.camera.setting.env;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obmevel.baseapi.uriprovider.EnvUriSetting;
import com.obmevel.baseui.basecomponent.BaseActivity;

/**
 * Debug screen of the settings page: picks the server environment (one radio button per
 * {@link EnvUriSetting}) and saves the choice through {@link Env}.
 */
public class EnvSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RadioGroup group = new RadioGroup(this);
        group.setOrientation(RadioGroup.VERTICAL);
        TextView title = new TextView(this);
        title.setText("Environment");
        group.addView(title);
        EnvUriSetting current = Env.getInstance().getUriSetting();
        for (final EnvUriSetting setting : EnvUriSetting.values()) {
            RadioButton button = new RadioButton(this);
            // Ids are ordinal + 1, so every id is positive and maps back by subtracting one: the
            // third value, ordinal 2, gets id 3, and the listener reads values()[2].
            button.setId(setting.ordinal() + 1);
            button.setText(setting.name());
            group.addView(button);
            if (setting == current) {
                button.setChecked(true);
            }
        }
        // Attached after the current button is checked, so marking the environment already in use
        // does not save it again.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            if (checkedId > 0) {
                Env.getInstance().setUriSetting(EnvUriSetting.values()[checkedId - 1]);
            }
        });
        setContentView(group);
    }
}
