/*
 * Lists system messages. Each row shows a fixed image, the cause title, and the text of the first
 * data entry of type 1. On screens that HuatiUtils does not report as large, the title and content
 * are cut short. updateList swaps in a new list, refreshes the rows and scrolls to the last one.
 */
package com.evvatec.huati.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.entity.SysMessage.SysCause;
import com.evvatec.huati.util.HuatiUtils;

import java.util.List;

public class SysMessageAdapter extends BaseAdapter {
    private Context context = null;
    private ListView listView = null;
    private List<SysCause> causes = null;
    private LayoutInflater inflater = null;

    /**
     * context must be an Activity, because getView casts it to read the display height.
     */
    public SysMessageAdapter(Context context, List<SysCause> causes, ListView listView) {
        this.context = context;
        this.causes = causes;
        this.listView = listView;
    }

    public void updateList(List<SysCause> causes) {
        this.causes = causes;
        notifyDataSetChanged();
        // Scrolls to the newest (last) entry. causes must not be null here. An empty list passes
        // -1.
        listView.setSelection(causes.size() - 1);
    }

    public int getCount() {
        // A null list shows as an empty list rather than throwing.
        if (null == causes) {
            return 0;
        }
        return causes.size();
    }

    public Object getItem(int position) {
        return causes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SysCause cause = causes.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.sys_msg, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.centerImg);
            holder.titleView = (TextView) convertView.findViewById(R.id.title);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Stores the cause id in the row tag's holder, so code holding the row can find which
        // cause it shows.
        holder.causeId = cause.getId();
        int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (int) (((float) height / 99) * 37), (int) (((float) height / 99) * 12));
        params.addRule(RelativeLayout.ALIGN_LEFT, R.id.title);
        params.addRule(RelativeLayout.BELOW, R.id.title);
        holder.imageView.setBackgroundResource(R.drawable.btn_guangxiao);
        if (HuatiUtils.isLargeScreen(context)) {
            holder.titleView.setText(cause.getTitle());
        } else {
            // Titles of 10 or more characters keep their first 10 characters plus "...". For
            // example, a 12-character title shows 10 characters and then "...".
            holder.titleView.setText((cause.getTitle().length() >= 10) ? cause.getTitle().substring(0, 10) + "..." : cause.getTitle());
        }
        String content = "";
        // Takes only the first entry of type 1. If none exists, the content stays empty.
        for (int i = 0; i < cause.getDatas().size(); i++) {
            if (cause.getDatas().get(i).getType() == 1) {
                content = cause.getDatas().get(i).getData();
                break;
            }
        }
        if (HuatiUtils.isLargeScreen(context)) {
            holder.contentView.setText("      " + content);
        } else {
            // On smaller screens the content is capped at 50 characters plus "...". The six-space
            // prefix indents it either way.
            holder.contentView.setText("      " + ((content.length() >= 50) ? content.substring(0, 50) + "..." : content));
        }
        holder.contentView.setLayoutParams(params);
        return convertView;
    }

    public class ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView contentView;
        public Integer causeId;
    }
}
