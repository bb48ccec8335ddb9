/*
 * Wired up as the confirm button by the long-click listener, with the item list, position and
 * popup captured when the popup opened.
 */
package com.evvatec.huati.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.evvatec.huati.entity.FileInfo;

import java.util.ArrayList;

/**
 * Confirm button. It passes the chosen item's id, type name and long-press position to
 * startDelete, then closes the popup.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final DeleteItemLongClickListener parent;
    private final ArrayList items;
    private final int position;
    private final PopupWindow window;

    DeleteConfirmListener(DeleteItemLongClickListener parent, ArrayList items,
                          int position, PopupWindow window) {
        this.parent = parent;
        this.items = items;
        this.position = position;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // In DeleteResultHandler, a 200 reply uses the type name as the groupedFiles key and the
        // position as the index to remove, so both must still describe the item shown in the
        // popup.
        parent.activity.startDelete(((FileInfo.FileInfoCause) this.items.get(position)).getId(),
                ((FileInfo.FileInfoCause) this.items.get(position)).getTypeName(), position);
        window.dismiss();
    }
}
