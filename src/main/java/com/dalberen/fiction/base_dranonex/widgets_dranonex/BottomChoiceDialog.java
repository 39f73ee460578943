/*
 * Builds a bottom sheet whose subclasses supply only two string resources and an onChoice handler.
 * The constructor fills the texts, wires all three entries through one listener loop and pins the
 * window to the bottom edge at full width.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.dalberen.fiction.R;

/**
 * A sheet at the bottom of the screen with two choices and "Cancel". Any tap closes it, then
 * reports which entry was picked (0, 1, or 2 for cancel).
 */
abstract class BottomChoiceDialog extends Dialog {

    BottomChoiceDialog(Context context, int oneText, int twoText) {
        super(context, R.style.translate_no_tittle_dialog);
        setContentView(R.layout.dranonex_dialog_bottom_choice);
        setCanceledOnTouchOutside(true);
        // The array order fixes the index passed to onChoice, so the cancel entry always reports
        // 2.
        int[] ids = {R.id.tv_choice_one, R.id.tv_choice_two, R.id.tv_choice_cancel};
        ((TextView) findViewById(ids[0])).setText(oneText);
        ((TextView) findViewById(ids[1])).setText(twoText);
        for (int i = 0; i < ids.length; i++) {
            final int which = i;
            // dismiss is called before onChoice, so a subclass callback runs after this sheet has
            // been asked to close.
            findViewById(ids[i]).setOnClickListener(v -> {
                dismiss();
                onChoice(which);
            });
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        }
    }

    abstract void onChoice(int which);
}
