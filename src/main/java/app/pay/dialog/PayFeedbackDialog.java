/*
 * A bottom-sheet dialog that asks why a payment was not made. The user picks one of three options,
 * two of which reveal a text input. The option rows, the dismiss icon and the debounced submit
 * button all funnel into onOptionClick. That method dispatches on the view id: selectReason moves
 * the single checked mark and the visible input, and submit reads the selection back through
 * getSelectedIndex and getReason. Views are bound in initViews during initDialog, so the click and
 * read methods assume that step has run.
 */
package app.pay.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.search_dranonex.widget.HintInputView;

import com.blankj.utilcode.util.ClickUtils;
import app.client.core.ui.base.dialog.BaseDialog;

public class PayFeedbackDialog extends BaseDialog {
    /**
     * Fixed at construction. It chooses the night or day layout and the hint and input colors.
     */
    public final boolean night;
    public ImageView checkOne, checkTwo, checkThree;
    public HintInputView reasonOne, reasonTwo;
    public TextView submitView;
    public OnSubmitListener listener;

    public PayFeedbackDialog(Context context) {
        this(context, false);
    }

    public PayFeedbackDialog(Context context, boolean night) {
        super(context);
        this.night = night;
    }

    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        window.setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(false);
        window.setWindowAnimations(R.style.bottom_dialog_anim_style);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, making the sheet full width and as tall as
        // its content.
        window.setLayout(-1, -2);
        setContentView(night ? R.layout.dranonex_dialog_pay_feedback_night : R.layout.dranonex_dialog_pay_feedback);
        initViews();
    }

    public final void initViews() {
        checkOne = findViewById(R.id.iv_check_1);
        checkTwo = findViewById(R.id.iv_check_2);
        checkThree = findViewById(R.id.iv_check_3);
        reasonOne = findViewById(R.id.hiv_reason_1);
        reasonTwo = findViewById(R.id.hiv_reason_2);
        submitView = findViewById(R.id.tv_submit);
        findViewById(R.id.iv_dismiss).setOnClickListener(this::onOptionClick);
        findViewById(R.id.ll_reason_1).setOnClickListener(this::onOptionClick);
        findViewById(R.id.ll_reason_2).setOnClickListener(this::onOptionClick);
        findViewById(R.id.ll_reason_3).setOnClickListener(this::onOptionClick);
        // Submit is registered through ClickUtils.applySingleDebouncing, yet its clicks still land in onOptionClick.
        ClickUtils.applySingleDebouncing(findViewById(R.id.tv_submit), this::onOptionClick);
        // The input limits are 500 characters for the price answer and 100 for the reason answer.
        reasonOne.setMaxLength(500);
        reasonTwo.setMaxLength(100);
        reasonOne.setHint(R.string.dranonex_please_enter_the_product_price_you_want);
        reasonTwo.setHint(R.string.dranonex_please_enter_the_reason_you_don_t_want_to_buy);
        int hint = night ? Color.parseColor("#4D4D4D") : Color.parseColor("#C0C0C0");
        int input = night ? Color.parseColor("#D3D3D3") : Color.parseColor("#00000A");
        reasonOne.setHintColor(hint);
        reasonTwo.setHintColor(hint);
        reasonOne.setInputColor(input);
        reasonTwo.setInputColor(input);
        // Submit starts in a faded color, and selectReason switches it to white and enables it
        // once any option is picked.
        submitView.setTextColor(Color.parseColor("#3300000A"));
    }

    @SuppressLint("NonConstantResourceId")
    public void onOptionClick(View v) {
        switch (v.getId()) {
            case R.id.ll_reason_1:
                selectReason(checkOne, reasonOne);
                break;

            case R.id.ll_reason_2:
                selectReason(checkTwo, reasonTwo);
                break;

            case R.id.ll_reason_3:
                selectReason(checkThree, null);
                break;

            case R.id.iv_dismiss:
                hideKeyboards();
                dismiss();
                break;

            // The dialog is dismissed and keyboards hidden first. Then the checked state is read
            // from the still-bound views.
            case R.id.tv_submit:
                hideKeyboards();
                dismiss();
                int index = getSelectedIndex();
                // An index of 0 means no option was checked, so submitting without a choice just
                // closes the dialog.
                if (listener != null && index > 0) {
                    listener.onSubmit(index, getReason(index));
                }
                break;
        }
    }

    /**
     * This acts like a radio group: all three checks are cleared and both inputs hidden, then only
     * the given ones are set. A null argument leaves nothing checked or nothing shown; option 3
     * passes null to show no input.
     */
    public final void selectReason(View checked, View showed) {
        submitView.setEnabled(true);
        submitView.setTextColor(Color.parseColor("#ffffff"));
        checkOne.setSelected(false);
        checkTwo.setSelected(false);
        checkThree.setSelected(false);
        if (checked != null) {
            checked.setSelected(true);
        }
        reasonOne.setVisibility(View.GONE);
        reasonTwo.setVisibility(View.GONE);
        if (showed != null) {
            showed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * It returns the 1-based position of the checked option, or 0 if none is checked. For example,
     * after tapping row two, checkTwo alone is selected, so the result is 2.
     */
    public final int getSelectedIndex() {
        if (checkOne.isSelected()) {
            return 1;
        }
        if (checkTwo.isSelected()) {
            return 2;
        }
        if (checkThree.isSelected()) {
            return 3;
        }
        return 0;
    }

    /**
     * Only options 1 and 2 have an input. Index 3, or any other value, yields an empty string.
     */
    public final String getReason(int index) {
        if (index == 1) {
            return reasonOne.getInputContent();
        }
        if (index == 2) {
            return reasonTwo.getInputContent();
        }
        return "";
    }

    public void setListener(OnSubmitListener l) {
        this.listener = l;
    }

    /**
     * Null checks cover the case where dismissal happens before initViews has bound the inputs.
     */
    public void hideKeyboards() {
        if (reasonOne != null) {
            KeyboardUtils.hideSoftInput(reasonOne);
        }
        if (reasonTwo != null) {
            KeyboardUtils.hideSoftInput(reasonTwo);
        }
    }

    public interface OnSubmitListener {

        void onSubmit(int index, String reason);
    }
}
