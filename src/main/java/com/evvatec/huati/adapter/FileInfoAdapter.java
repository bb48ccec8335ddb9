/*
 * Shows a list of files. Each row has its image from the cloud host, its title passed through
 * HuatiUtils.stripSuffix, and a pause icon when getPlay is true or a play icon otherwise. Rows are
 * inflated fresh on every getView call, so convertView is never reused and nothing from an old row
 * carries over.
 */
package com.evvatec.huati.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ImageLoaderConfig;

import java.util.List;

public class FileInfoAdapter extends BaseAdapter {
	Context context;
	
	
	// 通过List传递数据给Adapter
	List<FileInfo.FileInfoCause> causes;

	// 构造函数
	public FileInfoAdapter(Context context,
			List<FileInfo.FileInfoCause> list) {
		// The list must not be null, because getCount calls size() on it directly.
		this.causes = list;
		this.context=context;

	}

	@Override
	public int getCount() {
		// 返回有多少个Item条目
		return causes.size();
	}

	@Override
	public Object getItem(int position) {
		// 根据位置返回对象
		return causes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 获取id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
	        // Inflated with a null parent, so the layout's root parameters are left for the
	        // ListView to supply.
	        View rowView = inflater.inflate(R.layout.mydownload_list_items, null);

		// 绑定控件
		
		TextView titleView = (TextView) rowView.findViewById(R.id.tvCity);

		FileInfo.FileInfoCause bean = causes.get(position);

		ImageView arrowImage = (ImageView) rowView
				.findViewById(R.id.arrow_select);
		if (bean.getPlay()) {

			arrowImage.setBackgroundResource(R.drawable.m_mydown_pause);
		} else {

			arrowImage.setBackgroundResource(R.drawable.m_mydown_play);

		}

		final ImageView flieImgView = (ImageView) rowView
				.findViewById(R.id.flieImg);
		// Reads the image path through causes.get(position), the same entry as bean.
		ImageLoaderConfig.getImageLoader(context).displayImage(
				"http://" + HuatiUtils.cloudHost("smarthome.example") + ":80/SmartHome/"
						+ causes.get(position)
								.getNoSelectImgUrl(),
				flieImgView,
				ImageLoaderConfig.buildDisplayOptions());
		titleView.setText(HuatiUtils.stripSuffix(bean
				.getTitle()));
		return rowView;
	}

}
