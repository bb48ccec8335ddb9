/*
 * Applies the login outcome. A nonzero code or a network failure only shows a toast. Success
 * stores the LED list, saves the phone number and password in preferences, and opens the home page
 * with extras chosen by the "flag" this login screen was started with. It then clears both input
 * fields.
 */
package com.evvatec.huati.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.evvatec.huati.app.CrashHandler;
import com.evvatec.huati.entity.LoginBackinfo;
import com.evvatec.huati.device.LedStateHolder;
import com.evvatec.huati.util.PreferenceUtil;

/**
 * 登录返回处理
 */
class LoginResultHandler extends Handler {
    private final LoginAcitivity activity;

    LoginResultHandler(LoginAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.hideProgress();
        switch (msg.what) {
            case 200:
                // arg1 is the server's code; when it is nonzero, obj holds the "cause" string, and
                // + "" turns a null obj into the text "null" instead of throwing.
                if (msg.arg1 != 0) {
                    activity.showToast(msg.obj + "");
                } else {
                    LoginBackinfo data = (LoginBackinfo) msg.obj;
                    if (data != null) {
                        if (data.code == 0) {
                            activity.showToast("登录成功");
                            // On success, the cause field carries the data handed to setLedList.
                            LedStateHolder.setLedList(data.cause);
                            PreferenceUtil.putString(LoginAcitivity.appContext, CrashHandler.KEY_PHONE, activity.phoneNumber);
                            PreferenceUtil.putString(LoginAcitivity.appContext, CrashHandler.KEY_USER_PASS, activity.password);
                            Intent intent = null;
                            int flag = activity.getIntent().getIntExtra("flag", 1);
                            // A missing flag reads as 1, and a flag of 0 from the loading screen's
                            // timeout path also becomes 1; both open home with islogin 2.
                            if (flag == 0)
                                flag = 1;
                            // Flag 2 is forwarded to home as "flag", and flag 3 opens home with
                            // islogin 1.
                            switch (flag) {
                                case 1:
                                    intent = new Intent(LoginAcitivity.appContext,
                                            HomePageAcitivity.class);
                                    intent.putExtra("islogin", 2);
                                    break;
                                case 2:
                                    intent = new Intent(LoginAcitivity.appContext,
                                            HomePageAcitivity.class);
                                    intent.putExtra("flag", flag);
                                    break;
                                case 3:
                                    intent = new Intent(LoginAcitivity.appContext,
                                            HomePageAcitivity.class);
                                    intent.putExtra("islogin", 1);
                                    break;
                            }
                            activity.startActivity(intent);

                            // The fields are cleared after navigation, and this activity is not
                            // finished here.
                            activity.usernameEdit.setText("");
                            activity.passwordEdit.setText("");
                        } else {
                            activity.showToast(data.cause + "");
                        }
                    }
                }
                break;
            case 500:
                activity.showToast("登录失败，请检查您的网络~~");
                break;
            default:
                break;
        }
    }
}
