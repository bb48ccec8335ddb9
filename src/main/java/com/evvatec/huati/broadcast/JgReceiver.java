/*
 * Handles JPush broadcasts by intent action; most actions are only logged. Only a
 * notification-open action starts an activity: it reads a target action from the "Intent" field of
 * the extra JSON. Depending on which activity BaseActivity.appContext holds, it opens that action
 * directly, does nothing, or opens the home page with the action passed as toUrl.
 */
package com.evvatec.huati.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.evvatec.huati.activity.BaseActivity;
import com.evvatec.huati.activity.HomePageAcitivity;

import org.json.JSONObject;

public class JgReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Every extra is logged before dispatch, including for actions that are not handled below.
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
						
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			try{			
				// The notification id is read as an int; any exception is only printed.
				int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
				Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
			}catch(Exception e){
				e.printStackTrace();
			}
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知  "+ BaseActivity.appContext );

			try{
				// EXTRA_EXTRA must hold a JSON object with a string field named Intent; if it is
				// absent or not valid JSON, the catch below prints the error and nothing is
				// started.
				String intentcode = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA)).getString("Intent");
				// 当前页面为首页时直接打开消息页
				if (null != BaseActivity.appContext && "class com.evvatec.huati.activity.HomePageAcitivity".equals(BaseActivity.appContext.getClass().toString())) {					
					
					// Reached when the current activity's class name string is HomePageAcitivity;
					// the value serves as both action and category, so it resolves to whichever
					// activity declares that pair.
					Intent nintent = new Intent();
					nintent.setAction(intentcode);
					nintent.addCategory(intentcode);
					// NEW_TASK is required because the start comes from a receiver context rather
					// than an activity.
					nintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(nintent);
					Log.d(TAG, "----------------------去消息页");
					
				} else if (null != BaseActivity.appContext
						&& ("class com.evvatec.huati.activity.settingsub.MMsgAcitivity".equals(BaseActivity.appContext
								.getClass().toString()) || "class com.evvatec.huati.activity.settingsub.NMsgActivity"
								.equals(BaseActivity.appContext.getClass().toString()))) {
					// 已在消息页，不跳转
				} else {
										
					// Any other current activity, or none, routes through the home page, which
					// gets the action as toUrl; MMsgAcitivity and NMsgActivity open nothing.
					Intent mintent = new Intent(context, HomePageAcitivity.class);
					mintent.putExtra("toUrl", intentcode);
					mintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(mintent);
					Log.d(TAG, "----------------------去首页");							
				}				
			}catch(Exception e){
				e.printStackTrace();
			}
			
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
						
		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// Falls back to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle){
		// The notification id is read as an int and the connection flag as a boolean; every other
		// key is read as a string, which gives null for values of another type.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
}
