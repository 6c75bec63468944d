package tv.athena.widget.recyclerview.adapter

import android.view.View

/**
 * Handles a click on one child view. The position is fixed when the view is bound, and a null
 * handler in the entry makes the click do nothing.
 */
internal class ItemClickListener<Model>(private val entry: Map.Entry<Int, ((View, Model, Int) -> Unit)?>,
                                        private val adapter: BindingAdapter<Model>,
                                        private val holder: BindingViewHolder,
                                        private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        entry.value?.invoke(view, adapter.items[position], position)
    }
}
