/*
 * Back-button listener that simply finishes the owning NDownActivity.
 */
package com.evvatec.huati.activity.settingsub;

import android.view.View;

class DownBackClickListener implements View.OnClickListener {
	
	final NDownActivity activity;  
	  
	DownBackClickListener(NDownActivity activity) {  
	        this.activity = activity;  
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
