/*
 * Serves a fixed list of grid views as ViewPager pages, and each page's key object is the view
 * itself. Pages are added to and removed from the container by position, so the container must be
 * a ViewPager.
 */
package tv.athena.widget.emotion

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

class EmotionPagerAdapter(private var pages: List<GridView>) : PagerAdapter() {

    override fun getCount(): Int {
        return pages.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Matches by identity, because instantiateItem returns the page view itself.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        (container as ViewPager).removeView(pages[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        (container as ViewPager).addView(pages[position])
        return pages[position]
    }
}
