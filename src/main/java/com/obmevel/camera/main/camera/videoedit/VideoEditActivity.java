/*
 * Declares an activity that takes all of its behaviour from BaseActivity unchanged.
 */
package com.obmevel.camera.main.camera.videoedit;

import com.obmevel.baseui.basecomponent.BaseActivity;

public class VideoEditActivity extends BaseActivity {
}
