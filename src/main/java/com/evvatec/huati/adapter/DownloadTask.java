/*
 * Runs one download request off the UI thread: it posts the entry as JSON to the server's
 * downToLED endpoint for the chosen lamp and reports the outcome twice. msg carries the row views
 * to the adapter's progressHandler, with 100 on success or -2 on failure. message goes to the
 * activity handler, with 200 and the title or with 500. A progress task starts before the request
 * so the bar moves while it waits.
 */
package com.evvatec.huati.adapter;

import android.os.Message;

import com.google.gson.Gson;
import com.evvatec.huati.activity.settingsub.NShowActivity;
import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.entity.FileInfo.FileInfoCause;
import com.evvatec.huati.util.HttpUtil;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.Parameter;

import java.util.ArrayList;
import java.util.List;

 class DownloadTask implements Runnable {
	final DownloadClickListener clickListener;
	private final List views;
	private final FileInfoCause cause;

	DownloadTask(DownloadClickListener downloadClickListener, List views, FileInfoCause fileInfoCause) {
		this.clickListener = downloadClickListener;
		this.views = views;
		this.cause = fileInfoCause;
	}

	@Override
	public void run() {
		Message message = new Message();
		Message msg = new Message();
		msg.obj = views;
		try {
			Gson gson = new Gson();
			// 填充要发送的文件对象
			FileInfoCause sendCause = cause;
			sendCause.setId(cause.getId());
			sendCause.setNoSelectImgUrl(cause.getNoSelectImgUrl());
			sendCause.setSelectImgUrl(cause.getSelectImgUrl());
			sendCause.setParentType(cause.getParentType());
			sendCause.setType(cause.getType());
			sendCause.setTypeName(cause.getTypeName());
			sendCause.setTitle(cause.getTitle());
			// 将FileInfoCause对象转换为json字符串
			String sendfile = gson.toJson(sendCause);
			// A null code makes the timer compute rising progress instead of sending a fixed
			// value.
			clickListener.adapter.scheduleProgress(views, null, cause);
			System.out.println(HuatiUtils.chosenLedId + "正在等待::::::::");
			// 请求路径
			HttpUtil httpUtils = new HttpUtil();
			List<Parameter> postParams = new ArrayList<Parameter>();
			Parameter sendfileParam = new Parameter();
			sendfileParam.setName("sendfile");
			sendfileParam.setValue(sendfile);
			postParams.add(sendfileParam);
			// The host comes from CrashHandler.serverAddress, and ledId is chosenLedId appended without
			// encoding.
			String results = httpUtils
					.httpPost("http://" + CrashHandler.serverAddress
							+ ":80/SmartHome/"
							+ "downfile/downToLED.do?ledId="
							+ HuatiUtils.chosenLedId, postParams);
			// Any response text containing "true" counts as success; a null response throws in
			// contains and ends in the catch block as a failure.
			if (results.contains("true")) {
				/**
				 * 下载成功
				 */
				cause.setDownloading(false);
				msg.what = 100;
				// Adding the id lets the running progress task see the file as downloaded and
				// close with -1.
				HuatiUtils.selectedIds.add(cause.getId());
				clickListener.adapter.progressHandler.sendMessage(msg);
				message.what = 200;
				message.obj = cause.getTitle();
			} else {
				/**
				 * 下载失败
				 */
				cause.setDownloading(false);
				message.what = 500;
				msg.what = -2;
				clickListener.adapter.progressHandler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("LedUpdateActivity:" + e.toString());
			cause.setDownloading(false);
			message.what = 500;
			msg.what = -2;
			clickListener.adapter.progressHandler.sendMessage(msg);
		}
		((NShowActivity) clickListener.adapter.context).handler
				.sendMessage(message);
	}
}
