/*
 * Plain holder tying an effect item to its place in a paged grid (position, page, row, column) and
 * to a state, compared by value.
 */
package com.obmevel.camera.main.camera.edit.model;

import com.google.common.base.Objects;

public class EffectItemPosition {
    public int position;
    public int page;
    public LocalEffectItem item;
    public int row;
    public int column;
    public int state;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EffectItemPosition that = (EffectItemPosition) o;

        // Item is compared with Objects.equal, so two null items count as equal; hashCode uses the
        // same six fields.
        return position == that.position && page == that.page
                && row == that.row && column == that.column
                && state == that.state && Objects.equal(item, that.item);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(position, page, item, row, column, state);
    }
}
