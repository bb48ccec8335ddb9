/*
 * Fragment that lets the user pick one music entry and shows the chosen name inside a themed icon.
 * Creating the view fills the per-theme tables, sizes the two text views from the screen width and
 * loads the music list without opening anything. Tapping the select view reuses the cached list or
 * fetches it on a worker thread, then opens a full-screen popup with a non-cyclic wheel of names.
 * MusicListHandler stores the parsed list in musicList and then either matches the current name or
 * opens the popup.
 */
package com.evvatec.huati.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.util.DisplayInfo;
import com.evvatec.huati.wheelview.StringWheelAdapter;
import com.evvatec.huati.wheelview.WheelViewOfMusic;

import java.util.ArrayList;
import java.util.List;

public class MusicSettingDialog extends BaseFragment implements
		View.OnClickListener {
	private TextView musicNameView;

	private TextView musicSelectView;
	private int screenWidth;
	private int iconSpace;
	/**
	 * Each pair holds the select view background at [0] and the name view background at [1].
	 */
	private int[] pinkIcons = new int[] { R.drawable.sleep_music_pink,
			R.drawable.sleep_music_selected_pink };
	private int[] yellowIcons = new int[] { R.drawable.sleep_music_yellow,
			R.drawable.sleep_music_selected_yellow };
	private int[] blueIcons = new int[] { R.drawable.sleep_music_blue,
			R.drawable.sleep_music_selected_blue };
	private int[] greenIcons = new int[] { R.drawable.sleep_music_green,
			R.drawable.sleep_music_selected_green };
	/**
	 * Filled in onCreateView in pink, yellow, blue, green order; this and the other per-theme
	 * arrays are indexed by themeIndex - 1, so themeIndex must be 1 to 4.
	 */
	private List<int[]> iconPairs = new ArrayList<int[]>();
	PopupWindow popupWindow = null;
	private List<TextView> musicTextViews = null;
	private LayoutInflater inflater = null;
	private int[] textColors = new int[4];
	private int[] bigStarIcons = new int[] { R.drawable.bigstar_pink,
			R.drawable.bigstar_yellow, R.drawable.bigstar_blue,
			R.drawable.bigstar_green };

	/**
	 * Wheel position for the popup; setMusicName moves it to the matching list entry.
	 */
	int selectedIndex = 0;
	/**
	 * Holds the chosen name either split by a line break or whole, depending on which method set
	 * it; readers strip "\n" first.
	 */
	String musicName = "";
	int ledIndex = 0;
	public MusicSettingDialog(int ledIndex) {
		this.ledIndex = ledIndex;
	}

	/** The empty constructor that recreating the activity calls. */
	public MusicSettingDialog() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.music_setting_layout, null);
		// context must be set before loadThemeColors, which builds inflater from it.
		context = getActivity();
		iconPairs.add(pinkIcons);
		iconPairs.add(yellowIcons);
		iconPairs.add(blueIcons);
		iconPairs.add(greenIcons);
		textColors[0] = getResources().getColor(
				R.color.sleepcode_tvcolor_pink);
		textColors[1] = getResources().getColor(
				R.color.sleepcode_tvcolor_yellow);
		textColors[2] = getResources().getColor(
				R.color.sleepcode_tvcolor_blue);
		textColors[3] = getResources().getColor(
				R.color.sleepcode_tvcolor_green);
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();

		iconSpace = (int) getResources().getDimension(R.dimen.home_ico_space);
		// Runs last because it indexes iconPairs and textColors and sizes views from screenWidth,
		// all set above.
		loadThemeColors(view);
		return view;
	}

	@Override
	protected void loadThemeColors(View view) {
		super.loadThemeColors(view);
		inflater = LayoutInflater.from(context);
		musicNameView = (TextView) view.findViewById(R.id.musicname);
		musicNameView.setBackgroundResource(iconPairs.get(themeIndex - 1)[1]);
		musicNameView.setOnClickListener(this);

		musicSelectView = (TextView) view.findViewById(R.id.musicselect);
		musicSelectView.setTextColor(textColors[themeIndex - 1]);
		musicSelectView.setBackgroundResource(iconPairs.get(themeIndex - 1)[0]);
		musicSelectView.setOnClickListener(this);
		// Integer division comes first: a 1080-pixel width gives 1080 / 40 * 13 = 351 pixels
		// square.
		LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(screenWidth / 40 * 13,
				screenWidth / 40 * 13);

		musicNameView.setLayoutParams(p1);
		// Here 1080 / 160 truncates to 6, so the select view is 6 * 39 = 234 pixels square.
		LinearLayout.LayoutParams p3 = new LinearLayout.LayoutParams(
				screenWidth / 160 * 39, screenWidth / 160 * 39);
		musicSelectView.setLayoutParams(p3);
		// Startup load: shows no progress and opens no popup, only matches the stored name.
		loadMusicList(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.musicselect:
			// Reuses the cached list when present, otherwise fetches it with a progress message
			// before opening the popup.
			loadMusicList(false);
			break;
		}
	}

	/**
	 * Removes the line break added for display, so "AB\nCDE" gives "ABCDE.aac"; empty when no
	 * music is chosen.
	 */
	public String getMusicFileName() {
		return "".equals(musicName) ? "" : musicName.replace("\n", "") + ".aac";
	}

	/**
	 * A cached non-empty list opens the popup at once, or for the startup load only
	 * matches the name; otherwise it is fetched on a new thread and the result arrives through
	 * handler. Progress shows only when startupLoad is false.
	 */
	private void loadMusicList(boolean startupLoad) {
		if (musicList != null && musicList.size() > 0) {
			if (startupLoad)
				setMusicName(musicName.replace("\n", ""));
			else
				showMusicPopup();
		} else {
			if (!startupLoad)
				showProgress("歌单获取中...");
			new Thread(new ModeListRunnable(this, startupLoad)).start();
		}
	}

	private int[] buttonBackgrounds = new int[] { R.drawable.btn_back_pink_bg,
			R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
			R.drawable.btn_back_green_bg };

	final void showMusicPopup() {
		// Rebuilt on every open; each call creates a new PopupWindow and wheel from the current
		// musicList.
		musicTextViews = new ArrayList<TextView>();
		final View view = inflater.inflate(
				R.layout.music_list_popupwindow_layout, null);
		popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setContentView(view);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		ImageView back = (ImageView) view.findViewById(R.id.back);
		back.setBackgroundResource(buttonBackgrounds[themeIndex - 1]);
		back.setOnClickListener(new DismissClickListener(this));
		// Example: width 1080 and iconSpace 40 give 960 wide and 960 / 60 * 57 = 912 high.
		LinearLayout.LayoutParams frameP = new LinearLayout.LayoutParams(screenWidth
				- iconSpace * 3, (screenWidth - iconSpace * 3) / 60 * 57);
		frameP.gravity = Gravity.CENTER;
		LinearLayout musiclistlayout = (LinearLayout) view
				.findViewById(R.id.musiclistlayout);
		musiclistlayout.setLayoutParams(frameP);
		musiclistlayout.setBackgroundResource(bigStarIcons[themeIndex - 1]);
		// Names are copied in list order, so wheel positions equal musicList indices, which
		// selectedIndex relies on.
		String[] musiclist = new String[musicList.size()];
		for (int i = 0; i < musiclist.length; i++) {
			musiclist[i] = musicList.get(i).name;
		}
		WheelViewOfMusic wheelView = (WheelViewOfMusic) view
				.findViewById(R.id.musicwheel);
		DisplayInfo displayInfo = new DisplayInfo(getActivity());
		wheelView.setThemeColors(themeIndex, colors, displayInfo.getHeight());
		wheelView.setAdapter(new StringWheelAdapter(musiclist));
		wheelView.setCurrentItem(0);
		wheelView.setCyclic(false);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		// The later call wins, so the wheel opens at selectedIndex.
		wheelView.setCurrentItem(selectedIndex);
		Button applyBtn = (Button) view.findViewById(R.id.apply);
		applyBtn.setOnClickListener(new MusicWheelConfirmListener(this,
				wheelView));
		showMusicName(selectedIndex, false);
		View parentView = inflater.inflate(R.layout.setting_layout, null);
		popupWindow.showAsDropDown(parentView);
	}

	/**
	 * Acts only when confirmed is true. Names of 4 or more characters are split at half length,
	 * e.g. "ABCDE" becomes "AB\nCDE", and the split form is stored in musicName.
	 */
	void showMusicName(int index, boolean confirmed) {
		if (confirmed) {
			// index must be a valid musicList position.
			musicName = musicList.get(index).name;
			if (musicName.length() < 4) {
				musicNameView.setText(musicName);
			} else {
				// Unlike setMusicName, the stored musicName keeps the line break.
				musicName = musicName.substring(0, musicName.length() / 2)
						+ "\n"
						+ musicName.substring(musicName.length() / 2,
								musicName.length());
				musicNameView.setText(musicName);
			}
		}
	}

	/**
	 * selectedIndex follows the entry whose name equals music. If none matches and music is
	 * empty, the entry at selectedIndex is taken, which needs a non-empty musicList.
	 */
	public void setMusicName(String music) {
		boolean noMatch = true;
		if (musicList != null && musicList.size() > 0) {
			// The loop does not stop at a match, so with duplicate names the last one wins.
			for (int i = 0; i < musicList.size(); i++) {
				// Both "\n" and ".aac" are removed before comparing, so "AB\nCDE.aac" matches an
				// entry named "ABCDE".
				if (musicList.get(i).name.equals(music.replace("\n", "").replace(".aac", ""))) {
					selectedIndex = i;
					noMatch = false;
				}
			}
		}

		// A non-empty name with no match is kept as given, and selectedIndex stays unchanged.
		if (noMatch && "".equals(music)) {
			music = musicList.get(selectedIndex).name;
		}
		if (music.contains(".aac")) {
			// Cuts at the first ".aac", e.g. "Song.aac" becomes "Song".
			music = music.substring(0, music.indexOf(".aac"));
		}
		// Stored without the split, though a line break already in music is kept.
		musicName = music;
		// longer names are shown split over two lines
		String displayName = music;
		// Same four-character threshold and half-length split as showMusicName.
		if (music.length() >= 4) {
			displayName = music.substring(0, music.length() / 2) + "\n"
					+ music.substring(music.length() / 2,
							music.length());
		}
		musicNameView.setText(displayName);
	}

	/**
	 * MusicListHandler calls Handler's no-argument constructor, so it binds to the Looper of the
	 * thread constructing this fragment; results from the worker thread are handled there, which
	 * must be the UI thread for the view updates.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new MusicListHandler(this);

	/**
	 * Starts empty rather than null, so the first loadMusicList fetches; MusicListHandler replaces
	 * it with the parsed list.
	 */
	List<LightList> musicList = new ArrayList<LightList>();
}
