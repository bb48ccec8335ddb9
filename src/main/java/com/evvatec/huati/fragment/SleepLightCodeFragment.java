/*
 * Shows three taste buttons for the sleep light, highlights one, and learns which tastes the
 * device offers. loadThemeColors wires and sizes the buttons, starts DisplayListLoader on a thread
 * and marks the current choice. The reply returns through CodeListHandler to parseDisplayList,
 * which fills tasteList. selectCode and selectTaste keep selectedIndex and the highlight in step,
 * and getSelectedTaste reports a taste only if tasteList holds it.
 */
package com.evvatec.huati.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.Messages;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 睡眠灯口味选择页面
 */
public class SleepLightCodeFragment extends BaseFragment implements View.OnClickListener {
	
	private int screenWidth;
	private int iconSpace;
	
	/**code1 text*/
	private TextView codeOneText;
	/**code2 text*/
	private TextView codeTwoText;
	/**code3 text*/
	private TextView codeThreeText;
	
	/** 粉色icon */
	private int[] pinkIcons = new int[] { R.drawable.sleep_code_pink, R.drawable.sleep_code_selected_pink };
	/** 黄色icon */
	private int[] yellowIcons = new int[] { R.drawable.sleep_code_yellow, R.drawable.sleep_code_selected_yellow };
	/** 蓝色icon */
	private int[] blueIcons = new int[] { R.drawable.sleep_code_blue, R.drawable.sleep_code_selected_blue};
	/** 绿色icon */
	private int[] greenIcons = new int[] { R.drawable.sleep_code_green, R.drawable.sleep_code_selected_green};
	
	/** 四种图片集合 */
	private List<int[]> colorIcons = new ArrayList<int[]>();
	/** 三种按钮集合 */
	private List<TextView> codeViews =  new ArrayList<TextView>();
	/** 文本颜色 */
	private int[] textColors = new int[4];
	/** 可选口味列表 */
	private List<String> tasteList;
	
	/** 当前选中索引 */
	private int selectedIndex = 0;
	
	/**
	 * Created without a Looper, so it binds to the thread constructing the fragment;
	 * DisplayListLoader posts to it from its worker thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new CodeListHandler(this);
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sleep_light_code_layout, null);
		context = getActivity();
		
		// Order pink, yellow, blue, green matches themeIndex - 1; each entry holds the normal icon
		// at [0] and the selected icon at [1].
		colorIcons.add(pinkIcons);
		colorIcons.add(yellowIcons);
		colorIcons.add(blueIcons);
		colorIcons.add(greenIcons);
		
		textColors[0] = getResources().getColor(R.color.sleepcode_tvcolor_pink);
		textColors[1] = getResources().getColor(R.color.sleepcode_tvcolor_yellow);
		textColors[2] = getResources().getColor(R.color.sleepcode_tvcolor_blue);
		textColors[3] = getResources().getColor(R.color.sleepcode_tvcolor_green);
		
		screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		iconSpace = (int) getResources().getDimension(R.dimen.code_ico_space);
		
		// 加载界面颜色
   	 	loadThemeColors(view);
   	 	return view;
   }
	
   	@Override
	protected void loadThemeColors(View view){
   		super.loadThemeColors(view);

   		codeOneText = (TextView) view.findViewById(R.id.codeonetext);
   		codeOneText.setOnClickListener(this);
   		codeTwoText = (TextView) view.findViewById(R.id.codetwotext);
   		codeTwoText.setOnClickListener(this);
   		codeThreeText = (TextView) view.findViewById(R.id.codethreetext);
   		codeThreeText.setOnClickListener(this);
   		
   		// 设置按钮的布局
   		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((screenWidth-iconSpace*6)/3,(screenWidth-iconSpace*6)/3);
   		codeOneText.setLayoutParams(layoutParams);
   		codeTwoText.setLayoutParams(layoutParams);
   		codeThreeText.setLayoutParams(layoutParams);
   		
   		// List order gives each button its index (one=0, two=1, three=2), which onClick and
   		// selectTaste rely on. A new view replaces the old buttons.
   		codeViews.clear();
   		codeViews.add(codeOneText);
   		codeViews.add(codeTwoText);
   		codeViews.add(codeThreeText);
   		
   		// The list arrives later through the handler, so the current choice (index 0 at first) is
   		// highlighted right away.
   		requestDisplayList();
   		selectCode(selectedIndex);
	}
   	
	/* ================================== 获取显示列表 ================================== */

	private void requestDisplayList() {
		new Thread(new DisplayListLoader(this)).start();
	}

	/* ---------------------------------- 解析显示列表 ---------------------------------- */

	void parseDisplayList(Messages m) {
		try {
			if (m == null)
				return;
			JSONObject json = new JSONObject(m.info.json);
			// Bad JSON or a missing key throws before tasteList is touched; the catch only prints
			// the trace.
			JSONArray array = json.getJSONArray("displayList");
			// An empty array keeps the previous tasteList. Otherwise three passes rebuild it in
			// fixed order hxldw, fxss, hysj and drop any other name;
			// ["hysj.taste","x","hxldw.taste"] gives [hxldw.taste, hysj.taste].
			if (array.length() > 0) {
				tasteList = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					if(array.getString(i).equals("hxldw.taste"))
						tasteList.add(array.getString(i));
				}
				for (int i = 0; i < array.length(); i++) {
					if(array.getString(i).equals("fxss.taste"))
						tasteList.add(array.getString(i));
				}
				for (int i = 0; i < array.length(); i++) {
					if(array.getString(i).equals("hysj.taste"))
						tasteList.add(array.getString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
   	

	@Override
	public void onClick(View v) {
		// Each button id maps to its position in codeViews.
		switch (v.getId()) {
		case R.id.codeonetext:
			selectCode(0);
			break;
		case R.id.codetwotext:
			selectCode(1);
			break;
		case R.id.codethreetext:
			selectCode(2);
			break;
		}
	}
	
	/** 返回选中的口味 */
	public String getSelectedTaste(){
		// The chosen button's taste; falls back to "hxldw.taste" while the list is unloaded or when
		// the device did not report that taste.
		String taste = selectedIndex == 1 ? "fxss.taste" : selectedIndex == 2 ? "hysj.taste" : "hxldw.taste";
		return tasteList != null && tasteList.contains(taste) ? taste : "hxldw.taste";
	}
	
	/**
	 * Resets every button to the theme's normal text color and icon, then marks the chosen one
	 * white with the selected icon.
	 */
	private void selectCode(int index){
		this.selectedIndex = index;
		for(int i=0;i<codeViews.size();i++){
			codeViews.get(i).setTextColor(textColors[themeIndex-1]);
			codeViews.get(i).setBackgroundResource(colorIcons.get(themeIndex-1)[0]);
   		}
		// Before the buttons are added, or for an index of 3 or more, no button is marked, yet
		// selectedIndex is still stored.
		if(selectedIndex < codeViews.size()){
			codeViews.get(index).setTextColor(getResources().getColor(R.color.white));
			codeViews.get(index).setBackgroundResource(colorIcons.get(themeIndex-1)[1]);
		}
	}
	
	/**
	 * Null or unknown tastes fall back to index 0, matching getSelectedTaste's default.
	 */
	public void selectTaste(String taste){
		if("fxss.taste".equals(taste))
			selectedIndex = 1;
		else if("hysj.taste".equals(taste))
			selectedIndex = 2;
		else
			selectedIndex = 0;
		selectCode(selectedIndex);
	}
}
