/*
 * Builds an emoticon picker panel: a ViewPager whose pages come from one or more
 * EmoticonsPageAdapter instances, flattened into one page sequence, with a row of dot indicators
 * for paging. init wires up the pager and a page-change listener, and updateCursorLayout redraws
 * the dots each time the selected page changes. A tapped emoticon reaches
 * NewEmoticonsInsertListener. That listener either sends a delete key press to the target EditText
 * or splices the emoticon text over the current selection. An optional limit listener can veto the
 * insertion.
 */
package com.yy.mobile.ui.widget.emoticons;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yy.mobile.framework.R;
import com.yy.mobile.richtext.EmoticonFilter;
import com.yy.mobile.ui.widget.FixedTouchViewPager;
import com.yy.mobile.ui.widget.emoticons.adapter.EmoticonsGridAdapter;
import com.yy.mobile.ui.widget.emoticons.adapter.EmoticonsPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewEmoticonsView {

	/**
	 * Optional veto hook. When it is set and returns true for the would-be full text, the
	 * insertion is dropped and the EditText is left unchanged.
	 */
	private IEmoticonLimitedListener mLimitedListener;

	public void setLimitedListener(IEmoticonLimitedListener listener) {
		mLimitedListener = listener;
	}


	public interface IEmoticonLimitedListener {
		public boolean onEmoticonLimited(String content);
	}


	protected List<ImageView> cursorImageView = new ArrayList<ImageView>();
	protected LinearLayout cursorLayout;
	protected ScrollEmoticonsPageAdapter mScrollEmoticonsPageAdapter;
	private FixedTouchViewPager yyEmoticonsPager;

	private int mCurrentPage = 0;

	private NewEmoticonsInsertListener mInsertListener = null;

	/**
	 * Parallel lists filled by initIndex. For flat pager position p, mAdapterIndex holds which
	 * adapter owns it and mAdapterItemIndex holds its page inside that adapter. For example,
	 * adapters with 3 and 2 pages give [0,0,0,1,1] and [0,1,2,0,1].
	 */
	private List<Integer> mAdapterIndex = new ArrayList<Integer>();
	private List<Integer> mAdapterItemIndex = new ArrayList<Integer>();

	/**
	 * Retargets emoticon insertion to another EditText. Returns false when no insert listener has
	 * been created yet.
	 */
	public boolean changeEditText(EditText edit) {
		if( mInsertListener != null ){
			mInsertListener.changeEditText(edit);
			return true;
		}else{
			return false;
		}
	}

	private View rootView;
	private Context mContext;

	public NewEmoticonsView(final Activity context, EditText edit) {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.emoticons_layout, null);
		mContext = context;
		init(edit);
	}

	/**
	 * The supplied view must contain cursor_layout and emoticons_pager, because init looks both up
	 * by id and casts them.
	 */
	public NewEmoticonsView(Context context, View rootView, EditText edit) {
		this.rootView = rootView;
		mContext = context;
		init(edit);
	}

	public View getRootView() {
		return rootView;
	}

	public void setVisibility(int visibility) {
		rootView.setVisibility(visibility);
	}

	public int getVisibility() {
		return rootView.getVisibility();
	}

	public void setCursorVisibility(int visibility) {
		cursorLayout.setVisibility(visibility);
	}

	/**
	 * The pager adapter is built before the final updateCursorLayout call, because the dot count
	 * reads from the index lists that the adapter's constructor fills.
	 */
	private void init(EditText edit) {
		cursorLayout = (LinearLayout) rootView.findViewById(R.id.cursor_layout);
		yyEmoticonsPager = (FixedTouchViewPager) rootView
				.findViewById(R.id.emoticons_pager);
		EmoticonsPageAdapter yyEmoticonsPageAdapter = new EmoticonsPageAdapter<EmoticonFilter.SmileItem>(
				mContext,
				EmoticonFilter.getNSmileList(mContext),
				getEmoticonsInsertListener(edit), 21, 7);

		// Only one source adapter is registered here, so flat pager positions equal that adapter's
		// page numbers.
		List<EmoticonsPageAdapter> adapterList = new ArrayList<EmoticonsPageAdapter>();
		adapterList.add(yyEmoticonsPageAdapter);
		
		mScrollEmoticonsPageAdapter = new ScrollEmoticonsPageAdapter(
				mContext, adapterList);
		
		yyEmoticonsPager.setAdapter(mScrollEmoticonsPageAdapter);
		yyEmoticonsPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				mCurrentPage = index;
				updateCursorLayout();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

		});
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			yyEmoticonsPager
					.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}

		updateCursorLayout();
	}

	/**
	 * Rebuilds every dot from scratch. It makes one dot per page of the adapter that owns
	 * mCurrentPage and highlights the dot at that page's position inside its adapter. With 3 pages
	 * on position 1, the dots read unselected, selected, unselected.
	 */
	private void updateCursorLayout() {
		int pageNum = mScrollEmoticonsPageAdapter.mAdapterList.get(
				mScrollEmoticonsPageAdapter.getAdapterIndex(mCurrentPage))
				.getCount();
		int index = mScrollEmoticonsPageAdapter
				.getAdapterItemIndex(mCurrentPage);
		cursorLayout.removeAllViews();
		cursorImageView.clear();
		ImageView imgView = null;
		LinearLayout.LayoutParams params = null;
		for (int i = 0; i < pageNum; i++) {
			imgView = new ImageView(mContext);
			if (i == index) {
				imgView.setImageResource(R.drawable.dot_xuanzhong);
			} else {
				imgView.setImageResource(R.drawable.dot_weixuanzhong);
			}
			params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			params.leftMargin = 10;
			params.rightMargin = 10;
			params.gravity = Gravity.TOP;
			cursorLayout.addView(imgView, params);
			cursorImageView.add(imgView);
		}
		cursorLayout.setBackgroundColor(Color.WHITE);
	}

	/**
	 * 获取表情insert监听器
	 * 
	 * @param edit
	 */
	protected EmoticonsGridAdapter.IEmoticonsInsertListener<EmoticonFilter.SmileItem> getEmoticonsInsertListener(
			EditText edit) {
		// Created once. Later calls return the same instance even when a different EditText is
		// passed, so changeEditText is how the target is switched.
		if (mInsertListener == null) {
			mInsertListener = new NewEmoticonsInsertListener(edit);
		}
		return mInsertListener;
	}

	private class NewEmoticonsInsertListener implements
			EmoticonsGridAdapter.IEmoticonsInsertListener<EmoticonFilter.SmileItem> {

		private EditText edit;

		public NewEmoticonsInsertListener(EditText edit) {
			this.edit = edit;
		}

		public void changeEditText(EditText edit) {
			this.edit = edit;
		}

		@Override
		public void onInsertSmiley(EmoticonFilter.SmileItem item) {
			if (edit == null) {
				return;
			}

			// This item text stands for deletion. A synthetic KEYCODE_DEL down event lets the
			// EditText handle it through its own key handling.
			if (item.getText().equals("/{del")) {
				KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_DEL);
				edit.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
			} else {
				StringBuffer inputString = new StringBuffer(edit.getText());
				// The selection ends can come in either order, so min and max are used. With text
				// "abc" and selection 3..1, "bc" is replaced by the emoticon text and the cursor
				// moves to 1 plus its length.
				int pos = Math.min(edit.getSelectionStart(), edit.getSelectionEnd());
				inputString.replace(pos, Math.max(edit.getSelectionStart(), edit.getSelectionEnd()),
						item.getText());// 表情替换掉要删除的不定文本
				// The text is only written back when there is no limit listener, or when the
				// listener accepts the new full string.
				if( mLimitedListener == null || !mLimitedListener.onEmoticonLimited(inputString.toString()) ){
					edit.setText(inputString);
					edit.setSelection(pos + item.getText().length());
				}

			}
		}

	}

	public class ScrollEmoticonsPageAdapter extends PagerAdapter {

		private Context mContext;
		private List<EmoticonsPageAdapter> mAdapterList;

		public ScrollEmoticonsPageAdapter(Context context, List<EmoticonsPageAdapter> mAdapterList) {
			mContext = context;
			this.mAdapterList = mAdapterList;
			// Fills the outer view's index lists, so getCount and the lookups below depend on this
			// constructor having run.
			initIndex(this.mAdapterList);
		}

		public int getAdapterIndex(int pagerIndex) {
			return mAdapterIndex.get(pagerIndex);
		}

		public int getAdapterItemIndex(int pagerIndex) {
			return mAdapterItemIndex.get(pagerIndex);
		}

		@Override
		public int getCount() {
			return NewEmoticonsView.this.mAdapterIndex.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int pagerIndex) {
			// Delegates to the owning adapter, asking it for the page at that adapter's local
			// index rather than the flat position.
			return mAdapterList.get(getAdapterIndex(pagerIndex))
					.instantiateItem(container, getAdapterItemIndex(pagerIndex));
		}

		/**
		 * [该方法只会移除内容View] 移除pager中的内容view, 根据instantiateItem方法中的container来
		 */
		@Override
		public void destroyItem(ViewGroup container, int pagerIndex, Object view) {
			// Treats the object from instantiateItem as the page view itself, which matches the
			// identity check in isViewFromObject.
			container.removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}
	}

	/**
	 * Only appends and never clears, so each call adds another full set of positions to both
	 * lists.
	 */
	private void initIndex(List<EmoticonsPageAdapter> mAdapterList) {
		for (int i = 0; i < mAdapterList.size(); i++) {
			for (int j = 0; j < mAdapterList.get(i).getCount(); j++) {
				mAdapterIndex.add(i);
				mAdapterItemIndex.add(j);
			}
		}
	}
}
