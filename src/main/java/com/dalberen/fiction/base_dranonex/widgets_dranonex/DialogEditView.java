package com.dalberen.fiction.base_dranonex.widgets_dranonex;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.dalberen.fiction.R;

/**
 * The small two-entry menu that drops from a page's top-right button. On the library page the
 * entries are "Reading history" and "Edit library". A tap closes the menu, then calls back.
 */
public class DialogEditView extends Dialog {

    public interface CatalogViewInterface {
        void clickOne();

        void clickTwo();
    }

    private CatalogViewInterface callBack;
    private int xDp;
    private int yDp;

    public DialogEditView(Context context) {
        this(context, R.string.dranonex_dlg_reading_history, R.string.dranonex_dlg_edit_library);
    }

    protected DialogEditView(Context context, int oneText, int twoText) {
        super(context, R.style.translate_no_tittle_dialog);
        setContentView(R.layout.dranonex_dialog_popup_menu);
        setCanceledOnTouchOutside(true);
        TextView one = findViewById(R.id.tv_menu_one);
        TextView two = findViewById(R.id.tv_menu_two);
        one.setText(oneText);
        two.setText(twoText);
        one.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.clickOne();
        });
        two.setOnClickListener(v -> {
            dismiss();
            if (callBack != null) callBack.clickTwo();
        });
    }

    /** Distance in dp from the screen's right edge. */
    public DialogEditView setX(int dp) {
        this.xDp = dp;
        return this;
    }

    /** Distance in dp from the top of the screen. */
    public DialogEditView setY(int dp) {
        this.yDp = dp;
        return this;
    }

    public DialogEditView setCallBack(CatalogViewInterface callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.TOP | Gravity.END;
            params.x = ConvertUtils.dp2px(xDp);
            params.y = ConvertUtils.dp2px(yDp);
            params.dimAmount = 0f;
            window.setAttributes(params);
        }
        super.show();
    }
}
