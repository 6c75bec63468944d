// Stand-in for Flutter's v1 embedding facade.Flutter: creates the host FlutterView (no Dart runs).
package io.flutter.facade;

import android.app.Activity;

import androidx.lifecycle.Lifecycle;

import io.flutter.view.FlutterNativeView;
import io.flutter.view.FlutterView;

public final class Flutter {
    private Flutter() {
    }

    /**
     * The lifecycle is ignored, unlike Flutter's.
     */
    public static FlutterView createView(Activity activity, Lifecycle lifecycle, String initialRoute) {
        FlutterNativeView nativeView = new FlutterNativeView(activity);
        FlutterView view = new FlutterView(activity, nativeView);
        if (initialRoute != null) {
            view.setInitialRoute(initialRoute);
        }
        return view;
    }
}
