/*
 * Cancel button of the delete confirmation popup: a click only dismisses the popup, so startDelete
 * is never called from here.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.PopupWindow;

class DeleteCancelListener implements View.OnClickListener {

    final DeleteItemLongClickListener parent;
    private final PopupWindow window;

    DeleteCancelListener(DeleteItemLongClickListener parent, PopupWindow window) {
        this.parent = parent;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        window.dismiss();
    }
}
