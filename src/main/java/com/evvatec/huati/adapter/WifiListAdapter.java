/*
 * Shows a list of Wi-Fi entries. Each entry is a map whose "ssid" value becomes the row text. The
 * row background and divider colors come from the two color arrays, picked by the 1-based
 * colorIndex.
 */
package com.evvatec.huati.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvatec.huati.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WifiListAdapter extends BaseAdapter {

	/**
	 * Holds the caller's list by reference. Changes to it appear only after the adapter is told to
	 * refresh.
	 */
	private List<Map<String, String>> items = new ArrayList<Map<String, String>>();
	private LayoutInflater inflater = null;
	private int[] backgroundColors = null;
	private int[] lineColors = null;
	/**
	 * 1-based index into both color arrays. It must be between 1 and the array length.
	 */
	private int colorIndex = 0;

	public WifiListAdapter(Context context, List<Map<String, String>> items, int[] backgroundColors, int[] lineColors, int colorIndex) {
		this.items = items;
		this.backgroundColors = backgroundColors;
		this.lineColors = lineColors;
		this.colorIndex = colorIndex;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.wifi_list_item, null);
			holder.ssidView = (TextView) convertView.findViewById(R.id.text);
			holder.lineView = convertView.findViewById(R.id.wifiline);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// An entry without an "ssid" key gives the row null text.
		holder.ssidView.setText(items.get(position).get("ssid"));
		// Example: colorIndex 2 uses element 1 of each color array.
		holder.lineView.setBackgroundColor(lineColors[colorIndex - 1]);
		convertView.setBackgroundColor(backgroundColors[colorIndex - 1]);
		return convertView;
	}

	class ViewHolder {
		TextView ssidView;
		View lineView;
	}

}
