/*
 * Shows the name of every filter FilterModel returns and reports a tap in two ways before closing.
 * The list is rebuilt from the model each time the view is created, and the entry type is read
 * from the arguments at the moment of the tap.
 */
package com.obmevel.camera.main.camera.capture.component.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obmevel.basesdk.RxBus;
import com.obmevel.camera.main.R;
import com.obmevel.camera.main.camera.edit.model.LocalEffectItem;
import com.obmevel.camera.main.camera.filter.FilterModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The full filter list, opened over a screen ("entry_key" tells which: 2 photo edit, 3 the
 * flutter pages). Picking a filter posts a FilterChangeEvent of that type, tells the listener set
 * with onFilterSelected, and closes the list.
 */
public class FilterFragment extends DialogFragment {

    public interface OnFilterSelectedListener {
        void onFilterSelected(LocalEffectItem item);
    }

    private static final String ENTRY_KEY = "entry_key";

    private OnFilterSelectedListener listener;
    private final List<LocalEffectItem> items = new ArrayList<>();

    public static FilterFragment newInstance(Bundle args) {
        FilterFragment fragment = new FilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only one listener is held; a later call replaces it, and null stops the direct callback.
     */
    public void onFilterSelected(OnFilterSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Without arguments, or without entry_key in them, the entry type is 0.
     */
    private int entry() {
        return getArguments() == null ? 0 : getArguments().getInt(ENTRY_KEY, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme, with the title bar removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_filter_list_capture, container, false);
        RecyclerView list = root.findViewById(R.id.filter_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Cleared first so that a recreated view does not list the items twice; a null list from
        // the model leaves it empty.
        items.clear();
        List<LocalEffectItem> all = FilterModel.getInstance().getAllItems();
        if (all != null) {
            items.addAll(all);
        }
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tv = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_filter_list_capture, parent, false);
                return new RecyclerView.ViewHolder(tv) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // An item without info shows an empty label.
                LocalEffectItem item = items.get(position);
                ((TextView) holder.itemView).setText(item.info != null ? item.info.name : "");
                holder.itemView.setOnClickListener(v -> select(item));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // The close button dismisses the list without posting an event or calling the listener.
        root.findViewById(R.id.filter_list_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }

    private void select(LocalEffectItem item) {
        // The event goes out first, then the direct listener is called, then the list closes;
        // dismissAllowingStateLoss closes it even after the host's state has been saved.
        RxBus.getDefault().post(new FilterChangeEvent(entry(), item));
        if (listener != null) {
            listener.onFilterSelected(item);
        }
        dismissAllowingStateLoss();
    }
}
