/*
 * Wraps a list of local effect categories; the constructor stores the given list as is, without
 * copying.
 */
package com.obmevel.camera.main.camera.filter;

import com.obmevel.camera.main.camera.edit.model.LocalEffectCategory;

import java.util.List;

public class FilterCategoryList {
    public List<LocalEffectCategory> categories;

    public FilterCategoryList(List<LocalEffectCategory> itemLists) {
        this.categories = itemLists;
    }
}
