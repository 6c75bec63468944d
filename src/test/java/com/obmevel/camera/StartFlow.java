package com.obmevel.camera;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Steps of the launch flow as a user takes them, on Robolectric: start an activity from the intent the previous
 * one started, tap a view, answer a permission request; and what a screen shows (visible texts, a PNG).
 */
final class StartFlow {
    static final String[] CAMERA = {Manifest.permission.CAMERA};
    static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private StartFlow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher intent, as the home screen sends it. */
    static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher activity is named directly, so no intent resolution is needed.
        intent.setClassName(app(), InstallMultiDexActivity.class.getName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances Robolectric's main-looper clock and runs the tasks due within it; no real time
        // passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Creates, starts and resumes the activity the intent names. */
    @SuppressWarnings("unchecked")
    static Activity start(Intent intent) throws ClassNotFoundException {
        // Throws NullPointerException for an intent with no component, and ClassCastException if
        // the class is not an activity.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The next screen the activity started, or null; the system's permission dialogs are passed over. */
    static Intent next(Activity activity) {
        // Each call takes the started intent off the queue, so a second next() on the same
        // activity gives the one after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return intent;
    }

    static void tap(Activity activity, int id) {
        // A plain click, not a touch, so it reaches the view even when it is covered or of size 0.
        activity.findViewById(id).performClick();
        idle();
    }

    /** Answers the activity's last permission request, granted or refused, as the system dialog would. */
    static void answerPermissions(Activity activity, boolean grant) {
        // Throws NullPointerException when the activity asked for nothing.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (grant) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(app()).denyPermissions(request.requestedPermissions);
        }
        // The system clears its one-request-at-a-time flag when it delivers the answer; without this the
        // activity's next request would be answered at once with an empty (refused) result.
        org.robolectric.util.ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        // One result per requested permission, all the same.
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Called directly, because Robolectric delivers no answer by itself.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    /** On the permissions screen, each tile tapped and its request granted; the intent of the screen it then starts. */
    static Intent grantAll(Activity authorize) {
        for (int id : new int[] {R.id.view_camera, R.id.view_album, R.id.view_location}) {
            tap(authorize, id);
            answerPermissions(authorize, true);
        }
        // 600 ms for the screen to move on once the last grant is in.
        idleFor(600);
        return next(authorize);
    }

    /** The texts of the visible text views of the activity's window, top to bottom in tree order. */
    static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> out) {
        // False also when an ancestor is hidden, so a hidden subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Empty texts are left out.
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window into a bitmap (View.draw) and writes it as PNG. Robolectric's legacy graphics
     * (the only ones on this machine's CPU) record drawing without pixels, so each visible view is also painted
     * in: its background colour, or an outline.
     */
    static File writePng(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window not yet laid out is measured and laid out at 480 × 800 first.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        root.draw(new Canvas(bitmap));
        // Painted after draw, so the blocks lie over whatever draw left.
        paint(root, bitmap, 0, 0);
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    private static void paint(View view, Bitmap bitmap, int left, int top) {
        if (!view.isShown()) {
            return;
        }
        // Offsets add up from the root. Right and bottom are clamped here, left and top in fill
        // and outline.
        int x0 = left + view.getLeft();
        int y0 = top + view.getTop();
        int x1 = Math.min(bitmap.getWidth(), x0 + view.getWidth());
        int y1 = Math.min(bitmap.getHeight(), y0 + view.getHeight());
        Drawable bg = view.getBackground();
        if (bg instanceof ColorDrawable) {
            fill(bitmap, x0, y0, x1, y1, ((ColorDrawable) bg).getColor());
        } else if (view instanceof TextView) {
            // Text views are filled dark grey in place of the text the legacy graphics do not
            // draw.
            fill(bitmap, x0, y0, x1, y1, 0xFF3A3A3A);
        } else {
            // A green outline for a background that is not a plain colour, grey for no background.
            outline(bitmap, x0, y0, x1, y1, bg != null ? 0xFF66BB6A : 0xFF808080);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // A scrolled group moves its children by the scroll, as on screen.
                paint(group.getChildAt(i), bitmap, x0 - view.getScrollX(), y0 - view.getScrollY());
            }
        }
    }

    private static void fill(Bitmap b, int x0, int y0, int x1, int y1, int color) {
        for (int y = Math.max(0, y0); y < y1; y++) {
            for (int x = Math.max(0, x0); x < x1; x++) {
                b.setPixel(x, y, color);
            }
        }
    }

    private static void outline(Bitmap b, int x0, int y0, int x1, int y1, int color) {
        for (int x = Math.max(0, x0); x < x1; x++) {
            if (y0 >= 0 && y0 < b.getHeight()) b.setPixel(x, y0, color);
            // y1 is exclusive, so the bottom edge is row y1 - 1. For y0 = 10 and y1 = 20, the rows
            // are 10 and 19.
            if (y1 - 1 >= 0 && y1 - 1 < b.getHeight()) b.setPixel(x, y1 - 1, color);
        }
        for (int y = Math.max(0, y0); y < y1; y++) {
            if (x0 >= 0 && x0 < b.getWidth()) b.setPixel(x0, y, color);
            if (x1 - 1 >= 0 && x1 - 1 < b.getWidth()) b.setPixel(x1 - 1, y, color);
        }
    }
}
