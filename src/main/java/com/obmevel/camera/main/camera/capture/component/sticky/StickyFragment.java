package com.obmevel.camera.main.camera.capture.component.sticky;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmevel.camera.main.R;

/**
 * The sticker tab of the magic panel. The build has no sticker catalogue for the camera (stickers
 * reach the shot through the expression games), so the tab shows its empty state.
 */
public class StickyFragment extends Fragment {

    /**
     * The arguments are stored as given; nothing in this fragment reads them.
     */
    public static StickyFragment newInstance(Bundle args) {
        StickyFragment fragment = new StickyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_sticky_capture, container, false);
    }
}
