// Stand-in for Bilibili Boxing's AbsBoxingActivity: hosts the picker fragment and hands its result to the app.
package com.bilibili.boxing;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.boxing.model.BoxingManager;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.getSerializableExtra(Boxing.EXTRA_CONFIG) instanceof BoxingConfig) {
            BoxingManager.getInstance().setBoxingConfig((BoxingConfig) intent.getSerializableExtra(Boxing.EXTRA_CONFIG));
        }
        ArrayList<BaseMedia> selected = intent == null ? null
                : intent.<BaseMedia>getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        AbsBoxingViewFragment view = onCreateBoxingView(selected != null ? selected : new ArrayList<BaseMedia>());
        view.setPickerConfig(getBoxingConfig());
    }

    public abstract AbsBoxingViewFragment onCreateBoxingView(ArrayList<BaseMedia> medias);

    public abstract void onBoxingFinish(Intent intent, List<BaseMedia> medias);

    public BoxingConfig getBoxingConfig() {
        return BoxingManager.getInstance().getBoxingConfig();
    }

    /** Called by the fragment when the user confirms: the result intent carries the selection. */
    void onFinish(List<BaseMedia> medias) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA,
                medias instanceof ArrayList ? (ArrayList<BaseMedia>) medias : new ArrayList<>(medias));
        onBoxingFinish(intent, medias);
    }
}
