/*
 * Writes each message's obj into the registration screen's codeText on the handler's thread.
 * String concatenation turns a null obj into the text "null".
 */
package com.evvatec.huati.activity;

import android.os.Handler;
import android.os.Message;

/**
 * =====================================================================
 * 倒计时处理器。
 * =====================================================================
 */
class CodeTextHandler extends Handler {

	/**
	 * 所属的注册主动作。
	 */
	final RegisterActivity owner;

	CodeTextHandler(RegisterActivity registerActivity) {
		this.owner = registerActivity;
	}

	public void handleMessage(Message msg) {
		owner.codeText.setText(msg.obj + "");
	}

}
