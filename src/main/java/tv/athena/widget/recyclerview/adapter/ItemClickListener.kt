package tv.athena.widget.recyclerview.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Handles a click on one child view. The position is the holder's at the time of the click, and a
 * null handler in the entry or a row that is gone makes the click do nothing.
 */
internal class ItemClickListener<Model>(private val entry: Map.Entry<Int, ((View, Model, Int) -> Unit)?>,
                                        private val adapter: BindingAdapter<Model>,
                                        private val holder: BindingViewHolder,
                                        private val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val current = holder.bindingAdapterPosition
        if (current != RecyclerView.NO_POSITION) entry.value?.invoke(view, adapter.items[current], current)
    }
}
