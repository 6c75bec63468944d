/*
 * Pairs a RecyclerView row view with its ViewDataBinding, which BindingAdapter assigns right after
 * construction; reading binding before that throws.
 */
package tv.athena.widget.recyclerview.adapter

import android.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import android.view.View

class BindingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    lateinit var binding: ViewDataBinding
}
