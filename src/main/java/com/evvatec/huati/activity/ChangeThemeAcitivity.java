/*
 * Shows the theme picker: a colored header with a picture, a title, and a grid of four theme
 * tiles. The inherited themeIndex (1 to 4) chooses the header color, the header picture, the title
 * color and which tile shows its check icon. onCreate reads the icon spacing and builds the
 * inflater before initViews, because the grid adapter needs both. initViews attaches the adapter,
 * then fills themes, then calls applyTheme. Grid taps go to ThemeItemClickListener. The back key
 * and the left button both end the screen with a result.
 */
package com.evvatec.huati.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.entity.ThemeKinds;
import com.evvatec.huati.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class ChangeThemeAcitivity extends BaseActivity {

	private LinearLayout topLayout = null;
	private ImageView topImage = null;
	private MyGridView gridView = null;
	private TextView titleView = null;
	/**
	 * Ordered pink, yellow, blue, green and indexed by themeIndex-1, the same order as
	 * themeColors. The tile arrays below put green before blue.
	 */
	private int[] topImages = new int[]{R.drawable.pic_top_pink, R.drawable.pic_top_yellow, R.drawable.pic_top_blue, R.drawable.pic_top_green};
	private LayoutInflater inflater = null;
	/**
	 * Spacing in pixels, read in onCreate; getView uses it to size each tile.
	 */
	private int iconSpace = 0;
	private String[] themeNames = new String[]{"蜜桃粉","梦幻黄","青草绿","天际蓝"};
	/**
	 * Tile order is pink, yellow, green, blue. This differs from topImages, so initThemes has to
	 * remap themeIndex to find the selected tile.
	 */
	private int[] themeBackgrounds = new int[]{R.drawable.pic_theme_pink, R.drawable.pic_theme_yellow, R.drawable.pic_theme_green, R.drawable.pic_theme_blue};
	private int[] themeSelectedIcons = new int[]{R.drawable.pic_slected_pink, R.drawable.pic_slected_yellow, R.drawable.pic_slected_green, R.drawable.pic_slected_blue};
	/**
	 * One entry per theme, in tile order. getView indexes this list by grid position, so it must
	 * hold all four entries before the grid asks for views.
	 */
	List<ThemeKinds> themes = new ArrayList<ThemeKinds>();
	ThemeAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.theme_select_layout);
		appContext = this;
		iconSpace = (int)getResources().getDimension(R.dimen.home_ico_space);
		inflater = LayoutInflater.from(appContext);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		topLayout = (LinearLayout)findViewById(R.id.toplayout);
		// The header takes two fifths of the screen height, using integer math: 1920/5*2 = 768.
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight/5*2);
		topLayout.setLayoutParams(topParams);
		// applyTheme replaces these picture bounds, which it sizes from screenWidth/9.
		RelativeLayout.LayoutParams topImageParams = new RelativeLayout.LayoutParams((int)(((float)screenWidth/1.8)), (int)(((float)screenWidth/2.25)));
		topImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImage = (ImageView)findViewById(R.id.topimg);
		topImage.setLayoutParams(topImageParams);

		gridView = (MyGridView)findViewById(R.id.setgridview);
		titleView = (TextView)findViewById(R.id.themetitle);
		// The adapter is attached before initThemes fills themes. This works only because the grid
		// draws after initViews returns.
		adapter = new ThemeAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ThemeItemClickListener(this));

		initThemes();
		applyTheme();
	}

	/**
	 * Re-reads themeIndex and recolors the header, picture and title. Any themeIndex outside 1 to
	 * 4 makes the array lookups throw.
	 */
	final void applyTheme() {
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new FinishWithResultClickListener(this));
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
		RelativeLayout.LayoutParams topImageParams = new RelativeLayout.LayoutParams(
				((screenWidth/9)*5), ((screenWidth/9)*4));
		topImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		topImage.setLayoutParams(topImageParams);
		topImage.setBackgroundResource(topImages[themeIndex-1]);
		titleView.setTextColor(themeColors[themeIndex-1]);
	}

	/**
	 * Appends to themes without clearing it, so it must run only once. It marks exactly one tile
	 * as selected.
	 */
	private void initThemes() {
		for (int i = 0; i < themeNames.length; i++) {
			ThemeKinds kinds = new ThemeKinds();
			kinds.bgimg = themeBackgrounds[i];
			kinds.selecticon = themeSelectedIcons[i];
			kinds.select = false;
			kinds.colortext = themeNames[i];
			themes.add(kinds);
		}
		// Maps themeIndex (blue is 3, green is 4) to tile order (green is 2, blue is 3). Example:
		// themeIndex 3 selects themes.get(3), the blue tile. themeIndex 4 selects index 2, the
		// green tile.
		if(themeIndex == 3) {
			themes.get(themeIndex).select = true;
		} else if (themeIndex == 4) {
			themes.get(themeIndex-2).select = true;
		} else {
			themes.get(themeIndex-1).select = true;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Result code 100 reports a back-key exit. The event is still passed to super after
			// finish.
			setResult(100);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Serves one tile per theme name. getItem returns the name string, not the ThemeKinds entry.
	 */
	class ThemeAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return themeNames.length;
		}
		@Override
		public Object getItem(int position) {
			return themeNames[position];
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ThemeViewHolder holder;
			// a fresh item view is inflated for every position
			if (true) {
				holder = new ThemeViewHolder();
				convertView = inflater.inflate(R.layout.changetheme_gridview_item, null);
				holder.itemImage = (ImageView)convertView.findViewById(R.id.itemimg);
				holder.selectImage = (ImageView)convertView.findViewById(R.id.selectimg);
				holder.itemText = (TextView)convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (ThemeViewHolder)convertView.getTag();
			}
			// Square tile side is (screenWidth - 9*iconSpace)/3. Example: (1080 - 9*20)/3 = 300
			// pixels.
			@SuppressWarnings("deprecation")
			RelativeLayout.LayoutParams itemImgParams = new RelativeLayout.LayoutParams(
					(screenWidth-iconSpace*9)/3, (screenWidth-iconSpace*9)/3);
			itemImgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			holder.itemImage.setLayoutParams(itemImgParams);

			holder.selectImage.setBackgroundResource(themes.get(position).selecticon);
			holder.itemImage.setBackgroundResource(themes.get(position).bgimg);
			// Only the tile flagged by initThemes shows its check icon; the others are GONE.
			if (themes.get(position).select) {
				holder.selectImage.setVisibility(View.VISIBLE);
			} else {
				holder.selectImage.setVisibility(View.GONE);
			}
			holder.itemText.setText(themeNames[position]);
			return convertView;
		}
		class ThemeViewHolder{
			ImageView itemImage;
			ImageView selectImage;
			TextView itemText;
		}
	}

}
