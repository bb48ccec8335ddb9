/*
 * Checks a new name typed in the rename popup and starts the matching rename. The trimmed text
 * must be non-empty, at most 15 characters long and different from every alias in
 * HuatiUtils.ledAliases. A light marked offline goes to saveLightName by led id. Otherwise the
 * light's led id is looked up in LightConnections.connections, and the index of the match goes to
 * sendLightName.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvatec.huati.device.LightConnections;
import com.evvatec.huati.util.HuatiUtils;
import com.evvatec.huati.util.ObjectUtil;

import java.util.Map;

/**命名监听器
 */
class RenameLightClickListener implements View.OnClickListener {
    private final EditText nameInput;
    final OnOffLightAcitivity activity;
    private final int position;
    private final TextView label;

    RenameLightClickListener(OnOffLightAcitivity activity, EditText nameInput, int position, TextView label) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        String entered = this.nameInput.getText().toString().trim();
        if (ObjectUtil.isEmpty(entered)) {
            this.activity.showToast("请输入灯具名字");
        } else if (entered.length() > 15) {
            this.activity.showToast("灯具名字过长,请重新输入");
        } else {
            String name;
            boolean repeat = false;
            for (Map.Entry<Long, String> entrya : HuatiUtils.ledAliases.entrySet()) {
                // Compared against every alias, the light's own included, so entering its current
                // alias again counts as a repeat.
                if (entered.equals(entrya.getValue())) {
                    this.activity.showToast("灯具名字重复，请重新命名");
                    repeat = true;
                    break;
                }
            }

            if (repeat == false) {
                // offline lights only get the new name stored on the server
                if (this.activity.lights.get(this.position).isOnline != null
                        && !this.activity.lights.get(this.position).isOnline.booleanValue()) {
                    HuatiUtils.hideKeyboardForView(this.activity, this.label);
                    this.activity.saveLightName(this.activity.lights.get(this.position).ledid, entered, this.position);
                    return;
                }

                // If no connection has the light's led id, the click does nothing: no toast is
                // shown and the popup stays open.
                for (int i = 0; i < LightConnections.connections.size(); i++) {

                    name = this.activity.lights.get(this.position).ledid + "";

                    String ledName = LightConnections.connections.get(i).ledid + "";

                    if (name.equals(ledName)) {

                        HuatiUtils.hideKeyboardForView(this.activity, this.label);
                        this.activity.sendLightName(i, entered, this.position);

                        return;
                    }

                }

            }
        }
    }
}
