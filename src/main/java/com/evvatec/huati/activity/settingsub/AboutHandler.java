/*
 * Rebuilds the about list whenever any message arrives, but only while activity.updateAvailable is
 * false: it shows the up-to-date status row and three fixed entries.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Handler;
import android.os.Message;

class AboutHandler extends Handler {
	
	final MAboutAcitivity activity;  
	  
	AboutHandler(MAboutAcitivity activity) {  
	        this.activity = activity;  
	}
	@Override
	public void handleMessage(Message msg) {
		if (!activity.updateAvailable) {
			// Clearing first stops repeated messages from stacking duplicate rows before commit
			// redraws them in the current theme.
			this.activity.contentList.clear();
			this.activity.contentList.addBasicItem("版本更新","当前已是最新版");			
			this.activity.contentList.addBasicItem("使用帮助");
			this.activity.contentList.addBasicItem("意见反馈");
			this.activity.contentList.addBasicItem("关于我们");
			this.activity.contentList.commit(activity.themeIndex);
		}
	}
}
