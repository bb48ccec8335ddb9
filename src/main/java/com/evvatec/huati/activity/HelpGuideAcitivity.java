/*
 * Shows a four-page image guide with one indicator dot per page. initPages inflates every page
 * view and dot up front. The pager adapter only adds and removes those prebuilt views. The page
 * listener highlights the current dot and, when it can reach the pager's private edge-effect
 * fields by reflection, suppresses the overscroll glow.
 */
package com.evvatec.huati.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class HelpGuideAcitivity extends BaseActivity {

	private ViewPager viewPager = null;
	private LinearLayout dotLayout = null;
	private List<View> pageViews = new ArrayList<View>();
	private List<View> dotViews = new ArrayList<View>();
	/**
	 * The length of this array sets both the page count and the dot count.
	 */
	private int[] guideImages = new int[]{R.drawable.help_guide_one, R.drawable.help_guide_two, R.drawable.help_guide_three, R.drawable.help_guide_four};
	private LayoutInflater inflater = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use_help_layout);
		appContext = this;
		inflater = LayoutInflater.from(appContext);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		setLeftButton("返回", 0);
		viewPager = (ViewPager)findViewById(R.id.viewpager);
		dotLayout = (LinearLayout)findViewById(R.id.dotlayout);
		initPages();
		// Must come after initPages, because dotViews is empty until the dots are built.
		selectDot(0);
	}

	private void initPages() {
		for (int i = 0; i < guideImages.length; i++) {
			View pageView = inflater.inflate(R.layout.help_guide_item_layout, null);
			((ImageView)pageView.findViewById(R.id.guide_img)).setBackgroundResource(guideImages[i]);
			pageViews.add(pageView);
			View dotItem = inflater.inflate(R.layout.dot_layout, null);
			ImageView dotImage = (ImageView)dotItem.findViewById(R.id.dotimg);
			// Every dot starts unselected; selectDot marks the current one.
			dotImage.setBackgroundResource(R.drawable.yuan_noselect);
			dotLayout.addView(dotItem);
			// Stores the inner ImageView rather than the inflated item, so selectDot swaps the
			// image itself.
			dotViews.add(dotImage);
		}
		viewPager.setAdapter(new GuidePagerAdapter());
		viewPager.setOnPageChangeListener(new GuidePageListener());
	}

	/**
	 * Clears every dot, then highlights the one at index. index must be within 0 to
	 * dotViews.size()-1.
	 */
	private void selectDot(int index) {
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setBackgroundResource(R.drawable.yuan_noselect);
		}
		dotViews.get(index).setBackgroundResource(R.drawable.yuan_select);
	}

	/**
	 * The constructor reads the pager's private fields mLeftEdge and mRightEdge by reflection. If
	 * either field is missing, the exception is caught and both edges stay null, so onPageScrolled
	 * does nothing.
	 */
	private class GuidePageListener implements ViewPager.OnPageChangeListener {
		private android.support.v4.widget.EdgeEffectCompat leftEdge;
		private android.support.v4.widget.EdgeEffectCompat rightEdge;
		@SuppressWarnings("unchecked")
		public GuidePageListener() {
			try {
				Field leftEdgeField = viewPager.getClass().getDeclaredField(
						"mLeftEdge");
				Field rightEdgeField = viewPager.getClass().getDeclaredField(
						"mRightEdge");
				if (leftEdgeField != null && rightEdgeField != null) {
					leftEdgeField.setAccessible(true);
					rightEdgeField.setAccessible(true);
					leftEdge = (android.support.v4.widget.EdgeEffectCompat) leftEdgeField
							.get(viewPager);
					rightEdge = (android.support.v4.widget.EdgeEffectCompat) rightEdgeField
							.get(viewPager);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		public void onPageScrollStateChanged(int state) {// do nothing
		}
		/**
		 * On every scroll callback, it stops both edge effects and shrinks them to zero size, so
		 * no overscroll glow is drawn at the first or last page.
		 */
		public void onPageScrolled(int position, float offset, int offsetPixels) {
			if (leftEdge != null && rightEdge != null) {
				leftEdge.finish();
				rightEdge.finish();
				leftEdge.setSize(0, 0);
				rightEdge.setSize(0, 0);
			}
		}
		/**
		 * Keeps the dot row in step with the page shown.
		 */
		public void onPageSelected(int position) {
			selectDot(position);
		}
	}

	/**
	 * Pages are the prebuilt views kept in pageViews, so removing one in destroyItem loses
	 * nothing. The same view is added back when its page returns.
	 */
	class GuidePagerAdapter extends android.support.v4.view.PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}
		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager rebuild every page after a data-set change.
			return POSITION_NONE;
		}
	}

}
