// Stand-in for the UiListView library's list: rows of a title and an optional summary, drawn in
// the theme's colour when committed, each calling back with its index when tapped.
package com.shelwee.uilistview.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UiListView extends LinearLayout {

	/** Click listener: onClick(index) is called with the tapped row's index. */
	public interface ClickListener {
		void onClick(int index);
	}

	/** Title colours of the themes 1 pink, 2 yellow, 3 blue, 4 green. */
	private static final int[] THEME_COLORS = { 0xFFAD1457, 0xFF7A5A00, 0xFF1565C0, 0xFF1B5E20 };

	private final List<String[]> items = new ArrayList<String[]>();
	private ClickListener clickListener;

	public UiListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/** Adds an item with a title only. */
	public void addBasicItem(String title) {
		addBasicItem(title, null);
	}

	/** Adds an item with a title and a summary shown at its right. */
	public void addBasicItem(String title, String summary) {
		items.add(new String[] { title, summary });
	}

	/** Clears the items and their rows. */
	public void clear() {
		items.clear();
		removeAllViews();
	}

	/** Shows the items added so far, the titles in the colour of the given theme (1 to 4). */
	public void commit(int theme) {
		removeAllViews();
		int color = theme >= 1 && theme <= THEME_COLORS.length ? THEME_COLORS[theme - 1] : Color.DKGRAY;
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
				getResources().getDisplayMetrics());
		for (int i = 0; i < items.size(); i++) {
			if (i > 0) {
				View divider = new View(getContext());
				divider.setBackgroundColor(Color.LTGRAY);
				addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
			}
			LinearLayout row = new LinearLayout(getContext());
			row.setOrientation(HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			TextView title = new TextView(getContext());
			title.setText(items.get(i)[0]);
			title.setTextColor(color);
			row.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			if (items.get(i)[1] != null) {
				TextView summary = new TextView(getContext());
				summary.setText(items.get(i)[1]);
				summary.setTextColor(Color.GRAY);
				row.addView(summary, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			}
			final int index = i;
			row.setClickable(true);
			row.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (clickListener != null) {
						clickListener.onClick(index);
					}
				}
			});
			addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}
}
