/*
 * Maps the shared bottom sheet's indices to avatar-source callbacks: 0 calls clickPhotoAlbum, 1
 * calls clickPhotograph, and index 2 from the cancel entry calls clickCancel.
 */
package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.content.Context;

import com.dalberen.fiction.R;

/** Picks where a new avatar comes from: the photo album, the camera, or "Cancel". */
public class DialogHeadView extends BottomChoiceDialog {

    public interface HeadInterface {
        void clickPhotoAlbum();

        void clickPhotograph();

        void clickCancel();
    }

    private HeadInterface callBack;

    public DialogHeadView(Context context) {
        super(context, R.string.dranonex_dlg_photo_album, R.string.dranonex_dlg_photograph);
    }

    /**
     * Chainable; a later call replaces the earlier callback.
     */
    public DialogHeadView setCallBack(HeadInterface callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    void onChoice(int which) {
        // With a null callback, every tap only closes the sheet.
        if (callBack == null) return;
        if (which == 0) callBack.clickPhotoAlbum();
        else if (which == 1) callBack.clickPhotograph();
        else callBack.clickCancel();
    }
}
