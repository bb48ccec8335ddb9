/*
 * Shows the downloaded content for the chosen light on two swipeable pages: the first holds three
 * category grids and the second holds six. onCreate picks every colour and drawable from the theme
 * arrays using themeIndex - 1, wires the page and tab controls, and then calls loadData. loadData
 * shows a progress message and starts ModelistFetchTask on a new thread. bindGrid sizes one grid
 * for its list and attaches an adapter and click listeners. Deleting and the two play toggles
 * likewise run as Runnable objects on new threads, each given this activity.
 */
package com.evvatec.huati.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evvatec.huati.adapter.FileInfoAdapter;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.FileInfo.FileInfoCause;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.util.HuatiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MydownLoadActivity extends BaseActivity {
		
		ImageView playButton;
		private ViewFlipper flipper;
		TextView leftTitleView;
		TextView rightTitleView;
		RelativeLayout downloadLayout; 
		
		   
		int currentTab = 1;
		LayoutInflater inflater = null;  
		/**
		 * The four theme arrays are in pink, yellow, blue, green order and are always indexed with
		 * themeIndex - 1, so themeIndex must be 1 to 4 or any lookup throws
		 * ArrayIndexOutOfBoundsException.
		 */
		private int[] bottomBackgrounds = {R.drawable.bottom_layout_pink,R.drawable.bottom_layout_yellow,R.drawable.bottom_layout_blue,R.drawable.bottom_layout_green};
		private int[] bottomCenterBackgrounds = {R.drawable.m_load_center_pink,R.drawable.m_load_center_yellow,R.drawable.m_load_center_blue,R.drawable.m_load_center_green};
		private int[] textBackgrounds = {R.drawable.m_load_textbackground_pink,R.drawable.m_load_textbackground_yellow,R.drawable.m_load_textbackground_blue,R.drawable.m_load_textbackground_green};
		/**
		 * Nine ids, matching the nine labels in categoryNames; onCreate looks each one up in the
		 * light page first and then in the sound page.
		 */
		private int[] textIds = {R.id.sun,R.id.sleep,R.id.play,R.id.music,R.id.song,R.id.english,R.id.story,R.id.habit,R.id.poetry};
		private int[] textColors = {R.color.surewifi_pink_text,R.color.surewifi_yellow_text,R.color.surewifi_blue_text,R.color.surewifi_green_text};
		private int[] titleColors = {R.color.title_pink_text,R.color.title_yellow_text,R.color.title_blue_text,R.color.title_green_text};
		GridView sunGrid;
		GridView moonGrid;
		GridView playGrid;
		GridView musicGrid;
		GridView songGrid;
		GridView englishGrid;
		GridView storyGrid;
		GridView habitGrid;
		GridView poetryGrid;
		Modelist modelist;
		Map<String, List<FileInfoCause>> groupedFiles;
		/**
		 * Keyed by the key passed to bindGrid, so binding the same key again replaces the earlier
		 * adapter.
		 */
		Map<String, FileInfoAdapter> adapters = new HashMap<String, FileInfoAdapter>();
		/**
		 * One backing list per grid; bindGrid hands the same list object to the adapter and to
		 * both item listeners.
		 */
		ArrayList<FileInfoCause> sunList = new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> moonList = new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> playList = new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> musicList= new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> songList= new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> englishList= new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> storyList= new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> habitList= new ArrayList<FileInfoCause>();
		ArrayList<FileInfoCause> poetryList= new ArrayList<FileInfoCause>();
		String[] categoryNames = {"唤醒","睡眠","玩耍","音乐","儿歌","英语","故事","习惯","诗词"};
		StringBuilder effectTitle = new StringBuilder();
		StringBuilder musicTitle = new StringBuilder();
		StringBuilder pausedTitle = new StringBuilder();
		String currentKey = "";
		Handler loadResultHandler = new LoadResultHandler(this);
		Handler deleteResultHandler = new DeleteResultHandler(this);
		Handler playResultHandler = new PlayResultHandler(this);
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.mydownload_layout);
			super.initViews();
			// appContext must be set before the next line, because the inflater and the flipper
			// animations are built from it.
			appContext = this;
			inflater = LayoutInflater.from(appContext); 
			setLeftButton("返回",0);	
			LinearLayout topLayout = (LinearLayout) findViewById(R.id.toplayout);
			// themeColors holds colour values and is passed straight to setBackgroundColor,
			// whereas the other theme arrays hold resource ids.
			topLayout.setBackgroundColor(themeColors[themeIndex-1]);
			downloadLayout = (RelativeLayout) findViewById(R.id.downloadLayout);
			downloadLayout.setBackgroundColor(themeColors[themeIndex-1]);
			RelativeLayout bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
			bottomLayout.setBackgroundResource(bottomBackgrounds[themeIndex-1]);
			ImageView bottomCenter = (ImageView) findViewById(R.id.bottomCenter);
			bottomCenter.setBackgroundResource(bottomCenterBackgrounds[themeIndex-1]);
			playButton = (ImageView) findViewById(R.id.bottomCenterPlay);
			ImageView leftBottom = (ImageView) findViewById(R.id.leftBottom);
			ImageView rightBottom = (ImageView) findViewById(R.id.rightBottom);
			leftBottom.setOnClickListener(new PreviousClickListener(this));
			rightBottom.setOnClickListener(new NextClickListener(this));
			flipper = (ViewFlipper) findViewById(R.id.viewflipper);
			LayoutInflater factory = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View lightView = factory.inflate(R.layout.lighttext, null);
			View soundView = factory.inflate(R.layout.sound, null);
			// The order of adding decides the page indexes: the light page is 0 and the sound page
			// is 1.
			flipper.addView(lightView);
			flipper.addView(soundView);
			for (int i = 0; i < textIds.length; i++) {
				TextView textView = (TextView) lightView.findViewById(textIds[i]);
				// An id that exists in neither layout leaves textView null, and the next line then
				// throws, so every entry of textIds must exist in one of the two pages.
				if (textView==null) {
					textView = (TextView) soundView.findViewById(textIds[i]);
				}
				textView.setBackgroundResource(textBackgrounds[themeIndex - 1]);
				// getColor turns the colour resource id into a colour value; passing the id itself
				// would give a wrong colour.
				textView.setTextColor(getResources().getColor(textColors[themeIndex-1]));
			}
			LinearLayout titleLinearLayout = (LinearLayout) findViewById(R.id.titlebar);	
			titleLinearLayout.setBackgroundColor(getResources().getColor(titleColors[themeIndex-1]));
			leftTitleView = (TextView) findViewById(R.id.leftTitle);
			rightTitleView = (TextView) findViewById(R.id.rightTitle);	
			leftTitleView.setTextColor(getResources().getColor(textColors[themeIndex-1]));
			rightTitleView.setTextColor(getResources().getColor(textColors[themeIndex-1]));
			// The first tab starts larger and fully opaque and the second starts at 0.3 alpha,
			// which matches currentTab starting at 1.
			leftTitleView.setTextSize(17);
			rightTitleView.setTextSize(16);
			rightTitleView.setAlpha((float) 0.3);
			leftTitleView.setOnClickListener(new FirstTabClickListener(this));
			rightTitleView.setOnClickListener(new SecondTabClickListener(this));
			sunGrid = (GridView) lightView.findViewById(R.id.sunListView);
			moonGrid = (GridView) lightView.findViewById(R.id.moonListView);
			playGrid = (GridView) lightView.findViewById(R.id.playListView);
			
			musicGrid = (GridView) soundView.findViewById(R.id.musicListView);
			songGrid = (GridView) soundView.findViewById(R.id.songListView);
			englishGrid = (GridView) soundView.findViewById(R.id.englishListView);
			storyGrid = (GridView) soundView.findViewById(R.id.storyListView);
			habitGrid = (GridView) soundView.findViewById(R.id.habitListView);
			poetryGrid = (GridView) soundView.findViewById(R.id.poetryListView);
		   
			RelativeLayout lighttextLayout = (RelativeLayout) lightView.findViewById(R.id.lighttext);
			RelativeLayout soundLayout = (RelativeLayout) soundView.findViewById(R.id.sound);
			lighttextLayout.setBackgroundColor(themeColors[themeIndex-1]);
			soundLayout.setBackgroundColor(themeColors[themeIndex-1]);
			// Runs last so that every grid field is already found before the fetch thread starts.
			loadData();
		}
		
		private void loadData() {
			showProgress("正在加载...");
			new Thread(new ModelistFetchTask(this)).start();
		}

		/**
		 * The animations are set again on every call because both directions share one flipper.
		 * With only two pages, showPrevious wraps around, so either call moves to the other page.
		 */
		final void showPreviousPage() {
			flipper.setInAnimation(AnimationUtils.loadAnimation(appContext, R.anim.push_right_in));
			flipper.setOutAnimation(AnimationUtils.loadAnimation(appContext, R.anim.push_right_out));
			flipper.showPrevious();
					
		}
		
		final void showNextPage() {
		  flipper.setInAnimation(AnimationUtils.loadAnimation(appContext, R.anim.push_left_in));
		  flipper.setOutAnimation(AnimationUtils.loadAnimation(appContext, R.anim.push_left_out));
		  flipper.showNext();	
		}
	
		
		/**
		 * Lays the grid out as a single row with list.size() + 1 columns, each 80 dp wide plus 15
		 * px of spacing. For example, 3 items at density 2 give 4 columns and a width of 4*160 +
		 * 4*15 = 700 px, with columns 160 px wide. The spacing is not scaled by density.
		 */
		final void bindGrid(String key, GridView gridView, ArrayList<FileInfoCause> list) {
			 int Listsize = list.size() + 1;
		     DisplayMetrics dm = new DisplayMetrics();  
		        getWindowManager().getDefaultDisplay().getMetrics(dm);  
		     float density = dm.density;   
		     LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (Listsize * 80 * density + Listsize * 15), LinearLayout.LayoutParams.FILL_PARENT); 
		     gridView.setLayoutParams(params); 
		     gridView.setColumnWidth((int) (80 * density)); 
		     gridView.setHorizontalSpacing(15); 
		     gridView.setStretchMode(GridView.NO_STRETCH);
		     gridView.setNumColumns(Listsize);
		     FileInfoAdapter adapter = new FileInfoAdapter(getApplicationContext(), list);
		     adapters.put(key, adapter);
		     gridView.setAdapter(adapter);
		     // Every item is reset to not playing each time the grid is bound, so a rebind clears
		     // any earlier play marks.
		     for (int i = 0; i < list.size(); i++) {
		    	 list.get(i).setPlay(false);
		     }
		     // Both listeners get the same list and key, so their positions index the list that
		     // the adapter shows.
		     gridView.setOnItemClickListener(new FileItemClickListener(this,list,key));
		     gridView.setOnItemLongClickListener(new DeleteItemLongClickListener(this, list));
		}
		final void startDelete(final int resId, final String key,final int index) {
				// Each delete starts its own thread, so two quick deletes can run at the same
				// time.
				new Thread(new DeleteResourceRunnable(this,resId, key,index)).start();
		}
		
		/**
		 * The lock is held only while the thread is being started, not while PlayToggleRunnable
		 * runs.
		 */
		final synchronized void startEffectToggle(final String title,StringBuilder targetBuilder, final ArrayList<FileInfoCause> list, final int index) { 
			new Thread(new PlayToggleRunnable(this, targetBuilder, title, list, index)).start();
		}
		
		final void startMusicToggle(final String title, StringBuilder targetBuilder ,final ArrayList<FileInfoCause> list, final int index) {
			// Same pattern as startEffectToggle but without synchronized, using
			// PauseResumeRunnable.
			new Thread(new PauseResumeRunnable(this, targetBuilder, title, list, index)).start();
		}
		
		/**
		 * Returns the position in LightConnections.connections whose ledid equals
		 * HuatiUtils.chosenLedId, compared as strings. Returns null when nothing matches or the list
		 * is empty, so callers must check before unboxing.
		 */
		final Integer findCurrentIndex() {
			for (int i = 0; i < LightConnections.connections.size(); i++) {
				if (new StringBuilder(HuatiUtils.chosenLedId+"").toString().equals(""+LightConnections.connections.get(i).ledid)) {
					return i;
				}
			}
			return null;
		}
}
