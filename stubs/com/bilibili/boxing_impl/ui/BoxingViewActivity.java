// Stand-in for Bilibili Boxing's boxing_impl.ui.BoxingViewActivity: the selection preview. It shows the picked
// images' paths (no image viewer) and returns the selection; going back returns it with type_back set.
package com.bilibili.boxing_impl.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;

public class BoxingViewActivity extends AppCompatActivity {
    public static final String EXTRA_TYPE_BACK = "com.bilibili.boxing_impl.ui.BoxingViewActivity.type_back";

    private ArrayList<BaseMedia> selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selected = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        TextView text = new TextView(this);
        StringBuilder sb = new StringBuilder();
        for (BaseMedia m : selected) {
            sb.append(m.getPath()).append('\n');
        }
        text.setText(sb);
        setContentView(text);
    }

    /** Confirms the selection. */
    public void finishWithSelection(boolean back) {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA, selected);
        intent.putExtra(EXTRA_TYPE_BACK, back);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finishWithSelection(true);
    }
}
