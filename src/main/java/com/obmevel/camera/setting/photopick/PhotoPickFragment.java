/*
 * The host passes its options as fragment arguments, and onCreate reads them: the count limit, the
 * size limit, the button text and any paths already chosen. onCreateView builds the grid and the
 * complete bar in code and starts a background load; onPhotosLoaded fills the grid from that load.
 * selectedPaths is the one record of the choice and of its order, and each PhotoInfo.selected flag
 * is recomputed from it whenever the list or the choice is replaced. The preview gets a copy of
 * the state and sends back a whole new choice, which replaces the old one before any finishing
 * step.
 */
package com.obmevel.camera.setting.photopick;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obmevel.basesdk.util.task.TaskRunner;
import com.obmevel.camera.main.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The multi-picker's page: a grid of all gallery pictures (newest first). A tap toggles a picture,
 * bounded by params_picture_amount and params_picture_max_size; a long press opens it in the
 * preview. "complete" (or finishing in the preview) returns result_params_selected_paths in pick
 * order.
 */
public class PhotoPickFragment extends Fragment implements PhotoLoadCallback {

    static final int REQUEST_PREVIEW = 1;

    private final List<PhotoInfo> photos = new ArrayList<>();
    private final ArrayList<String> selectedPaths = new ArrayList<>();
    private int pictureAmount = Integer.MAX_VALUE;
    private int pictureMaxSize = Integer.MAX_VALUE;
    private String completeText;
    private TextView completeView;
    private PhotoAdapter adapter;

