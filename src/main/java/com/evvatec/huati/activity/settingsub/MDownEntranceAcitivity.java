/*
 * Shows a two-button light and sound entry screen. onCreate sets the themed top image and reads
 * screen metrics, initViews sizes the header and attaches EntranceGridAdapter, and setupViews
 * wires the back button and header color. Each grid button is sized from the screen width, gets a
 * theme-specific background and its position as a tag, and sends clicks to
 * EntranceItemClickListener.
 */
package com.evvatec.huati.activity.settingsub;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 声光界面窄屏
 */
public class MDownEntranceAcitivity extends BaseActivity {
	
	private LinearLayout topLayout = null;
	private ImageView topImage;
	/**
	 * These labels set the grid's item count, and position i also picks entry i of itemBgLists.
	 */
	private String[] titles = { "光效", "声音"};
	
	private List<int[]> itemBgLists = new ArrayList<int[]>();
	
	private int[] lightBgs = { R.drawable.btn_entrance_light_pink_bg, 
			R.drawable.btn_entrance_light_yellow_bg,
			R.drawable.btn_entrance_light_blue_bg,
			R.drawable.btn_entrance_light_green_bg
			};
	
	private int[] soundBgs = { R.drawable.btn_entrance_sound_pink_bg, 
			R.drawable.btn_entrance_sound_yellow_bg,
			R.drawable.btn_entrance_sound_blue_bg,
			R.drawable.btn_entrance_sound_green_bg
			};
	
	/**
	 * Indexed by themeIndex-1 here and in the background arrays, so themeIndex must be 1 to 4.
	 */
	private int[] topImages={R.drawable.m_entrance_top_pink, R.drawable.m_entrance_top_yellow, 
			R.drawable.m_entrance_top_blue, R.drawable.m_entrance_top_green};
	
	private int displayWidth = 0;
	boolean flag = false;
	
	private MyGridView gridView = null;
	private int gridSpace = 0;
	private LayoutInflater inflater = null;

	protected void onCreate(Bundle args) {
		super.onCreate(args);
		setContentView(R.layout.m_downentrance_layout);
		appContext = this;
		topImage=(ImageView) findViewById(R.id.topimg);
		topImage.setBackgroundResource(topImages[themeIndex-1]);
		displayWidth = this.getWindowManager().getDefaultDisplay()
				.getWidth();
		gridSpace = (int) this.getResources().getDimension(
				R.dimen.home_ico_space);
		initViews();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void initViews() {
		super.initViews();

		topLayout = (LinearLayout) findViewById(R.id.toplayout);
		// Two fifths of the screen height, using integer division: 1920 gives 768 pixels.
		LayoutParams topParams = new LayoutParams(LayoutParams.FILL_PARENT,
				(screenHeight / 5) * 2);
		topLayout.setLayoutParams(topParams);
		gridView = (MyGridView) findViewById(R.id.setgridview);
		// The adapter reads inflater and itemBgLists only inside getView, which the grid calls
		// when it lays out. Both must be set before then, and they are filled right after this
		// line.
		gridView.setAdapter(new EntranceGridAdapter());
		inflater = LayoutInflater.from(appContext);
		itemBgLists.add(lightBgs);
		itemBgLists.add(soundBgs);
		setupViews();
	}
	
	private void setupViews(){
		setLeftButton("返回", 0);
		leftLayout.setOnClickListener(new EntranceBackClickListener(this));
		
		topLayout.setBackgroundColor(themeColors[themeIndex-1]);
	}
	
	class EntranceGridAdapter extends BaseAdapter {
		final MDownEntranceAcitivity activity = MDownEntranceAcitivity.this;

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Object getItem(int position) {
			return titles[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			EntranceViewHolder holder;
			// 每次都重新创建条目视图
			if (true) {
				holder = new EntranceViewHolder();
				convertView = inflater.inflate(R.layout.setting_gridview_item,
						null);
				holder.icon = (Button) convertView.findViewById(R.id.itemimg);
				holder.label = (TextView) convertView.findViewById(R.id.itemtext);
				convertView.setTag(holder);
			} else {
				holder = (EntranceViewHolder) convertView.getTag();
			}

			// A square button: with displayWidth 1080 and gridSpace 20, (1080 - 260) / 2 = 410
			// pixels per side. The 40 bottom margin is in raw pixels, not dp.
			RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(
					(displayWidth - gridSpace * 13) / 2,
					(displayWidth - gridSpace * 13) / 2);
			imageParams.bottomMargin = 40;
			imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			holder.icon.setLayoutParams(imageParams);
			holder.label.setText(titles[position]);
			
			int[] itemBgs = itemBgLists.get(position);
			holder.icon.setBackgroundResource(itemBgs[themeIndex-1]);

			// The position is stored on the button, so a listener reading the tag can tell which
			// item was pressed.
			holder.icon.setTag(position);
			holder.icon.setOnClickListener(new EntranceItemClickListener(this));

			return convertView;
		}

		class EntranceViewHolder {
			Button icon;
			TextView label;
		}
	}


	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes the screen, then still passes the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}

}
