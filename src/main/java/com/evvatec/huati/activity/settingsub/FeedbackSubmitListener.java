/*
 * On a click of the submit row, trims the feedback input and passes it to submitFeedback. The row
 * position is ignored.
 */
package com.evvatec.huati.activity.settingsub;

import com.shelwee.uilistview.ui.UiListView;

class FeedbackSubmitListener implements UiListView.ClickListener {
	final NFeedbackActivity activity;

	FeedbackSubmitListener(NFeedbackActivity activity) {

		this.activity = activity;
	}


	@Override
	public void onClick(int position) {
		String content = this.activity.contentInput.getText().toString().trim();
		this.activity.submitFeedback(content);
	}

}
