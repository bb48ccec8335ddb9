/*
 * Shows a pull-to-refresh list of system messages under a themed header. initViews wires the back
 * button and MsgRefreshListener, shows a loading indicator, then loadMessages runs LoadMsgTask on
 * a new thread. The fields for the messages, adapter, list and refresh layout are package-private,
 * so helpers given this activity, such as MsgHandler, can reach them.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.adapter.SysMessageAdapter;
import com.evvatec.huati.entity.SysMessage;
import com.evvatec.huati.entity.SysMessage.SysCause;
import com.evvatec.huati.view.PullToRefreshLayout;
import com.evvatec.huati.view.PullableListView;

import java.util.List;

public class MMsgAcitivity extends BaseActivity implements OnClickListener {
	private LinearLayout topLayout = null;
	List<SysCause> messages;// 消息列表的集合
	SysMessageAdapter msgAdapter;
	PullToRefreshLayout refreshLayout;
	PullableListView msgList;
	SysMessage sysMessage;
	Handler handler = new MsgHandler(this);

	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.m_msg_layout);
		appContext = this;
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		msgList = (PullableListView) findViewById(R.id.msgList);
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);

		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new MsgListBackClickListener(this));
		topLayout.setBackgroundColor(themeColors[themeIndex - 1]);
		refreshLayout.setOnRefreshListener(new MsgRefreshListener(this));

		// The indicator is shown before the load thread starts, so it is already visible while the
		// task runs.
		showProgress("正在加载...");
		loadMessages();

	}

	/**
	 * Each call starts another thread, so a refresh during a running load runs two tasks at once.
	 */
	void loadMessages() {
		Runnable runnable = new LoadMsgTask(this);
		Thread thread;
		thread = new Thread(runnable);
		thread.start();

	}

	@Override
	public void onClick(View arg0) {

	}

}
