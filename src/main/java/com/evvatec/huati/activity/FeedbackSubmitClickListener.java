/*
 * Submit listener for the feedback popup. It trims the text field's content and passes it to
 * submitFeedback, so the text passed on may be an empty string.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.EditText;

class FeedbackSubmitClickListener implements View.OnClickListener {
  final SettingAcitivity activity;
  private final EditText editText;
  FeedbackSubmitClickListener(SettingAcitivity activity,EditText editText){this.activity=activity;this.editText=editText;}
        @Override
        public void onClick(View v) {
            activity.submitFeedback(editText.getText().toString()
                    .trim());
        }
    };
