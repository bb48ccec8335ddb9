/*
 * Keeps the owner's currentPage in step with the pager and highlights the matching dot.
 * ModeItemClickListener relies on currentPage to find the page that a tapped grid item belongs to.
 */
package com.evvatec.huati.fragment;

import android.support.v4.view.ViewPager;

/**
 * 光效change滑动
 * 
 */
class ModePageChangeListener implements ViewPager.OnPageChangeListener {
	final ModeSettingFragment owner;

	ModePageChangeListener(ModeSettingFragment modeFragment) {
		this.owner = modeFragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int pos) {
		owner.currentPage = pos;
		owner.updateDots(owner.currentPage);
	}
}
