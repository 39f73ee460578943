/*
 * Maps the shared bottom sheet's indices to gender callbacks: 0 calls clickFemale, 1 calls
 * clickMale, and any other index calls clickCancel.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;

import com.dalberen.fiction.R;

/** Picks the profile gender: "Female", "Male" or "Cancel". */
public class DialogGenderView extends BottomChoiceDialog {

    public interface GenderInterface {
        void clickFemale();

        void clickMale();

        void clickCancel();
    }

    private GenderInterface callBack;

    public DialogGenderView(Context context) {
        super(context, R.string.dranonex_dlg_female, R.string.dranonex_dlg_male);
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public DialogGenderView setCallBack(GenderInterface callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    void onChoice(int which) {
        // With no callback set, a tap still closes the sheet but reports nothing.
        if (callBack == null) return;
        if (which == 0) callBack.clickFemale();
        else if (which == 1) callBack.clickMale();
        else callBack.clickCancel();
    }
}
