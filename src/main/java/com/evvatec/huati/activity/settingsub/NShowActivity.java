/*
 * Lists downloadable items, either search results or one category or age type, in a
 * pull-to-refresh list. onCreate builds the views and shows a progress dialog. If the searchInfo
 * extra is set it runs LoadInfoTask, otherwise ShowLoadRunnable, each on its own thread, and picks
 * the title text and image. When typeName is empty a right button opens a type dialog, and
 * onActivityResult reloads with the chosen code. pageHandler and handler are built with this
 * activity. onDestroy clears the shared HuatiUtils.selectedIds set.
 */
package com.evvatec.huati.activity.settingsub;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.adapter.DownloadAdapter;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;
import com.evvatec.huati.view.PullToRefreshLayout;
import com.evvatec.huati.view.PullableListView;

import java.util.List;

/**
 * 显示具体列表的的界面
 *
 */
public class NShowActivity extends BaseActivity {
	DownloadAdapter listAdapter;
	List<FileInfo.FileInfoCause> infoList;
	Modelist modelist;
	FileInfo fileInfo;
	
	private LinearLayout topLayout = null;
	
	String typeName;
	
	TextView titleText;
	
	ImageView titleImage;
	
	PullToRefreshLayout refreshLayout;
	PullableListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置布局
		setContentView(R.layout.n_show_down_light);
		
		//设置全局的上下文环境
		appContext = this;
		//初始化布局元素
		this.initViews();
		showProgress("正在加载...");
		
		// The intent must carry extras; getExtras() returning null would throw here.
		searchKeyword = this.getIntent().getExtras().getString("searchInfo");
		
		if(!ObjectUtil.isEmpty(searchKeyword)){
			// In search mode the keyword doubles as the type name.
			typeName = searchKeyword;
			loadSearch();
			titleText.setText("搜索");
			titleImage.setBackgroundResource(R.drawable.m_entrance_search);

		}else{
		
			// The age type travels as a string and is passed on unchanged.
			String ageTypeId = this.getIntent().getExtras().getString("ageTypeId");
			loadByType(ageTypeId);
			typeName = this.getIntent().getExtras().getString("typeName");
			// No typeName means the light-effect list, which alone gets the right-hand type
			// button.
			if(ObjectUtil.isEmpty(typeName)){
				titleText.setText("光效");
				//设置右键功能
				this.setRightButton("全部", 0);
				this.rightLayout.setOnClickListener(new ShowDialogClickListener(this));
			}else{
				titleText.setText(typeName);
			}
			
			// A typeName that matches none of these labels leaves the title image unchanged.
			if(ObjectUtil.isEmpty(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_light);
			}else if("音乐".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_music);
			}else if("儿歌".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_song);
			}else if("英语".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_english);
			}else if("故事".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_story);
			}else if("习惯".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_habit);
			}else if("诗词".equals(typeName)){
				titleImage.setBackgroundResource(R.drawable.show_title_poetry);
			}
		}

	}
	
	/**
	 * 根据选择的年龄段和类型加载对应的列表项
	 * @param ageTypeId 年龄段
	 */
	private void loadByType(String ageTypeId) {
		// showType is read from the original intent on every call, so reloads from
		// onActivityResult keep the first showType.
		String showType = this.getIntent().getExtras().getString("showType");
		Runnable task = new ShowLoadRunnable(this,showType,ageTypeId);
		// Loading runs on a new thread for each call; nothing cancels an earlier one.
		new Thread(task).start();
	}

	/**
	 * 加载搜索结果
	 */
	private void loadSearch() {
		Thread loadtask = new Thread(new LoadInfoTask(this));
		loadtask.start();
	}

	/**
	 * 初始化控件。并设置按键响应
	 */
	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout)findViewById(R.id.toplayout);
		
		listView = (PullableListView)this.findViewById(R.id.modeListView);
		
		refreshLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view);
		titleText = (TextView)this.findViewById(R.id.titleText);
		titleImage = (ImageView)this.findViewById(R.id.titleimg);
		
		this.setLeftButton("返回", 0);
		this.leftLayout.setOnClickListener(new ExitClickListener(this));
		

		
		// themeIndex is 1-based, so it must be 1 to 4 for the theme colour arrays.
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		
		// The listener gets this activity to reload on a pull.
		refreshLayout.setOnRefreshListener(new ShowRefreshListener(this));
	}
	
	Handler pageHandler = new ShowLoadHandler(this);
	
	/**
	 * Starts at 0, matching the default 全部 button label.
	 */
	int currentType = 0;
	
	/**
	 * 响应标题栏的右键对话框选择事件的返回值
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A plain RESULT_OK never reloads. Choosing the type already
		// shown is also ignored, and requestCode is not checked.
		if(currentType != resultCode && resultCode!=RESULT_OK){
			// Example: resultCode 9 while currentType is 0 reloads type "9" and relabels the
			// button 睡眠; a code outside 0, 8, 9 and 10 still reloads but keeps the old label.
			currentType=resultCode;
			loadByType(resultCode+"");
			switch (resultCode) {
			case 0:
				//设置右键功能
				this.setRightButton("全部", 0);
				break;
			case 8:
				//设置右键功能
				this.setRightButton("唤醒", 0);
				break;
			case 9:
				//设置右键功能
				this.setRightButton("睡眠", 0);
				break;
			case 10:
				//设置右键功能
				this.setRightButton("玩耍", 0);
				break;
			}
			
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// selectedIds is static and shared, so it is cleared to keep picks from leaking into the
		// next screen.
		HuatiUtils.selectedIds.clear();
	}
	
	@SuppressLint("HandlerLeak")
	public Handler handler = new ShowHandler(this);
	String searchKeyword;

	/**
	 * Both ids are compared as strings, so chosenLedId 5 against ledids [3, 5] returns 1; with no
	 * match or an empty list it returns null, which callers must check before unboxing.
	 */
	final Integer findLedIndex() {
		for(int i=0;i<LightConnections.connections.size();i++){
			if((HuatiUtils.chosenLedId+"").equals(LightConnections.connections.get(i).ledid+""))
				return i;
		}
		return null;
	}
}
