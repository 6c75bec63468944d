/*
 * BindingAdapter that picks a view type and a binding variable id for each item. It uses a
 * resolver when one is set and falls back to a fixed default otherwise.
 */
package tv.athena.widget.recyclerview;

import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.view.View;

import org.jetbrains.annotations.NotNull;

import tv.athena.widget.recyclerview.adapter.BindingAdapter;

final class ListItemBinder extends BindingAdapter {
    /**
     * Used here only to find an item's position for positionResolver.
     */
    ObservableArrayList items;

    /**
     * 默认的绑定变量 id
     */
    int defaultPosition;

    /**
     * 根据条目及其下标解析绑定变量 id
     */
    ItemBindingHelper.PositionResolver positionResolver;

    /**
     * 初始的布局类型
     */
    int defaultViewType;

    /**
     * 布局类型(viewType)解析器
     */
    ItemBindingHelper.ViewTypeResolver viewTypeResolver;

    @Override
    public int getViewType(Object item, int position) {
        if (viewTypeResolver != null) {
            return viewTypeResolver.resolveType(item, position);
        } else {
            return defaultViewType;
        }
    }

    @Override
    public void bindItem(@NotNull View view, @NotNull ViewDataBinding binding, Object item) {
        if (positionResolver != null) {
            // indexOf compares with equals, so for duplicate items the first match's index is
            // passed, and an item that is not in the list gets -1.
            binding.setVariable(positionResolver.resolvePosition(item,items.indexOf(item)), item);
        } else {
            binding.setVariable(defaultPosition, item);
        }
        // Applies the new variable now rather than on the next frame, so the view shows this item
        // as soon as it is bound.
        binding.executePendingBindings();
    }

}
