/*
 * Feeds a list of lights to an adapter view, showing each light's name and an image loaded from
 * the cloud host. The image is the selected or unselected one according to the light's isSelect
 * flag, sized to a square one quarter of itemSize. Recycled rows reuse a LightItemHolder from the
 * view's tag, so only the text, size and image are reset on each bind.
 */
package com.evvatec.huati.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.LightList;
import com.evvatec.huati.util.ImageLoaderConfig;
import com.evvatec.huati.util.HuatiUtils;

import java.util.ArrayList;
import java.util.List;

public class LightListAdapter extends BaseAdapter {

    private Context   context;                       // 上下文对象引用
    /**
     * The empty list is replaced by the constructor argument; a null argument makes getCount
     * throw.
     */
    private List<LightList> lights = new ArrayList<LightList>();
    private LayoutInflater  inflater = null;
    private int itemSize=0;

    public LightListAdapter(Context context,List<LightList> list,int size) {
        this.lights = list;
        this.itemSize=size;
        this.context=context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lights.size();
    }

    @Override
    public Object getItem(int position) {
        return lights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	LightItemHolder viewHolder; // 将要显示出的Item的子控件初始化
        if (convertView == null) {
        	viewHolder = new LightItemHolder();
            // Inflated only when no recycled view is offered.
            convertView = inflater.inflate(R.layout.light_play_item, null);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.img);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (LightItemHolder) convertView.getTag();

        viewHolder.nameView.setText(lights.get(position).name);
        // For example, itemSize 400 gives a 100×100 image centered horizontally; integer division
        // drops remainders, so 402 also gives 100.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(itemSize/4, itemSize / 4);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        viewHolder.imageView.setLayoutParams(params);
        // Both branches build the same host prefix and differ only in which path, select or
        // noselect, is appended.
        if(lights.get(position).isSelect){
        ImageLoaderConfig.getImageLoader(context).displayImage("http://" + HuatiUtils.cloudHost("smarthome.example") + ":80/SmartHome/"+lights.get(position).select, viewHolder.imageView, ImageLoaderConfig.buildDisplayOptions());
        }else{
            ImageLoaderConfig.getImageLoader(context).displayImage("http://" + HuatiUtils.cloudHost("smarthome.example") + ":80/SmartHome/"+lights.get(position).noselect, viewHolder.imageView, ImageLoaderConfig.buildDisplayOptions());
        }
        return convertView;
    }
    class LightItemHolder {
        ImageView imageView;                                    // 显示图片的ImageView对象
        TextView  nameView;                                  // 显示文字的TextView对象
    }
}