    public static PhotoPickFragment newInstance(Bundle extras) {
        PhotoPickFragment fragment = new PhotoPickFragment();
        // The caller's extras are copied, so later changes to them do not reach the fragment; a
        // null gives an empty Bundle, so onCreate always finds arguments.
        fragment.setArguments(extras == null ? new Bundle() : new Bundle(extras));
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            int amount = args.getInt("params_picture_amount", 0);
            // Zero, a negative value or a missing key all mean no count limit, because toggle
            // compares the selection size against Integer.MAX_VALUE.
            pictureAmount = amount > 0 ? amount : Integer.MAX_VALUE;
            // A missing key leaves the size limit at Integer.MAX_VALUE, which in practice means no
            // file is too large.
            pictureMaxSize = args.getInt("params_picture_max_size", Integer.MAX_VALUE);
            completeText = args.getString("params_complete_button_text");
            ArrayList<String> selected = args.getStringArrayList("params_selected_paths");
            if (selected != null) {
                // Paths chosen earlier keep their order at the head of the list, and new picks are
                // added after them.
                selectedPaths.addAll(selected);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(4);
        adapter = new PhotoAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        // preview always returns true, which consumes the long press, so the same touch does not
        // also toggle the picture.
        grid.setOnItemLongClickListener((parent, view, position, id) -> preview(position));
        // A height of 0 with a weight of 1 makes the grid take all the height the complete bar
        // leaves over.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        completeView = new TextView(inflater.getContext());
        completeView.setGravity(Gravity.CENTER);
        completeView.setPadding(0, 24, 0, 24);
        completeView.setOnClickListener(v -> finishPick());
        root.addView(completeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // This sets the button's first text and its disabled state from the preselected paths
        // before any picture has loaded.
        updateComplete();
        // Only the application context is given to the background task, so the task does not keep
        // the activity alive; the fragment itself is the callback.
        final android.content.Context appContext = inflater.getContext().getApplicationContext();
        TaskRunner.getInstance().execute(() -> PhotoPickHelper.getInstance().loadAllPhotos(appContext, this));
        return root;
    }

    @Override
    public void onAlbumsLoaded(List<AlbumInfo> albums) {
    }

    @Override
    public void onPhotosLoaded(List<PhotoInfo> loaded) {
        photos.clear();
        photos.addAll(loaded);
        // Preselected paths are marked here once the photos arrive. Paths that match no loaded
        // photo stay in selectedPaths and are still returned.
        for (PhotoInfo photo : photos) {
            photo.selected = selectedPaths.contains(photo.image);
        }
        // The adapter is null only if the load finishes before the view exists.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Selects or unselects one picture; false when a limit refuses the selection. */
    boolean toggle(int position) {
        PhotoInfo photo = photos.get(position);
        if (photo.selected) {
            photo.selected = false;
            selectedPaths.remove(photo.image);
        } else {
            // The count is checked before the size. For example, with a limit of 3 and 3 already
            // chosen, a fourth tap shows a toast and returns false without reading the file.
            if (selectedPaths.size() >= pictureAmount) {
                showLimit(String.format(getString(R.string.str_photos_selected_limit), pictureAmount));
                return false;
            }
            // File.length() is 0 for a missing file, so an unreadable path passes this check. The
            // toast shows whole megabytes through integer division: 5242880 bytes shows 5, and 1.5
            // MB shows 1.
            if (photo.image != null && new File(photo.image).length() > pictureMaxSize) {
                showLimit(String.format(getString(R.string.str_photos_selected_size_limit),
                        pictureMaxSize / 1024 / 1024));
                return false;
            }
            photo.selected = true;
            // Adding to the end records pick order, and remove() above drops only that path, so
            // the order of the other picks is kept.
            selectedPaths.add(photo.image);
        }
        // The adapter is not null-checked here, because toggle is reached from the grid's
        // listener, which exists only after onCreateView.
        adapter.notifyDataSetChanged();
        updateComplete();
        return true;
    }

    /** Opens the preview at one picture; its checks come back in pick order (touch sort). */
    private boolean preview(int position) {
        // The preview gets a copy of the photos, the current selection and both limits, so it can
        // apply the same rules and return a complete choice.
        Intent intent = new Intent(getActivity(), PhotoPickPreviewActivity.class)
                .putParcelableArrayListExtra("params_preview_photos", new ArrayList<>(photos))
                .putExtra("params_preview_position", position)
                .putExtra("params_touch_sort", true)
                .putExtra("params_picture_amount", pictureAmount)
                .putExtra("params_picture_max_size", pictureMaxSize)
                .putStringArrayListExtra("params_selected_paths", selectedPaths);
        // The request is started from the activity, so the result first reaches the host activity;
        // onActivityResult below sees it only if the host passes it on.
        requireActivity().startActivityForResult(intent, REQUEST_PREVIEW);
        return true;
    }

    private void showLimit(String text) {
        // getContext() is null once the fragment is detached, and then the toast is skipped.
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    private void updateComplete() {
        if (completeView == null) {
            return;
        }
        // If the host gave no button text, the default string resource is used.
        String text = completeText != null ? completeText : getString(R.string.str_photos_selected_sure);
        // With the text "Send" and two picks, the button reads "Send(2)". With nothing picked it
        // shows the plain text and is disabled.
        completeView.setText(selectedPaths.isEmpty() ? text : text + "(" + selectedPaths.size() + ")");
        completeView.setEnabled(!selectedPaths.isEmpty());
    }

    private void finishPick() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        Intent data = new Intent();
        // The result carries a copy of the paths, in the order they were picked.
        data.putStringArrayListExtra("result_params_selected_paths", new ArrayList<>(selectedPaths));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * Both back routes end the activity with RESULT_CANCELED and no data, so the caller keeps its
     * earlier choice.
     */
    public void onBackClick() {
        onBackPressed();
    }

    public void onBackPressed() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Other requests, a cancelled preview or a result without data leave the selection
        // unchanged.
        if (requestCode != REQUEST_PREVIEW || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> choice = data.getStringArrayListExtra("params_preview_choice_photos");
        if (choice != null) {
            // The preview's list replaces the selection as a whole, including its order. The flags
            // are then recomputed from it, as in onPhotosLoaded.
            selectedPaths.clear();
            selectedPaths.addAll(choice);
            for (PhotoInfo photo : photos) {
                photo.selected = selectedPaths.contains(photo.image);
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            updateComplete();
        }
        // Finishing runs after the choice has been applied, so the result includes any changes
        // made in the preview.
        if (data.getBooleanExtra("result_preview_finish_pick", false)) {
            finishPick();
        }
    }

    /**
     * The cells are built in code and reused: a recycled cell already holds its ImageView as child
     * 0.
     */
    private class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(parent.getContext());
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell has a fixed height of 240 px, and the image fills it with a centre
                // crop.
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
            }
            PhotoInfo photo = photos.get(position);
            ImageView image = (ImageView) cell.getChildAt(0);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 8 decodes at one eighth of the width and height. A 4000×3000 photo
            // becomes 500×375, which is 1/64 of the pixels.
            options.inSampleSize = 8;
            // A null path, or a file that will not decode, sets a null bitmap. This clears any
            // image left in a recycled cell.
            Bitmap bitmap = photo.image == null ? null : BitmapFactory.decodeFile(photo.image, options);
            image.setImageBitmap(bitmap);
            // Selected cells get a coloured background, and the 4 px padding lets it show as a
            // frame around the image.
            cell.setBackgroundColor(photo.selected ? Color.parseColor("#FFC107") : Color.TRANSPARENT);
            cell.setPadding(4, 4, 4, 4);
            return cell;
        }
    }
}
