/*
 * Floating progress panel for publishing. The constructor inflates layout_publish_progress into
 * this RelativeLayout and sets its background. It looks up the progress bar and two text views,
 * and takes a WindowManager from the given context. The view lookups come after inflation so the
 * ids exist.
 */
package com.obmevel.camera.expose.ftw;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obmevel.baseui.widget.PublishCircleProgressBar;
import com.obmevel.camera.main.R;

public class PublishProgressWindow extends RelativeLayout {

    private final WindowManager windowManager;
    private final TextView hintsText;
    private final TextView valueText;
    private final PublishCircleProgressBar progressBar;

    public PublishProgressWindow(@NonNull Context context) {
        super(context);
        inflate(context, R.layout.layout_publish_progress, this);
        setBackgroundResource(R.drawable.publish_window_bg);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        progressBar = findViewById(R.id.publish_progress);
        valueText = findViewById(R.id.publish_value);
        hintsText = findViewById(R.id.publish_hints);
    }

    public void setHints(String hints) {
        // Posting moves the text update onto the view's UI thread, so setHints can be called from
        // any thread. If the view is not yet attached, the update waits until it is.
        post(() -> updateHints(hints));
    }

    private void updateHints(String hints) {
        hintsText.setText(hints);
    }
}
