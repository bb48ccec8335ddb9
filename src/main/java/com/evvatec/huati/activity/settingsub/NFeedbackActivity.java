/*
 * Shows the feedback screen: a themed header, a text box and a one-item list used as the submit
 * button. onCreate sets the layout, records screenWidth and the inflater, then calls initViews.
 * That finds the two top layouts and calls setupViews to colour them and wire the back and submit
 * listeners. submitFeedback rejects empty text with a toast; otherwise it shows a progress dialog
 * and runs FeedbackRunnable on a new thread. The activity is handed to each listener, to the
 * runnable and to the FeedbackHandler held in handler.
 */
package com.evvatec.huati.activity.settingsub;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.shelwee.uilistview.ui.UiListView;

/**
 * 意见反馈界面
 *
 */
public class NFeedbackActivity extends BaseActivity{
	
	EditText contentInput;
	private LinearLayout topLayout = null;
	private LinearLayout headLayout = null;
	private LayoutInflater inflater = null;
	private int[] titleBgs = { R.drawable.feedback_title_bg_pink,
			R.drawable.feedback_title_bg_yellow, R.drawable.feedback_title_bg_blue,
			R.drawable.feedback_title_bg_green };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.n_feedback);
		
		//设置全局的上下文环境
		appContext = this;
		// getWidth on the default display gives the width in pixels.
		screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
		inflater = LayoutInflater.from(appContext);
		
		this.initViews();
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout)findViewById(R.id.toplayout);
		headLayout = (LinearLayout)findViewById(R.id.head);
		// Runs last because setupViews colours topLayout and headLayout, which must already be
		// found.
		setupViews();
	}
	
	/**
	 * 初始化页面中的基本信息
	 */
	private void setupViews() {
		this.setLeftButton("返回", 0);
		this.leftLayout.setOnClickListener(new FeedbackBackClickListener(this));
		//动态设置主题初始颜色
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		// themeIndex is 1-based here; themeIndex 2 picks themeColors[1] for both bars.
		headLayout.setBackgroundColor(themeColors[themeIndex-1]);
		RelativeLayout feedBackLayout = (RelativeLayout)findViewById(R.id.feedBackLayout);
		feedBackLayout.setBackgroundColor(Color.TRANSPARENT);
		((ImageView)this.findViewById(R.id.disimg)).setVisibility(View.GONE);
		//对应主题颜色
		RelativeLayout feedtitlelayout = (RelativeLayout)feedBackLayout.findViewById(R.id.feedtitlelayout);
		// titleBgs has four entries, so themeIndex must be 1 to 4.
		feedtitlelayout.setBackgroundResource(titleBgs[themeIndex-1]);
		//找到输入框
		contentInput = (EditText)this.findViewById(R.id.feedcontent);
		
		//自定义添加一自定义按键
		UiListView sendBtn = (UiListView)this.findViewById(R.id.sendbtn);
		sendBtn.addBasicItem("提交");
		// The 1-based themeIndex is passed as is, without the -1 used for the arrays above.
		sendBtn.commit(themeIndex);
		sendBtn.setClickListener(new FeedbackSubmitListener(this));
	}

	final void submitFeedback(String content) {
		// Only the exact empty string is rejected; whitespace-only text, and null, go on to the
		// thread.
		if("".equals(content)){//反馈内容为空
			showToast("反馈内容不能为空!!");
		} else {
			showProgress("正在提交...");
			// The runnable gets the activity and the text, and runs off the UI thread.
			Thread thread = new Thread(new FeedbackRunnable(this, content));
			thread.start();
		}
	}

	Handler handler=new FeedbackHandler(this);
}
