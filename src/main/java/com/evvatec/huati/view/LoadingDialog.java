/*
 * A themed, centred dialog whose layout holds an animated loading image and a message line. create
 * builds the dialog and stores it in a static field. The focus callback, withTitle and setMessage
 * all act on that stored dialog, so they reach whichever dialog was created last.
 */
package com.evvatec.huati.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.huati.activity.R;

/**
 * 功能：客户自定义的progress
 * 
 */
public class LoadingDialog extends Dialog {

	/**
	 * Holds the most recently built dialog; each create call replaces it.
	 */
	private static LoadingDialog sharedDialog = null;

	private Context context = null;

	public LoadingDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static LoadingDialog create(Context context) {
		sharedDialog = new LoadingDialog(context, R.style.CustomProgressDialog);
		sharedDialog.setContentView(R.layout.customprogressdialog);
		sharedDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
		return sharedDialog;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		if (sharedDialog == null) {
			return;
		}

		// Runs on any focus change, whether gained or lost. The image background must be an
		// AnimationDrawable, or the cast fails.
		ImageView loadingImageView = (ImageView) sharedDialog.findViewById(R.id.loadingImageView);

		// 获取ImageView上的动画背景
		AnimationDrawable spinner = (AnimationDrawable) loadingImageView.getBackground();

		// 开始动画
		spinner.start();

	}

	/**
	 * Ignores the title and returns the shared dialog.
	 */
	public LoadingDialog withTitle(String title) {
		return sharedDialog;
	}

	public LoadingDialog setMessage(String message) {
		TextView txt = (TextView) sharedDialog.findViewById(R.id.id_tv_loadingmsg);
		// If the layout has no message view, the text is skipped silently.
		if (txt != null) {
			txt.setText(message);
		}
		return sharedDialog;
	}
}
