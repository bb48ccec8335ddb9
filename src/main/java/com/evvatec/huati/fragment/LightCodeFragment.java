/*
 * Shows three square code buttons sized from the screen width, highlights the chosen one in the
 * theme's colors, and asks the light which codes it displays. loadDisplayList runs
 * DisplayListRunnable on a new thread, and the reply returns through handler, a CodeHandler, which
 * calls parseDisplayList to fill displayList. getSelectedCodeType turns selectedIndex into a code
 * name checked against that list. selectCode and selectCodeByName move the highlight, and both
 * need loadThemeColors to have set darkColors and themeIndex first.
 */
package com.evvatec.huati.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * 描述：代码选择 Fragment 界面
 */
public class LightCodeFragment extends BaseFragment implements OnClickListener {
    private TextView codeOneText;
    private TextView codeTwoText;
    private TextView codeThreeText;

    private int[] pinkBackgrounds = new int[]{R.drawable.btn_light_pink,R.drawable.btn_light_selected_pink};
    private int[] yellowBackgrounds = new int[]{R.drawable.btn_light_yellow,R.drawable.btn_light_selected_yellow};
    private int[] blueBackgrounds = new int[]{R.drawable.btn_light_blue,R.drawable.btn_light_selected_blue};
    private int[] greenBackgrounds = new int[]{R.drawable.btn_light_green,R.drawable.btn_light_selected_green};
    /**
     * Each entry is a {normal, selected} background pair in theme order pink, yellow, blue, green,
     * indexed by themeIndex - 1. onCreateView appends the four pairs again each time it runs, but
     * lookups only reach the first four.
     */
    private List<int[]> backgroundPairs = new ArrayList<int[]>();

    private List<TextView> codeViews = new ArrayList<TextView>();
    /**
     * Kept across view rebuilds, so a new view highlights the last choice; the expected range is 0
     * to 2.
     */
    private int selectedIndex = 0;
    /**
     * Null until a successful reply with a non-empty list has been parsed.
     */
    private List<String> displayList = null;
    private int screenWidth;
    private int spaceWidth;

    /**
     * Constructed along with the fragment object, so it delivers messages on the looper of the
     * thread that created the fragment.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new CodeHandler(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.light_code_layout, null);

        context = getActivity();
        backgroundPairs.add(pinkBackgrounds);
        backgroundPairs.add(yellowBackgrounds);
        backgroundPairs.add(blueBackgrounds);
        backgroundPairs.add(greenBackgrounds);

        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        spaceWidth = (int) getResources().getDimension(R.dimen.code_ico_space);

        loadThemeColors(rootView);

        return rootView;
    }

    @Override
    protected void loadThemeColors(View rootView) {
        super.loadThemeColors(rootView);

        codeOneText = (TextView)rootView.findViewById(R.id.codeonetext);
        codeOneText.setOnClickListener(this);
        codeTwoText = (TextView)rootView.findViewById(R.id.codetwotext);
        codeTwoText.setOnClickListener(this);
        codeThreeText = (TextView)rootView.findViewById(R.id.codethreetext);
        codeThreeText.setOnClickListener(this);

        // The square buttons share what is left after six gaps, split three ways. A 1080-pixel
        // screen with 20-pixel gaps gives (1080 - 120) / 3 = 320 pixels a side.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                (screenWidth - spaceWidth * 6) / 3,  (screenWidth - spaceWidth * 6) / 3);
        codeOneText.setLayoutParams(params);
        codeTwoText.setLayoutParams(params);
        codeThreeText.setLayoutParams(params);

        // List order fixes the index: 0, 1, 2 for codes one to three, matching onClick and
        // selectCodeByName. A new view replaces the old buttons.
        codeViews.clear();
        codeViews.add(codeOneText);
        codeViews.add(codeTwoText);
        codeViews.add(codeThreeText);

        // The request runs on a worker thread, so displayList is still null here; the current
        // choice (index 0 at first) is highlighted.
        loadDisplayList();

        selectCode(selectedIndex);
    }

    private void loadDisplayList() {
        Thread thread = new Thread(new DisplayListRunnable(this));
        thread.start();
    }

    /**
     * Runs on the handler's thread. It only replaces the list and does not redraw the buttons.
     */
    void parseDisplayList(Messages message) {
        System.out.println("==========isStatus=========ssss======");
        try {
            // A null message, an empty array or a JSONException leaves displayList as it was; a
            // missing displayList key throws and is caught below.
            if (message != null) {
                JSONObject json = new JSONObject(message.info.json);
                JSONArray array = json.getJSONArray("displayList");

                // Three passes keep only the known codes, in the fixed order hxldz, rccx, ltby,
                // whatever order the reply uses. For example, ltby.taste, hxldz.taste, x becomes
                // hxldz.taste, ltby.taste. Repeats in the reply are kept.
                if (array.length() > 0) {
                    displayList = new ArrayList<String>();
                    for(int i = 0; i < array.length(); i++){
                        if (array.getString(i).equals("hxldz.taste")){
                            displayList.add(array.getString(i));
                        }
                    }
                    for(int i = 0; i < array.length(); i++){
                        if (array.getString(i).equals("rccx.taste")){
                            displayList.add(array.getString(i));
                        }
                    }
                    for(int i = 0; i < array.length(); i++){
                        if (array.getString(i).equals("ltby.taste")){
                            displayList.add(array.getString(i));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onClick(View v) {
        switch(v.getId()) {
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

    /**
     * The chosen button's code; falls back to hxldz.taste until the list is loaded, or when the
     * lamp did not report that code.
     */
    public String getSelectedCodeType() {
        // Example: selectedIndex 1 maps to rccx.taste, which is returned only when the loaded list
        // contains it; any index other than 1 or 2 maps to hxldz.taste.
        String code = selectedIndex == 1 ? "rccx.taste" : selectedIndex == 2 ? "ltby.taste" : "hxldz.taste";
        if (displayList != null && displayList.contains(code)) {
            return code;
        }

        return "hxldz.taste";
    }

    public void  selectCode(int index) {
        selectedIndex = index;
        int i = 0;
        // Every button first gets the theme's normal background and dark text, which clears the
        // previous highlight.
        for (i = 0; i < codeViews.size(); i++) {
            codeViews.get(i).setTextColor(darkColors[themeIndex - 1]);
            codeViews.get(i).setBackgroundResource(backgroundPairs.get(themeIndex - 1)[0]);
        }

        // An index of 3 or more only clears the highlight; a negative index throws in get.
        if (selectedIndex < codeViews.size()) {
            codeViews.get(selectedIndex).setTextColor(getResources().getColor(R.color.white));
            codeViews.get(selectedIndex).setBackgroundResource(backgroundPairs.get(themeIndex - 1)[1]);
        }
    }

    public void selectCodeByName(String name) {
        // A null or unknown name selects index 0, the hxldz.taste button.
        if ("ltby.taste".equals(name)) {
            selectedIndex = 2;
        } else if ("rccx.taste".equals(name)) {
            selectedIndex = 1;
        } else {
            selectedIndex = 0;
        }

        selectCode(selectedIndex);
    }
}
