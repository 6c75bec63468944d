/*
 * Holds two callback types that pick a binding variable id and a view type from an item and its
 * position.
 */
package tv.athena.widget.recyclerview;

public class ItemBindingHelper {
    @FunctionalInterface
    public interface PositionResolver<T> {
        Integer resolvePosition(T item, Integer position);
    }

    @FunctionalInterface
    public interface ViewTypeResolver<T> {
        Integer resolveType(T item, Integer position);
    }

}
