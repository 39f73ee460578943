package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;

import com.dalberen.fiction.R;

/** The inbox page's top-right menu: "Delete" and "Mark all as read". */
public class DialogInboxView extends DialogEditView {

    public DialogInboxView(Context context) {
        super(context, R.string.dranonex_dlg_delete, R.string.dranonex_dlg_read_all);
    }
}
