/*
 * Shows the result of the version check on the main thread. On 200 it reads activity.updateInfo:
 * code 8 opens a dialog wired to the confirm and cancel listeners, any other code shows a toast,
 * and a null updateInfo shows nothing. On 500 it shows a network error toast.
 */
package com.evvatec.huati.activity;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

@SuppressWarnings("deprecation")
class UpdateResultHandler extends Handler {
	final SoftwareUpdateAcitivity activity;

	UpdateResultHandler(SoftwareUpdateAcitivity softwareupdateacitivity) {
		super();
		activity = softwareupdateacitivity;
	}

	@Override
	public void handleMessage(Message message) {
		// Progress is hidden before the switch, so it is hidden for every what value, including
		// ones neither case handles.
		activity.hideProgress();
		switch(message.what)
		{
			case 200:
			{
				if(activity.updateInfo!=null)
				{
				
					if(activity.updateInfo.code ==8){
						new AlertDialog.Builder(SoftwareUpdateAcitivity.appContext)
						.setTitle("\u68c0\u6d4b\u5230\u65b0\u7248\u672c")
						.setMessage("\u662f\u5426\u8fdb\u884c\u66f4\u65b0?")
						.setNegativeButton("\u662f", new SoftwareUpdateConfirmListener(this))
						.setPositiveButton("\u5426", new SoftwareUpdateCancelListener(this))
						.show();
					}else{
						activity.showToast("\u6682\u65e0\u66f4\u65b0");
					}
					
				}
			}
			break;
			case 500:
			{
				activity.showToast("\u7f51\u7edc\u51fa\u9519\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc~~");
			}
			break;
		}
	}
}
