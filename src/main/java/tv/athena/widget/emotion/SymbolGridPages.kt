/*
 * Builds one grid page of tappable text symbols per [pageSize] symbols and pages through them with
 * a ViewPager. A tap replaces the current selection of the edit text set by setEditText with the
 * symbol's text. The EmotionViewCallback methods let the owning view set the edit text, store
 * indicator colours and move the pager.
 */
package tv.athena.widget.emotion

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * A set page of EmotionsView: its symbols in grids of [pageSize], paged sideways; tapping one inserts its text at
 * the cursor of the edit text given with setEditText.
 */
open class SymbolGridPages(context: Context, private val symbols: List<String>, private val pageSize: Int = 21) :
    LinearLayout(context), EmotionInputCallback.EmotionViewCallback {

    private val pager = ViewPager(context)
    private var editText: EditText? = null
    /**
     * Only stored here, for readers of the indicator colours.
     */
    var fillColor: Int = 0
        private set
    var pageColor: Int = 0
        private set

    init {
        orientation = VERTICAL
        // chunked needs a positive pageSize. For example, 25 symbols with the default 21 make one
        // page of 21 and one of 4.
        val grids = symbols.chunked(pageSize).map { page -> grid(page) }
        pager.adapter = EmotionPagerAdapter(grids)
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    private fun grid(page: List<String>): GridView {
        val grid = GridView(context)
        // With the default page size of 21, seven columns give three full rows per page.
        grid.numColumns = 7
        grid.adapter = object : BaseAdapter() {
            override fun getCount() = page.size
            override fun getItem(position: Int) = page[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled TextView keeps its centring, so only its text is set again.
                val tv = (convertView as? TextView) ?: TextView(context).apply { gravity = Gravity.CENTER }
                tv.text = page[position]
                return tv
            }
        }
        grid.setOnItemClickListener { _, _, position, _ -> insert(page[position]) }
        return grid
    }

    /** Puts the symbol's text in place of the selection of the edit text. */
    fun insert(symbol: String) {
        // A tap before setEditText is ignored.
        val ev = editText ?: return
        // With no cursor the selection ends are -1; clamping them to 0 makes the symbol go at the
        // start.
        val start = maxOf(ev.selectionStart, 0)
        val end = maxOf(ev.selectionEnd, 0)
        // The two ends are ordered so that a selection made backwards still replaces the right
        // range.
        ev.text.replace(minOf(start, end), maxOf(start, end), symbol)
    }

    override fun setEditText(ev: EditText) {
        editText = ev
    }

    override fun setIndicatorColor(fillColor: Int, pageColor: Int) {
        this.fillColor = fillColor
        this.pageColor = pageColor
    }

    override fun onLeavePage() {
        // Jumps to the last page; with no adapter the count is taken as 1, which gives page 0.
        pager.currentItem = (pager.adapter?.count ?: 1) - 1
    }

    override fun setCurrentItem(item: Int) {
        pager.currentItem = item
    }
}
