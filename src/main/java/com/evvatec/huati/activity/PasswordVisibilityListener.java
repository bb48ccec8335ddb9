/*
 * Switches the Wi-Fi password field between plain and masked text as the check box changes.
 * Checked sets TYPE_CLASS_TEXT alone; unchecked adds TYPE_TEXT_VARIATION_PASSWORD so the
 * characters are hidden.
 */
package com.evvatec.huati.activity;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * 密码可视状态变化监听器
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener
{
    final InputWifiAcitivity inputActivity;

    PasswordVisibilityListener(InputWifiAcitivity pInputActivity)
    {
        inputActivity = pInputActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton pButton, boolean pIsChecked)
    {
        if (pIsChecked)
        {
            inputActivity.wifiPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        } else
        {
            inputActivity.wifiPasswordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
