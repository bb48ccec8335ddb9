/*
 * Builds the download home screen: a four-button age-range grid, a six-button category grid whose
 * labels come from the imageItems row picked by selectedType, and a search box. All button
 * backgrounds are chosen from drawable arrays by theme. onCreate reads the grid spacing, inflates
 * the layout and runs setupViews, which fills the shared background lists the two adapters index
 * into. It then starts LoadDownTypeTask on a new thread and shows a progress dialog. The task, the
 * listeners and the DownTypeHandler held in handler are each built with this activity.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.DownType;
import com.evvatec.huati.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载主界面
 *
 */
public class NDownActivity extends BaseActivity{
	
	Integer[] ageTypeIds;
	ImageGridAdapter imageAdapter;
	TextGridAdapter textAdapter;

	MyGridView textGrid=null;
	MyGridView imageGrid=null;
	EditText searchInput;
	ImageView searchImg;
	private int gridSpace = 0;//左右距离，用于计算每个单元格的宽度
	private LayoutInflater inflater = null;

	private LinearLayout topLayout = null;
	
	/**
	 * Four age labels; a label's position indexes textBackgroundLists, which setupViews fills in
	 * the same order (sum, one, two, third), so adding a label also needs a matching background
	 * array.
	 */
	String[] textItems = {"全部","0-1岁","1-3岁","3-6岁",};
	/**
	 * One row per age label, each with six category labels; selectedType picks the row and each
	 * position indexes imageBackgroundList, which holds six entries, so no row may be longer than
	 * six.
	 */
	String[][] imageItems= {{"音乐","儿歌","英语","故事","习惯","诗词",},{"音乐","儿歌","英语","故事","习惯","诗词",},{"音乐","儿歌","英语","故事","习惯","诗词",},{"音乐","儿歌","英语","故事","习惯","诗词",}};
	/**
	 * Row index into imageItems, valid from 0 to 3.
	 */
	int selectedType=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置全局的上下文环境
		appContext = this;
		// getDimension returns pixels as a float; the cast drops the fraction.
		gridSpace = (int)this.getResources().getDimension(R.dimen.home_ico_space);
		setContentView(R.layout.n_down_light);
		setupViews();
		loadData();
		showProgress("正在加载...");
	}
	
	DownType downType;
	private void loadData() {
		// Loading runs off the UI thread; the task gets this activity so it can reach its fields.
		Thread task = new Thread(new LoadDownTypeTask(this));
		task.start();
	}
		
	private void setupViews() {
		topLayout = (LinearLayout)findViewById(R.id.toplayout);
		// Integer division: with screenHeight 1920 this gives 1920/5*2 = 768, but the LayoutParams
		// set a few lines below replace it.
		LayoutParams params=new LayoutParams(LayoutParams.FILL_PARENT, screenHeight/5*2);
		topLayout.setLayoutParams(params);
		// initViews runs before setLeftButton and before leftLayout is given its listener.
		this.initViews();
		this.setLeftButton("返回", 0);
		this.leftLayout.setOnClickListener(new DownBackClickListener(this));
		//动态设置主题初始颜色
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		//设置搜索条的颜色
		RelativeLayout ageLabelRelative = (RelativeLayout)findViewById(R.id.ageLabelRelative);
		// searchBgs has four entries and themeIndex is used 1-based, so themeIndex must be 1 to 4;
		// themeIndex 3 picks searchBgs[2].
		ageLabelRelative.setBackgroundResource(searchBgs[themeIndex-1]);
		LinearLayout topLayout = (LinearLayout)findViewById(R.id.toplayout);
		// The local topLayout finds the same view as the field, so this height wins: screenHeight
		// 1920 gives 1920/99f*40 = 775.76, cut to 775.
		topLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,  (int)(screenHeight/99f*40)));
		// Both adapters inflate with this inflater, so it must be set before either grid draws an
		// item.
		inflater = LayoutInflater.from(appContext);   
		
		//准备特定年龄段的按钮背景数据
		textBackgroundLists.add(sumageBgs);
		// Appended on every setupViews call; the order must match textItems because getView looks
		// arrays up by grid position.
		textBackgroundLists.add(oneAgeBgs);
		textBackgroundLists.add(twoAgeBgs);
		textBackgroundLists.add(thirdAgeBgs);
		
		//准备对应主题背景的按钮背景数据
		imageBackgrounds.add(musicBgs);
		imageBackgrounds.add(songBgs);
		imageBackgrounds.add(englishBgs);
		imageBackgrounds.add(storyBgs);
		imageBackgrounds.add(habitBgs);
		imageBackgrounds.add(poetryBgs);
		// Plain reference assignment, so imageBackgroundList and imageBackgrounds are the same
		// list object.
		imageBackgroundList=imageBackgrounds;
		
		searchImg =  (ImageView)findViewById(R.id.searchImg);
		searchInput =  (EditText)findViewById(R.id.searchInfo);
		
		//为搜索按键设置动作
		View.OnClickListener cl = new SearchClickListener(this);
		// The listener gets the activity so it can read searchInput when the icon is tapped.
		searchImg.setOnClickListener(cl);		
	}

	/**
	 * Each category array holds one drawable per theme, indexed by themeIndex-1; the arrays' order
	 * in imageBackgrounds must match the category order in every imageItems row.
	 */
	int[] musicBgs = {R.drawable.btn_entrance_music_pink_bg,R.drawable.btn_entrance_music_yellow_bg,R.drawable.btn_entrance_music_blue_bg,R.drawable.btn_entrance_music_green_bg};
	int[] songBgs = {R.drawable.btn_entrance_song_pink_bg,R.drawable.btn_entrance_song_yellow_bg,R.drawable.btn_entrance_song_blue_bg,R.drawable.btn_entrance_song_green_bg};
	int[] englishBgs = {R.drawable.btn_entrance_english_pink_bg,R.drawable.btn_entrance_english_yellow_bg,R.drawable.btn_entrance_english_blue_bg,R.drawable.btn_entrance_english_green_bg};
	int[] storyBgs = {R.drawable.btn_entrance_story_pink_bg,R.drawable.btn_entrance_story_yellow_bg,R.drawable.btn_entrance_story_blue_bg,R.drawable.btn_entrance_story_green_bg};
	int[] habitBgs = {R.drawable.btn_entrance_habit_pink_bg,R.drawable.btn_entrance_habit_yellow_bg,R.drawable.btn_entrance_habit_blue_bg,R.drawable.btn_entrance_habit_green_bg};
	int[] poetryBgs = {R.drawable.btn_entrance_poetry_pink_bg,R.drawable.btn_entrance_poetry_yellow_bg,R.drawable.btn_entrance_poetry_blue_bg,R.drawable.btn_entrance_poetry_green_bg};
	private int[] searchBgs = { R.drawable.search_shape_pink, 
			R.drawable.search_shape_yellow, R.drawable.search_shape_blue,
			R.drawable.search_shape_green };

	/**
	 * 文字列表数据类
	 *
	 */
	class TextGridAdapter extends BaseAdapter{
		final NDownActivity activity = NDownActivity.this;
		@Override
		public int getCount() {
			return textItems.length;
		}
		@Override
		public Object getItem(int position) {
			return textItems[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			TextGridHolder holder;
			if (true) {//每次都重新创建条目视图
				holder = new TextGridHolder();
				convertView = inflater.inflate(R.layout.setting_gridview_item_text_top, null);
				holder.button = (Button)convertView.findViewById(R.id.itemimg);
				holder.label = (TextView)convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (TextGridHolder)convertView.getTag();
			}
			//设置布局宽度
			LayoutParams params= new LayoutParams((screenWidth-gridSpace*10)/4, (screenWidth-gridSpace*15)/4);
			params.topMargin=10;
			// RelativeLayout.LayoutParams let the BELOW rule place the button under the label
			// inside the item.
			params.addRule(RelativeLayout.BELOW, R.id.itemtext);
			holder.button.setLayoutParams(params);

			holder.label.setText(textItems[position]);
			// Position picks the age array, themeIndex picks its theme entry: position 2 with
			// themeIndex 1 gives twoAgeBgs[0].
			holder.button.setBackgroundResource(textBackgroundLists.get(position)[themeIndex-1]);
			// The Integer position is the tag, which tells TypeTabClickListener which age range
			// was tapped.
			holder.button.setTag(position);
			// Here this is the adapter, not the activity; its activity field gives the listener a
			// way back to NDownActivity.
			holder.button.setOnClickListener(new TypeTabClickListener(this));			
			return convertView;
		}
		
		class TextGridHolder {
			Button button;
			TextView label;
		}
	}
	
	/**
	 * 图片列表数据类
	 */
	class ImageGridAdapter extends BaseAdapter{
		final NDownActivity activity = NDownActivity.this;
		@Override
		public int getCount() {
			// Read on every call, so the count follows whatever selectedType holds at that moment.
			return imageItems[selectedType].length;
		}
		@Override
		public Object getItem(int position) {
			return imageItems[selectedType][position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ImageGridHolder holder;
			if (true) {//每次都重新创建条目视图
				holder = new ImageGridHolder();
				convertView = inflater.inflate(R.layout.setting_gridview_item, null);
				holder.button = (Button)convertView.findViewById(R.id.itemimg);
				holder.label = (TextView)convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ImageGridHolder)convertView.getTag();
			}
			//设置布局宽度
			LayoutParams params= new LayoutParams((screenWidth-gridSpace*10)/3, (screenWidth-gridSpace*15)/3);
			holder.button.setLayoutParams(params);
			//设置每项的内容
			holder.label.setText(imageItems[selectedType][position]);
			// Backgrounds are looked up by position alone, so the same category slot gets the same
			// drawable whichever age row is shown.
			holder.button.setBackgroundResource(imageBackgroundList.get(position)[themeIndex-1]);
			// Unlike the age grid, the tag here is the category label string, not an index.
			holder.button.setTag(imageItems[selectedType][position]);
			holder.button.setOnClickListener(new TypeItemClickListener(this));			
			return convertView;
		}
		
		class ImageGridHolder {
			Button button;
			TextView label;
		}
	}
	
	/**
	 * Set in setupViews to the imageBackgrounds list itself; stays null until then.
	 */
	List<int[]> imageBackgroundList;

	private List<int[]> textBackgroundLists= new ArrayList<int[]>();
	List<int[]> imageBackgrounds = new ArrayList<int[]>();
	
	List<int[]> oneAgeTypeBgs = new ArrayList<int[]>();
	List<int[]> twoAgeTypeBgs = new ArrayList<int[]>();
	List<int[]> thirdAgeTypeBgs = new ArrayList<int[]>();
	
	private int[] sumageBgs = {R.drawable.btn_entrance_sumage_pink_bg,R.drawable.btn_entrance_sumage_yellow_bg,R.drawable.btn_entrance_sumage_blue_bg,R.drawable.btn_entrance_sumage_green_bg};
	private int[] oneAgeBgs = {R.drawable.btn_entrance_oneage_pink_bg,R.drawable.btn_entrance_oneage_yellow_bg,R.drawable.btn_entrance_oneage_blue_bg,R.drawable.btn_entrance_oneage_green_bg};
	private int[] twoAgeBgs = {R.drawable.btn_entrance_towage_pink_bg,R.drawable.btn_entrance_towage_yellow_bg,R.drawable.btn_entrance_towage_blue_bg,R.drawable.btn_entrance_towage_green_bg};
	private int[] thirdAgeBgs = {R.drawable.btn_entrance_thirdage_pink_bg,R.drawable.btn_entrance_thirdage_yellow_bg,R.drawable.btn_entrance_thirdage_blue_bg,R.drawable.btn_entrance_thirdage_green_bg};
	
	Integer ageTypeIndex = 0;
	
	/**
	 * Created while the activity is constructed, holding a reference to it.
	 */
	Handler handler=new DownTypeHandler(this);
}
