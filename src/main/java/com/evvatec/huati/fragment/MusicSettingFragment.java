/*
 * Lets the user pick a song for the light at ledIndex and shows its name in a round label;
 * getAudioFileName turns that name into an .aac file name. Both the startup load and taps on the
 * select button go through loadMusic. It starts a ModeListFetcher on a new thread only while
 * musicList is empty, and otherwise uses the cached list. MusicHandler fills musicList from a
 * what-200 message and calls showName for arg1 1 or showMusicPopup for other values. The popup
 * lists the names on a themed wheel, whose apply button gets a WheelConfirmListener holding that
 * wheel.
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
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.util.DisplayInfo;
import com.evvatec.huati.wheelview.StringWheelAdapter;
import com.evvatec.huati.wheelview.WheelViewOfMusic;

import java.util.ArrayList;
import java.util.List;

public class MusicSettingFragment extends BaseFragment implements
		View.OnClickListener {

	private TextView musicName, musicButton;
	private int screenWidth, itemSpacing;
	// resource of icons in normal and selected states.
	private int[] pinkIcons = new int[] { R.drawable.set_music_pink,
			R.drawable.set_music_selected_pink }, yellowIcons = new int[] {
			R.drawable.set_music_yellow, R.drawable.set_music_selected_yellow },
			blueIcons = new int[] { R.drawable.set_music_blue,
					R.drawable.set_music_selected_blue }, greenIcons = new int[] {
					R.drawable.set_music_green,
					R.drawable.set_music_selected_green };

	/**
	 * icon pairs for the 4 themes
	 */
	private List<int[]> iconSets = new ArrayList<int[]>();

	/**
	 * Cached song list, with entries in wheel order; MusicHandler replaces it from a what-200
	 * message.
	 */
	List<LightList> musicList = new ArrayList<LightList>();

	/**
	 * popup window of music list
	 */
	PopupWindow popup = null;

	private LayoutInflater inflater = null;

	/**
	 * resources of large star icons, used as background of the music list
	 * layout.
	 */
	private int[] starIcons = new int[] { R.drawable.bigstar_pink,
			R.drawable.bigstar_yellow, R.drawable.bigstar_blue,
			R.drawable.bigstar_green };

	/**
	 * Set by showName to the last entry that matches; the wheel opens at it.
	 */
	int selectedIndex = 0;
	/**
	 * Holds the split display form after selectMusic but the plain form after showName, so
	 * getAudioFileName and loadMusic strip "\n".
	 */
	String selectedName = "";
	int ledIndex = 0;
	@SuppressLint("HandlerLeak")
	Handler handler = new MusicHandler(this);
	private int[] backgrounds = new int[] { R.drawable.btn_back_pink_bg,
			R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
			R.drawable.btn_back_green_bg };

	/**
	 * ledIndex stays 0 when the empty constructor is used.
	 */
	public MusicSettingFragment(int ledIndex) {
		super();
		this.ledIndex = ledIndex;
	}

	/** The empty constructor that recreating the activity calls. */
	public MusicSettingFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.music_setting_layout, null);

		// context and the screen sizes must be set before loadThemeColors, which builds the
		// inflater and sizes the labels from them.
		this.context = getActivity();
		// group icons for diff themes
		iconSets.add(pinkIcons);
		iconSets.add(yellowIcons);
		iconSets.add(blueIcons);
		iconSets.add(greenIcons);

		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		itemSpacing = (int) getResources().getDimension(R.dimen.home_ico_space);
		loadThemeColors(rootView);
		return rootView;
	}

	@Override
	protected void loadThemeColors(View root) {
		super.loadThemeColors(root);

		inflater = LayoutInflater.from(context);

		musicName = (TextView) root.findViewById(R.id.musicname);
		// themeIndex 1 to 4 picks pink, yellow, blue or green. Entry [1] is the selected icon and
		// [0] the normal one.
		musicName.setBackgroundResource(iconSets.get(themeIndex - 1)[1]);
		musicName.setOnClickListener(this);
		musicName.setText("" + "请选择\n歌曲" + "");

		musicButton = (TextView) root.findViewById(R.id.musicselect);
		musicButton.setTextColor(darkColors[themeIndex - 1]);
		musicButton.setBackgroundResource(iconSets.get(themeIndex - 1)[0]);
		musicButton.setOnClickListener(this);

		LayoutParams para;
		// The label sizes match the mode screen: 351 and 234 pixels for a 1080-pixel width, with
		// division truncating first.
		para = new LayoutParams(screenWidth / 40 * 13, screenWidth / 40 * 13);
		musicName.setLayoutParams(para);

		para = new LayoutParams(screenWidth / 160 * 39, screenWidth / 160 * 39);
		musicButton.setLayoutParams(para);

		// Startup load: no progress dialog is shown, and only the label is refreshed.
		loadMusic(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.musicselect:
			loadMusic(false);
			break;

		}
	}

	/**
	 * Removes the newline added for display before building the file name; empty when no song is
	 * chosen.
	 */
	public String getAudioFileName() {
		return "".equals(selectedName) ? "" : selectedName.replace("\n", "") + ".aac";
	}

	/**
	 * load music list
	 */
	private void loadMusic(boolean startupLoad) {
		// A non-empty list is cached, so later taps open the popup without fetching again, and
		// the startup load only matches the name. An empty result is fetched again on the next tap.
		if (musicList == null || musicList.size() <= 0) {
			if (!startupLoad) {
				showProgress("歌单获取中...");
			}
			new Thread(new ModeListFetcher(this, startupLoad)).start();
		} else if (startupLoad) {
			showName(selectedName.replace("\n", ""));
		} else {
			showMusicPopup();
		}
	}

	/**
	 * show music list
	 */
	final void showMusicPopup() {
		// create popup view
		View popupView = inflater.inflate(
				R.layout.music_list_popupwindow_layout, null);
		// build popup window
		popup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		popup.setContentView(popupView);
		popup.setFocusable(true);
		popup.setOutsideTouchable(false);
		popup.setBackgroundDrawable(new BitmapDrawable());
		popupView.setFocusable(true);
		popupView.setFocusableInTouchMode(true);
		// Back button
		ImageView back = (ImageView) popupView.findViewById(R.id.back);
		back.setBackgroundResource(backgrounds[themeIndex - 1]);
		back.setOnClickListener(new MusicDismissListener(this));
		LayoutParams para;
		// The list box has width w = screenWidth less three spacings and height w/60*57. For
		// example, w = 900 gives 855.
		para = new LayoutParams(screenWidth - itemSpacing * 3,
				(screenWidth - itemSpacing * 3) / 60 * 57);
		para.gravity = Gravity.CENTER;
		LinearLayout listLayout = (LinearLayout) popupView
				.findViewById(R.id.musiclistlayout);
		listLayout.setLayoutParams(para);
		// Star background per theme, using the same 1-to-4 themeIndex range.
		listLayout.setBackgroundResource(starIcons[themeIndex - 1]);
		// Wheel entries follow musicList order, so wheel position i maps to musicList index i, the
		// index selectMusic reads.
		String[] itemNames = new String[musicList.size()];
		for (int i = 0; i < itemNames.length; i++) {
			itemNames[i] = musicList.get(i).name;
		}
		WheelViewOfMusic wheelView = (WheelViewOfMusic) popupView
				.findViewById(R.id.musicwheel);
		DisplayInfo display = new DisplayInfo(getActivity());
		wheelView.setThemeColors(themeIndex, colors, display.getHeight());
		StringWheelAdapter strAdapter = new StringWheelAdapter(itemNames);
		wheelView.setAdapter(strAdapter);
		wheelView.setCurrentItem(0);
		wheelView.setCyclic(false);
		wheelView.setInterpolator(new AnticipateOvershootInterpolator());
		// The wheel opens at selectedIndex, the entry showName last matched, which is 0 before any
		// match.
		wheelView.setCurrentItem(selectedIndex);
		// ok button
		Button apply = (Button) popupView.findViewById(R.id.apply);
		apply.setOnClickListener(new WheelConfirmListener(this, wheelView));
		// set the current item
		selectMusic(0, false);
		// show popup
		popup.showAsDropDown(inflater.inflate(R.layout.setting_layout, null));
	}

	/**
	 * 选中指定歌曲
	 */
	void selectMusic(int index, boolean confirmed) {
		// Only a confirmed call changes anything. It takes the name at index from musicList and
		// stores it in split display form. selectedIndex is left unchanged.
		if (confirmed) {
			selectedName = musicList.get(index).name;
			// Names of 4 or more chars get a newline at half length; a 5-char name shows as 2
			// chars, a newline, then 3 chars.
			if (selectedName.length() < 4) {
				musicName.setText(selectedName);
			} else {
				selectedName = selectedName.substring(0,
						selectedName.length() / 2)
						+ "\n"
						+ selectedName.substring(selectedName.length() / 2,
								selectedName.length());
				musicName.setText(selectedName);
			}
		}
	}

	public void showName(String name) {
		// select the last item
		boolean last = true;
		// The loop does not break, so the last entry matching the new name sets selectedIndex.
		if (musicList != null && musicList.size() > 0) {
			last = true;
			for (int i = 0; i < musicList.size(); i++) {
				// Matching ignores the display newline and any ".aac" in the given name.
				if (musicList.get(i).name.equals(name.replace("\n", "").replace(".aac", ""))) {
					selectedIndex = i;
					last = false;
				}
			}
		}
		// An empty name with no match falls back to the entry at selectedIndex; a non-empty
		// unmatched name is shown as given.
		if (last && "".equals(name)) {
			name = musicList.get(selectedIndex).name;
		}
		// Text from the first ".aac" on is dropped, so "ab.aac" becomes "ab".
		if (name.contains(".aac")) {
			name = name.substring(0, name.indexOf(".aac"));
		}
		// Stored before splitting, so selectedName holds the plain form here.
		selectedName = name;
		// The same half split as selectMusic: a 6-char name shows as 3 chars, a newline, then 3
		// chars.
		if (name.length() >= 4) {
			name = name.substring(0, name.length() / 2)
					+ "\n"
					+ name.substring(name.length() / 2,
							name.length());
		}
		musicName.setText(name);
	}

}
