/*
 * A ViewPager adapter over a fixed list of prebuilt page views, which are added and removed as
 * they are but never recreated.
 */
package tv.athena.widget.emotion

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * One page per emotion set view (emoji, yy) in EmotionsView.
 */
class EmotionsPagerAdapter(private val pages: List<View>) : PagerAdapter() {
    override fun getCount(): Int = pages.size

    /**
     * instantiateItem hands back the page view itself as the key object, so identity is the match.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // Removing the same view instance keeps it in the list, ready to be added again when the
        // page comes back.
        container.removeView(pages[position])
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(pages[position])
        return pages[position]
    }
}
