/*
 * Runs on the UI thread and reacts to lamp-loading results. On 200 it hides the import layout,
 * shows the pager, builds the page for lights[arg1], picks the first lamp as current if none is
 * set, and refreshes the adapter. On 500 it shows the import layout and clears the current lamp,
 * but only while no pages exist. Other what values are ignored.
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evvatec.huati.util.HuatiUtils;

class LightListHandler extends Handler {
	final HomePageAcitivity activity;

	LightListHandler(HomePageAcitivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 200:
			this.activity.defaultLayout.setVisibility(View.GONE);

			this.activity.viewPager.setVisibility(View.VISIBLE);

			this.activity.addLightPage(msg.arg1);

			// 把列表中第一个灯具的ledid和名称设为当前的ledid和名称
			if (this.activity.currentLedId == null
					&& this.activity.lights.size() > 0) {
				this.activity.currentLedId = this.activity.lights.get(0).ledid;
				HuatiUtils.chosenLedName = this.activity.lights.get(0).lightname;
			}

			// 加载完灯具后刷新页
			this.activity.pagerAdapter.notifyDataSetChanged();
			break;
		case 500:
			/**
			 * 在灯具页面数量为0的情况下才显示导入页
			 */
			if (this.activity.pageViews.size() == 0) {
				this.activity.defaultLayout.setVisibility(View.VISIBLE);
				this.activity.viewPager.setVisibility(View.GONE);
				this.activity.currentLedId = null;
			}
			break;
		}
	}
}
