package tv.athena.widget.recyclerview.adapter

import android.databinding.DataBindingUtil
import android.databinding.ObservableArrayList
import android.databinding.ObservableList
import android.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A common binding adapter for elegantly binding data models to views. Should be subclassed for each collection you use.
 * @param Model The type of the data items.
 */
abstract class BindingAdapter<Model> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /** A binder for a data model */
    fun interface ItemBinder<T> {
        fun onBind(view: View, binding: ViewDataBinding, item: T)
    }

    /**
     * viewType is used directly as the layout resource id, so getViewType must return a layout id.
     * The binding is stored on the holder before returning so bindViewHolder can read it.
     */
    open fun createBindingViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false)
        val holder = BindingViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    private var itemBinder: ItemBinder<Model>? = null
    private var clickListener: ((Model, Int) -> Unit)? = null
    private var longClickListener: ((Model, Int) -> Boolean)? = null

    private var viewClickListeners: Map<Int, ((View, Model, Int) -> Unit)?>? = null

    /**
     * Listeners are reattached on every bind because a recycled holder may now show a different
     * position.
     */
    open fun bindViewHolder(holder: BindingViewHolder, position: Int) {
        // Use the item binder if one is set, otherwise the subclass binding
        itemBinder?.onBind(holder.itemView, holder.binding, items[position])
                 ?: bindItem(holder.itemView, holder.binding, items[position])


        bindClickListener(holder, position)

        bindLongClickListener(holder, position)

        bindViewClicks(holder, position)
    }

    private fun bindViewClicks(holder: BindingViewHolder, position: Int) {
        viewClickListeners?.let { map ->
            map.forEach { entry ->
                val view = holder.itemView.findViewById<View?>(entry.key)
                // Ids that are not in this item's layout are skipped without error.
                view?.setOnClickListener(ItemClickListener(entry, this, holder, position))
            }
        }
    }

    private fun bindLongClickListener(holder: BindingViewHolder, position: Int) {
        longClickListener?.let {
            holder.itemView.setOnLongClickListener {
                // The holder's current position, as rows above may have come or gone since the
                // bind. Returns false when no listener is set or the row is gone, leaving the long
                // click unconsumed.
                val current = holder.bindingAdapterPosition
                if (current == RecyclerView.NO_POSITION) false
                else longClickListener?.invoke(items[current], current) ?: false
            }
        }
    }

    private fun bindClickListener(holder: BindingViewHolder, position: Int) {
        clickListener?.let {
            holder.itemView.setOnClickListener {
                val current = holder.bindingAdapterPosition
                if (current != RecyclerView.NO_POSITION) clickListener?.invoke(items[current], current)
            }
        }
    }

    /**
     * Bind the view for a data item.
     *
     * @param view     The view to bind the data item to
     * @param binding An instance of the view's generated ViewDataBinding class, which allows easy access to the binding object.
     * @param model    The data item as a POJO
     */
    abstract fun bindItem(view: View, binding: ViewDataBinding, model: Model)

    /**
     * You need to implement this and return the correct view type (equivalent to the layout ID) per item.
     * Like in case of a view holder having several view types
     *
     * @param model The data item to get the type layout for
     *
     * @return the layout id to be inflated for a data item
     */
    abstract fun getViewType(model: Model, position: Int): Int

    /**
     * The value returned here arrives as viewType in onCreateViewHolder and is inflated as a
     * layout.
     */
    override fun getItemViewType(position: Int) = getViewType(items[position], position)

    override fun getItemCount() = items.size


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = createBindingViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a BindingViewHolder.
        bindViewHolder(holder as BindingViewHolder, position)
    }

    // Keeps items in sync with the observed list and forwards each change to the adapter
    private val listChangedCallback = object : ObservableList.OnListChangedCallback<ObservableArrayList<Model>>() {
        override fun onChanged(sender: ObservableArrayList<Model>) {
            items = sender
            notifyDataSetChanged()
        }

        // Each range callback points items at the list that changed, then sends the matching range
        // notification to the RecyclerView.
        override fun onItemRangeInserted(sender: ObservableArrayList<Model>, start: Int, count: Int) {
            items = sender
            notifyItemRangeInserted(start, count)
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<Model>, start: Int, count: Int) {
            items = sender
            notifyItemRangeChanged(start, count)
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<Model>, fromPosition: Int, toPosition: Int, count: Int) {
            items = sender
            // Only the first moved item's positions are reported; count is not passed on.
            notifyItemMoved(fromPosition, toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<Model>, start: Int, count: Int) {
            items = sender
            notifyItemRangeRemoved(start, count)
        }

    }

    /**
     * Item changes reach the RecyclerView only through the callback registered on this list. A new
     * list takes the callback over from the old one while attached, and the view is refreshed.
     */
    var items = ObservableArrayList<Model>()
        set(value) {
            if (value === field) return
            field.removeOnListChangedCallback(listChangedCallback)
            field = value
            if (hasObservers()) value.addOnListChangedCallback(listChangedCallback)
            notifyDataSetChanged()
        }

    /**
     * The callback is registered on attach and removed on detach, so a detached adapter stops
     * receiving list changes.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        items.addOnListChangedCallback(listChangedCallback)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        items.removeOnListChangedCallback(listChangedCallback)
    }
}
