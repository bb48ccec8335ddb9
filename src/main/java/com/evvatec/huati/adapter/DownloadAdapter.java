/*
 * Backs a ListView of downloadable files and gives each row a play, done, progress or colored
 * download icon from shared state. A file counts as downloaded when its id is in
 * HuatiUtils.selectedIds or in the Modelist. The buffers tasteText and aacText hold the title now
 * playing. Taps go to DownloadClickListener, which starts a download or playback thread that
 * reports back through progressHandler and statusHandler. Progress runs on one shared Timer, with
 * tasks and counters keyed by file id.
 */
package com.evvatec.huati.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvatec.huati.activity.R;
import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.entity.FileInfo;
import com.evvatec.huati.entity.Modelist;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ImageLoaderConfig;
import com.evvatec.huati.util.ObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DownloadAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Indexed, like textColors, by colorIndex = parentType - 1, so parentType must be 1 to 4 or
	 * getView throws ArrayIndexOutOfBoundsException.
	 */
	int[] downIcons = new int[] { R.drawable.m_entrance_down_pink,
			R.drawable.m_entrance_down_yellow,
			R.drawable.m_entrance_down_blue, R.drawable.m_entrance_down_green };
	private int[] textColors = new int[] { R.color.surewifi_pink_text,
			R.color.surewifi_yellow_text, R.color.surewifi_blue_text,
			R.color.surewifi_green_text };
	/**
	 * Holds the title of the taste file last started by PlaybackCommandTask and is emptied when a
	 * stop succeeds; the row whose title equals it shows the play icon.
	 */
	StringBuilder tasteText = new StringBuilder();
	StringBuilder aacText = new StringBuilder();
	StringBuilder playingText = new StringBuilder();
	/**
	 * 用于控制进度条
	 */
	Timer timer = new Timer();

	/**
	 * 保存任务实例
	 */
	Map<Integer, TimerTask> tasks = new HashMap<Integer, TimerTask>();

	/**
	 * 任务计数器
	 */
	Map<Integer, Integer> counters = new HashMap<Integer, Integer>();

	/**
	 * Both handlers use the default constructor and bind to the Looper of the thread that builds
	 * the adapter, which must be the UI thread since they change views.
	 */
	Handler progressHandler = new ProgressHandler(this);

	Handler statusHandler = new StatusHandler(this);

	Context context;

	private List<FileInfo.FileInfoCause> causes;

	/**
	 * Never null after the constructor, so callers only check its inner list.
	 */
	private Modelist modeList;
	private ListView listView;
	private boolean showType;
	int colorIndex; // 文字颜色游标

	public DownloadAdapter(Context context,
			List<FileInfo.FileInfoCause> list, ListView listView,
			boolean showType, int parentType, Modelist modeList) {
		this.context = context;
		this.causes = list;
		this.listView = listView;
		this.showType = showType;
		this.colorIndex = parentType - 1;
		if (modeList != null) {
			this.modeList = modeList;
		} else {
			this.modeList = new Modelist();
		}
	}

	/**
	 * Scrolls to the last row after redrawing; list must not be null, since its size is read.
	 */
	public void updateData(List<FileInfo.FileInfoCause> list) {
		this.causes = list;
		notifyDataSetChanged();
		listView.setSelection(list.size() - 1);
	}

	@Override
	public int getCount() {
		// 返回有多少个Item条目
		return causes == null ? 0 : causes.size();
	}

	@Override
	public Object getItem(int position) {
		// 根据位置回传对象
		return causes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// 获取id
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FileInfo.FileInfoCause cause = causes.get(position);
		DownloadItemHolder holder = null;
		// A recycled row reuses the holder stored in its tag, so every view state below is set
		// again on each bind.
		if (convertView == null) {
			holder = new DownloadItemHolder(); // 将要显示出的Item的子控件初始化
			convertView = inflater.inflate(R.layout.special, null);
			holder.leftImage = (ImageView) convertView.findViewById(R.id.leftImg);
			holder.titleView = (TextView) convertView.findViewById(R.id.title);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.content);
			holder.rightImage = (ImageView) convertView
					.findViewById(R.id.rightImg);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.rightProgress);
			holder.typeView = (TextView) convertView.findViewById(R.id.type);
			convertView.setTag(holder);

		} else {
			holder = (DownloadItemHolder) convertView.getTag();
		}
		// The type label and causeId are set on every bind, so a recycled row shows its new entry.
		if (!showType) {
			holder.typeView.setVisibility(View.GONE);
		} else {
			// type must be numeric or parseInt throws. Only 8, 9 and 10 get a label; other
			// values get none.
			switch (Integer.parseInt(cause.getType())) {
			case 8:
				holder.typeView.setText("•唤醒");
				break;
			case 9:
				holder.typeView.setText("•伴睡");
				break;
			case 10:
				holder.typeView.setText("•玩耍");
				break;
			default:
				holder.typeView.setText("");
				break;
			}
		}
		holder.causeId = cause.getId();

		ImageLoaderConfig.getImageLoader(context).displayImage("http://" + HuatiUtils.cloudHost("smarthome.example") + ":80/SmartHome/"
				+ cause.getNoSelectImgUrl(),
				holder.leftImage, ImageLoaderConfig.buildDisplayOptions());

		// 120×120 with right margin 30 holds the play and done icons; params2, 150×80 with margin
		// 20, holds the colored download icon.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(120,
				120);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.rightMargin = 30;

		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(150,
				80);
		params2.addRule(RelativeLayout.CENTER_VERTICAL);
		params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params2.rightMargin = 20;

		// Index 0 must stay the progress bar and index 1 the right image; the listener, tasks and
		// handlers read the views by these indexes.
		List<View> views = new ArrayList<View>();
		views.add(holder.progressBar);
		views.add(holder.rightImage);

		// Checks run in order, so a playing title wins over downloaded, which wins over
		// downloading; for example, a downloaded .taste file whose title equals tasteText shows
		// down_play_res.
		if (cause.getTitle().equals(tasteText.toString())
				|| (cause.getTitle().equals(aacText.toString()) && !cause
						.getTitle().equals(playingText.toString()))) {
			/**
			 * 如果是taste
			 */
			holder.progressBar.setVisibility(View.GONE);
			holder.rightImage.setVisibility(View.VISIBLE);
			holder.rightImage.setLayoutParams(params);
			holder.rightImage.setBackgroundResource(R.drawable.down_play_res);
		} else if (isDownloaded(cause.getId())) {
			/**
			 * 下载完成
			 */
			holder.progressBar.setVisibility(View.GONE);
			holder.rightImage.setVisibility(View.VISIBLE);
			holder.rightImage.setLayoutParams(params);
			holder.rightImage.setBackgroundResource(R.drawable.down_success);
		} else if (cause.isDownloading()) {
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.rightImage.setVisibility(View.GONE);
			// Every bind of a downloading row restarts its task with fixed code 80, so the bar
			// shows 80 on each tick and the counter goes back to 20.
			scheduleProgress(views, 80, cause);
		} else {
			holder.progressBar.setVisibility(View.GONE);
			holder.rightImage.setVisibility(View.VISIBLE);
			holder.rightImage.setLayoutParams(params2);
			holder.rightImage.setBackgroundResource(downIcons[colorIndex]);
		}

		// 文本显示颜色
		holder.titleView.setTextColor(context.getResources().getColor(
				textColors[colorIndex]));
		holder.rightImage
				.setOnClickListener(new DownloadClickListener(this, cause,
						views));

		String name = HuatiUtils.stripSuffix(cause.getTitle());
		// 控制显示名称长度
		if (HuatiUtils.isLargeScreen(context)) {
			holder.titleView.setText(name);
		} else {
			// On a small screen a 12-character name shows its first 10 characters plus "...".
			holder.titleView.setText((name.length() > 10) ? (name.substring(0,
					10) + "...") : name);
		}

		// Content of exactly 50 characters is not under 50, so it gets all 50 characters plus
		// "...".
		if (HuatiUtils.isLargeScreen(context) || cause.getContent().length() < 50) {
			holder.contentView.setText("      " + cause.getContent());
		} else {
			holder.contentView.setText("      "
					+ cause.getContent().substring(0, 50) + "...");
		}

		return convertView;
	}

	/**
	 * Sets 20 ticks for the file and cancels any earlier task for the same id, so each file has
	 * one live task. A null code lets ProgressTimerTask compute rising progress; any other code is
	 * sent as is. Ticks start at once and repeat every 3 seconds, so the 20th comes 57 seconds
	 * after the first.
	 */
	void scheduleProgress(List<View> views, Integer code,
			FileInfo.FileInfoCause bean) {
			// 初始化计数器
		counters.put(bean.getId(), 20);
		// 初始化任务实例
		ProgressTimerTask task = new ProgressTimerTask(this, bean, code,
				views);
			// 检查是否已存在同名的任务实例，如果已存在则关闭
		if (tasks.size() > 0 && !ObjectUtil.isEmpty(tasks.get(bean.getId()))) {
			tasks.get(bean.getId()).cancel();
		}
			// 加入新任务实例
		tasks.put(bean.getId(), task);
			// 每3秒执行一次
		timer.schedule(task, 0, 3000);
	}

	// 获取已下载的数量
	final int downloadCount() {
		// Sums both sources without removing duplicates, so an id in both counts twice;
		// DownloadClickListener compares this total with 100.
		if (!ObjectUtil.isEmpty(modeList.modelist)) {
			return (HuatiUtils.selectedIds.size() + modeList.modelist.size());
		} else {
			return HuatiUtils.selectedIds.size();
		}
	}

	// 判断文件是否已下载
	boolean isDownloaded(int id) {
		// Searches selectedIds first, then the Modelist entries; the result is false when neither
		// holds the id.
		boolean isDown = false;
		for (Integer selectedId : HuatiUtils.selectedIds) {
			if (selectedId.intValue() == id) {
				isDown = true;
				break;
			}
		}
		if (!isDown) {
			if (modeList.modelist != null) {
				for (FileInfo.FileInfoCause modeCause : modeList.modelist) {
					if (modeCause.getId() == id) {
						isDown = true;
						break;
					}
				}
			}
		}
		return isDown;
	}

	/**
	 * Runs the send on a new thread and returns at once; the result comes back through
	 * statusHandler, and the task reads and rewrites buffer.
	 */
	synchronized void sendTaste(String title, StringBuilder buffer, View img) {
		new Thread(new PlaybackCommandTask(this, buffer, title, img)).start();
	}

	final void sendAudio(String title, StringBuilder buffer, View img) {
		new Thread(new ChannelSendTask(this, buffer, title, img)).start();
	}

	/**
	 * Returns the position of the connection whose ledid text equals chosenLedId's text, or null when
	 * none matches.
	 */
	final Integer findLedIndex() {
		Integer index = null;
		for (int i = 0; i < LightConnections.connections.size(); i++) {
			// Concatenating with "" compares the ids by their printed text, whatever their types.
			if ((HuatiUtils.chosenLedId + "")
					.equals(LightConnections.connections.get(i).ledid + "")) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 声明控件
	 */
	public class DownloadItemHolder {
		TextView titleView; // 标题
		ImageView leftImage; // 图标
		TextView contentView; // 内容
		ImageView rightImage; // 下载
		ProgressBar progressBar; // 进度条
		public Integer causeId;
		TextView typeView;
	}
}
