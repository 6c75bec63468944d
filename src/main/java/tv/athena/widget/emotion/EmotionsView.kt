/*
 * A vertical panel that pages between an emoji view and a yy emotion view, chosen by a bit-set
 * attribute, with a row of icon tabs when both are present. Attributes are read before the pages
 * are built, because the set decides which pages exist and whether icon backgrounds are loaded.
 * Pages receive the EditText and the indicator colors through EmotionViewCallback, so every page
 * view must implement it. Swipes and icon taps share currentPage and iconSelected to decide
 * whether the newly selected page is reset.
 */
package tv.athena.widget.emotion

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.viewpager.widget.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.EditText
import android.widget.LinearLayout
import tv.athena.widget.R
import tv.athena.widget.emotion.EmotionInputCallback.EmotionViewCallback
import tv.athena.widget.emotion.emoji.EmojiEmotionsView
import tv.athena.widget.emotion.yyemotion.YyEmotionsView

class EmotionsView : LinearLayout {

  //表情视图
  private lateinit var emotionsPager: ViewPager
  //表情页选择
  private lateinit var iconLayout: LinearLayout
  //回调输入框
  private var editText: EditText? = null
  private lateinit var pagerAdapter: EmotionsPagerAdapter

  /**
   * Set by an icon tap before the page changes, so onPageSelected skips the page reset; it is
   * cleared after each selection.
   */
  private var iconSelected: Boolean = false

  /**
   * Bit set of pages to show, 1 for emoji and 2 for yy; the default is 3, which shows both.
   */
  private var emotionSet: Int = 0

  private var iconBackground: Drawable? = null
  private var iconLayoutBackground: Drawable? = null

  private val views = mutableListOf<View>()
  private val iconViews = mutableListOf<View>()

  //当前页码
  private var currentPage = -1


  //表情视图标识
  private val emojiFlag = 0x01
  /**
   * Equals 2, so OR-ing it with emojiFlag gives 3.
   */
  private val yyEmotionFlag = 0x01 shl 1

  //颜色
  private var indicatorFillColor: Int = -1
  /**
   * The -1 values hold only until readAttributes stores the attribute or the default resource
   * color.
   */
  private var indicatorPageColor: Int = -1

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  /**
   * readAttributes must run before initView, because emotionSet decides which pages initView
   * creates.
   */
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    readAttributes(attrs)
    initView()
  }

  //读取属性
  private fun readAttributes(attrs: AttributeSet?) {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmotionsView)
    emotionSet = typedArray.getInt(R.styleable.EmotionsView_emotion_set, emojiFlag or yyEmotionFlag)
    indicatorFillColor = typedArray.getColor(R.styleable.EmotionsView_indicatorFillColor, resources.getColor(R.color.emotion_defaultFillColor))
    indicatorPageColor = typedArray.getColor(R.styleable.EmotionsView_indicatorPageColor, resources.getColor(R.color.emotion_defaultPageColor))
    // Icon backgrounds are read only when the value is exactly 3.
    if (emotionSet == (emojiFlag or yyEmotionFlag)) {
      iconBackground = typedArray.getDrawable(R.styleable.EmotionsView_iconBackground)
      iconLayoutBackground = typedArray.getDrawable(R.styleable.EmotionsView_iconLayoutBackground)
    }
    typedArray.recycle()
  }

  //设置输入框
  fun setEditText(ev: EditText) {
    this.editText = ev
    // Pages are created in the constructor, so every page exists here and receives the field.
    for (view in views) {
      (view as EmotionViewCallback).setEditText(ev)
    }
  }

  //设置颜色
  private fun applyIndicatorColors() {
    for (view in views) {
      (view as EmotionViewCallback).setIndicatorColor(indicatorFillColor, indicatorPageColor)
    }
  }

  //初始化视图
  private fun initView() {
    LayoutInflater.from(context).inflate(R.layout.layout_emotions, this, true)
    orientation = LinearLayout.VERTICAL
    emotionsPager = findViewById<View>(R.id.emotions_pager) as ViewPager
    // For example, emotionSet 2 adds only the yy page, so there is one page and no icon row.
    if ((emotionSet and emojiFlag) > 0) {
      views.add(EmojiEmotionsView(context))
    }
    if ((emotionSet and yyEmotionFlag) > 0) {
      views.add(YyEmotionsView(context))
    }
    pagerAdapter = EmotionsPagerAdapter(views)
    emotionsPager.adapter = pagerAdapter
    // The listener is added after this call, so currentPage stays -1 and the first selection skips
    // the reset branch.
    emotionsPager.currentItem = 0
    emotionsPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

      override fun onPageScrollStateChanged(state: Int) {}

      override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

      override fun onPageSelected(position: Int) {

        for (v in iconViews) {
          v.isSelected = false
        }
        // Tracing a swipe: from page 0 to 1, page 1 is reset to its first item; from 1 back to 0,
        // page 0 gets onLeavePage.
        if (currentPage >= 0 && (!iconSelected)) {
          val ec = views[position] as EmotionViewCallback
          if (currentPage > position) {
            // moved back to an earlier page
            ec.onLeavePage()
          } else if (currentPage < position) {
            // moved forward to a later page
            ec.setCurrentItem(0)
          }
        }
        currentPage = position
        iconSelected = false
        iconViews[position].isSelected = true
        views[position].requestFocus()
      }
    })
    applyIndicatorColors()
    initIconLayout()
  }

  private fun initIconLayout() {
    // The icon row appears only when more than one page exists.
    if (views.size > 1) {
      iconLayout = (findViewById<View>(R.id.emotion_groups) as ViewStub).inflate() as LinearLayout
      if (iconLayoutBackground != null)
        iconLayout.setBackgroundDrawable(iconLayoutBackground)

      // The non-null assertions throw if the inflated row lacks either icon id.
      iconViews.add(findViewById<View>(R.id.emoji_icon)!!)
      iconViews.add(findViewById<View>(R.id.yyemotion_icon)!!)

      // The first icon is preselected to match page 0, because no selection callback fires for the
      // initial page.
      iconViews[0].isSelected = true

      val listener = object : OnClickListener {
        override fun onClick(view: View) {
          when (view.id) {
            R.id.emoji_icon -> {
              // The flag is set before changing the page, so the page listener sees it as an icon
              // tap rather than a swipe.
              iconSelected = true
              emotionsPager.currentItem = 0
            }
            R.id.yyemotion_icon -> {
              iconSelected = true
              emotionsPager.currentItem = 1
            }
          }
        }
      }
      for (v in iconViews) {
        v.setOnClickListener(listener)
        if (iconBackground != null)
          v.setBackgroundDrawable(iconBackground)
      }
    }
  }

}
