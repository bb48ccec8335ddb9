/*
 * Lets the user pick a light effect for the light at ledIndex and shows the chosen name in a round
 * label. A tap on the select button runs ModeLoadTask on a new thread. ModeHandler parses the
 * reply into lightList and then either matches the shown name (startup load) or opens a
 * full-screen popup. The popup splits lightList into pages of six copied items in a ViewPager,
 * with one dot per page. Grid taps flag one item, and the apply button commits it through
 * selectLight. pageLists, adapters, pageViews and dotViews are parallel by page index and are
 * rebuilt together in buildPages.
 */
package com.evvatec.huati.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.R;
import com.evvatec.huati.adapter.LightListAdapter;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ModeSettingFragment extends BaseFragment implements View.OnClickListener {
	private ModePagerAdapter pagerAdapter;
	private TextView modeName, modeButton;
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
	 * popup window of mode list
	 */
	PopupWindow popup = null;

	private LayoutInflater inflater = null;

	/**
	 * dot views in popup window
	 */
	private LinearLayout dotLayout = null;
	private List<View> dotViews = new ArrayList<View>();
	/**
	 * Each page list holds copies made in buildPages. Their isSelect flags are the popup's working
	 * selection, which selectLight reads on apply.
	 */
	List<List<LightList>> pageLists = new ArrayList<List<LightList>>();
	/**
	 * Filled by ModeHandler from the parsed reply; it is the source for buildPages and for
	 * showName's matching.
	 */
	List<LightList> lightList = new ArrayList<LightList>();
	List<LightListAdapter> adapters = new ArrayList<LightListAdapter>();
	/**
	 * Written only by showName, to the last lightList entry whose name matches. showName also
	 * reads it to fill an empty name.
	 */
	int selectedIndex = 0;
	/**
	 * Holds the display form after selectLight (with a newline inserted for names of 4 or more
	 * chars) but the plain form after showName, so readers strip "\n" first.
	 */
	String selectedName = "";
	/**
	 * Position in LightConnections.connections that ModeLoadTask addresses.
	 */
	int ledIndex = 0;
	/**
	 * Passed to ItemListParser.parse along with type "1", and it picks the taste-file suffix.
	 */
	String period = "";
	private List<View> pageViews = new ArrayList<View>();
	/**
	 * Written by ModePageChangeListener; ModeItemClickListener reads it to find the tapped page.
	 */
	int currentPage = 0;
	/**
	 * ModeLoadTask posts here. ModeHandler hides the progress, parses msg.obj into lightList, then
	 * calls showName for arg1 1 or opens the popup for any other value.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new ModeHandler(this);
	private int[] backgrounds = new int[] { R.drawable.btn_back_pink_bg,
			R.drawable.btn_back_yellow_bg, R.drawable.btn_back_blue_bg,
			R.drawable.btn_back_green_bg };

	public ModeSettingFragment(int ledIndex, String period) {
		super();
		this.ledIndex = ledIndex;
		this.period = period;
	}

	/** The empty constructor that recreating the activity calls. */
	public ModeSettingFragment() {
		super();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mode_setting_layout, null);

		// context must be set before loadThemeColors, which builds the inflater from it.
		this.context = getActivity();
		// group icons for diff themes
		iconSets.add(pinkIcons);
		iconSets.add(yellowIcons);
		iconSets.add(blueIcons);
		iconSets.add(greenIcons);
		// screenWidth and itemSpacing must be known before loadThemeColors sizes the labels and
		// before any popup is sized.
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		itemSpacing = (int) getResources().getDimension(R.dimen.home_ico_space);
		loadThemeColors(rootView);
		return rootView;
	}

	@Override
	protected void loadThemeColors(View root) {
		super.loadThemeColors(root);

		inflater = LayoutInflater.from(context);

		modeName = (TextView) root.findViewById(R.id.modename);
		// themeIndex is used 1-based, so only 1 to 4 are valid, picking pink, yellow, blue or
		// green. Entry [1] is the selected-state icon and [0] the normal one.
		modeName.setBackgroundResource(iconSets.get(themeIndex - 1)[1]);
		modeName.setOnClickListener(this);
		// Placeholder until showName or selectLight writes a name.
		modeName.setText("" + "请选择\n光效" + "");

		modeButton = (TextView) root.findViewById(R.id.modeselect);
		modeButton.setTextColor(darkColors[themeIndex - 1]);
		modeButton.setBackgroundResource(iconSets.get(themeIndex - 1)[0]);
		modeButton.setOnClickListener(this);

		LayoutParams para;
		// The integer division runs first, so the size drops to a multiple of 13. For example, a
		// 1080-pixel width gives 1080/40 = 27, and 27*13 = 351.
		para = new LayoutParams(screenWidth / 40 * 13, screenWidth / 40 * 13);
		modeName.setLayoutParams(para);

		// 1080/160 truncates 6.75 to 6, giving 6*39 = 234 pixels, so the button is smaller than
		// the name label.
		para = new LayoutParams(screenWidth / 160 * 39, screenWidth / 160 * 39);
		modeButton.setLayoutParams(para);

		// Startup load: no progress dialog is shown, and the reply only refreshes the label (arg1
		// 1).
		loadModes(true);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.modeselect:
			loadModes(false);
			break;

		}
	}

	/**
	 * Period "9" gives the 晚 suffix; any other value, including empty, gives 早. The display
	 * newline is removed first, so "AB\nCD" yields "ABCD_早.taste".
	 */
	public String getTasteFileName() {
		return "9".equals(period) ? selectedName.replace("\n", "") + "_晚.taste"
				: selectedName.replace("\n", "") + "_早.taste";
	}

	/**
	 * load mode list
	 */
	private void loadModes(boolean startupLoad) {
		if (!startupLoad) {
			showProgress("光效获取中...");
		}
		// Every call fetches again, and views change only when the task's message reaches handler.
		new Thread(new ModeLoadTask(this, startupLoad)).start();
	}

	/**
	 * show mode list
	 */
	final void showModePopup() {
		// create popup view
		View popupView = inflater.inflate(
				R.layout.mode_list_popupwindow_layout, null);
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
		back.setOnClickListener(new ModeDismissListener(this));
		// dot layout
		dotLayout = (LinearLayout) popupView.findViewById(R.id.dotlayout);
		// paging and data view
		LayoutParams para = new LayoutParams(screenWidth - itemSpacing * 3,
				(screenWidth - itemSpacing * 3) / 60 * 57);
		// The list box has width w = screenWidth less three spacings and height w/60*57. For
		// example, w = 900 gives 15*57 = 855.
		para.gravity = Gravity.CENTER;
		LinearLayout listLayout = (LinearLayout) popupView
				.findViewById(R.id.modelistlayout);
		listLayout.setLayoutParams(para);
		String[] itemNames = new String[lightList.size()];
		for (int i = 0; i < itemNames.length; i++) {
			itemNames[i] = lightList.get(i).name;
		}
		// mode pagers
		ViewPager modePager = (ViewPager) popupView
				.findViewById(R.id.modePager);
		// The adapter must be set before buildPages, which calls notifyDataSetChanged on it.
		// dotLayout must also be found by then.
		pagerAdapter = new ModePagerAdapter();
		modePager.setAdapter(pagerAdapter);
		modePager.setOnPageChangeListener(new ModePageChangeListener(this));
		// build paging view
		buildPages();
		// Dot 0 exists because ModeHandler returns before opening the popup when lightList is
		// empty.
		modePager.setCurrentItem(0);
		// select the 1st dot
		updateDots(0);
		// ok button
		Button apply = (Button) popupView.findViewById(R.id.apply);
		apply.setOnClickListener(new ModeApplyListener(this));
		// set the current item
		selectLight(0, false);
		// show popup
		popup.showAsDropDown(inflater.inflate(R.layout.setting_layout, null));
	}

	/**
	 * update the selected state of dots
	 */
	void updateDots(int index) {
		// Resets every dot, then highlights index; index must be below the page count.
		for (int i = 0; i < dotViews.size(); i++) {
			dotViews.get(i).setBackgroundResource(R.drawable.yuan_noselect);
		}
		dotViews.get(index).setBackgroundResource(R.drawable.yuan_select);
	}

	/**
	 * build view for each page, 6 items per page
	 */
	private void buildPages() {
		// All four page-indexed lists are cleared together so their indices stay aligned.
		// dotLayout comes from a freshly inflated popup, so it starts empty.
		pageViews.clear();
		dotViews.clear();
		pageLists.clear();
		adapters.clear();
		int lightSize = lightList.size();

		List<LightList> currentList = new ArrayList<LightList>();
		// Each item is copied, so selection flags changed on the pages never touch lightList. The
		// shown effect starts selected.
		for (int i = 1; i <= lightSize; i++) {
			LightList light = new LightList();
			light.name = lightList.get(i - 1).name;
			light.tastename = lightList.get(i - 1).tastename;
			light.noselect = lightList.get(i - 1).noselect;
			light.select = lightList.get(i - 1).select;
			light.isSelect = light.name.equals(selectedName.replace("\n", ""));
			currentList.add(light);
			// Since i < 6*i holds for every i ≥ 1, a page closes at each sixth item or at the last
			// one. For example, 14 items give pages of 6, 6 and 2. 12 items give exactly two
			// pages, because i = 12 passes both tests but enters the block once.
			if (i < 6 * i && i == lightSize || i % 6 == 0) {
				// create dot view and add to parent layout
				View dot = inflater.inflate(R.layout.dot_layout, null);
				ImageView dotImage = (ImageView) dot.findViewById(R.id.dotimg);
				dotImage.setBackgroundResource(R.drawable.yuan_noselect);
				dotLayout.addView(dot);
				dotViews.add(dotImage);
				// create page view and add to page views
				List<LightList> lightListTemp = new ArrayList<LightList>();
				// A separate copy is needed because currentList is cleared and refilled for the
				// next page.
				lightListTemp.addAll(currentList);
				pageLists.add(lightListTemp);

				View listView = inflater.inflate(R.layout.mode_list_item, null);
				GridView grid = (GridView) listView
						.findViewById(R.id.gridview);
				LightListAdapter adapter = new LightListAdapter(BaseActivity.appContext,
						lightListTemp, getActivity().getWindowManager()
								.getDefaultDisplay().getWidth());
				adapters.add(adapter);
				grid.setAdapter(adapter);
				grid.setOnItemClickListener(new ModeItemClickListener(this));
				pageViews.add(listView);
				currentList.clear();
			}
		}
		// Because ModePagerAdapter returns POSITION_NONE, this notification replaces every page
		// view.
		pagerAdapter.notifyDataSetChanged();
	}

	/**
	 * 选中光效指定条目
	 */
	boolean selectLight(int index, boolean confirmed) {
		// With confirmed false nothing changes and false is returned. With true, the first flagged
		// item on any page becomes the choice.
		boolean isSelectMode = false;
		if (confirmed) {
			selectedName = "";
			for (int i = 0; i < pageLists.size(); i++) {
				for (List<LightList> pageList : pageLists) {
					for (LightList light : pageList) {
						if (light.isSelect) {
							selectedName = light.name;
							break;
						}
					}
					if (!ObjectUtil.isEmpty(selectedName)) {
						break;
					}
				}
				if (!ObjectUtil.isEmpty(selectedName)) {
					break;
				}
			}
			// With no flagged item, false keeps the popup open, since ModeApplyListener dismisses
			// only on true.
			if (ObjectUtil.isEmpty(selectedName)) {
				showToast("请选择一个光效");
				return isSelectMode;
			} else {
				// Names of 4 or more chars are split at half with a newline, the second part
				// taking any extra char. For example, a 5-char name becomes 2 chars, "\n", then 3
				// chars. selectedName keeps this split form.
				if (selectedName.length() < 4) {
					modeName.setText(selectedName);
				} else {
					selectedName = selectedName.substring(0,
							selectedName.length() / 2)
							+ "\n"
							+ selectedName.substring(selectedName.length() / 2,
									selectedName.length());
					modeName.setText(selectedName);
				}
				isSelectMode = true;
				return isSelectMode;
			}
		}
		return isSelectMode;
	}

	public void showName(String name) {
		// select the last item
		boolean last = true;
		// The loop does not break, so the last entry whose name equals the new name sets
		// selectedIndex.
		if (lightList != null && lightList.size() > 0) {
			last = true;
			for (int i = 0; i < lightList.size(); i++) {
				if (lightList.get(i).name.equals(HuatiUtils.stripSuffix(name.replace("\n", "")))) {
					selectedIndex = i;
					last = false;
				}
			}
		}
		// An empty name with no match falls back to the entry at selectedIndex, which is 0 unless
		// an earlier call matched. A non-empty unmatched name is shown as given.
		if (last && "".equals(name)) {
			name = lightList.get(selectedIndex).name;
		}
		name = HuatiUtils.stripSuffix(name);
		// Stored before splitting, so here selectedName holds the plain form, unlike after
		// selectLight.
		selectedName = name;
		// The same half split as selectLight: a 6-char name shows as 3 chars, a newline, then 3
		// chars.
		if (name.length() >= 4) {
			name = name.substring(0, name.length() / 2)
					+ "\n"
					+ name.substring(name.length() / 2,
							name.length());
		}
		modeName.setText(name);
	}

	/**
	 * adapter of mode pagers
	 */
	class ModePagerAdapter extends PagerAdapter {
		public ModePagerAdapter() {
			super();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Page views stay in pageViews, so a destroyed page is only detached, and
			// instantiateItem can add it again.
			container.removeView((View) object);
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the key, so identity is the match.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// Reporting every page as changed makes notifyDataSetChanged after buildPages drop the
			// old views and instantiate the new ones.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

	}
}
