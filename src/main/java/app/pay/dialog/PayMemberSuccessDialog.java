/*
 * A confirmation dialog shown after a membership purchase. It displays a received-coins amount and
 * calls an optional listener when the OK button closes it. It cannot be dismissed by tapping
 * outside.
 */
package app.pay.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalberen.fiction.R;

import app.client.core.ui.base.dialog.BaseDialog;

public class PayMemberSuccessDialog extends BaseDialog {

    public View container;
    public TextView coinsText;
    public OnConfirmListener listener;

    public PayMemberSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dranonex_dialog_pay_member_success);
        initViews();
    }

    public final void initViews() {
        container = findViewById(R.id.dialog_container);
        // The title and content views are looked up but not changed, so their text comes from the
        // layout.
        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        coinsText = findViewById(R.id.tv_receive_coins);
        findViewById(R.id.tv_ok).setOnClickListener(this::onConfirmClick);
    }

    /**
     * The coin text is set after show instead of before, because coinsText is only assigned once
     * initViews has run.
     */
    public void showWithCoins(String coins) {
        super.show();
        coinsText.setText(coins);
    }

    /**
     * The dialog is dismissed before the listener runs, so the listener acts after the dialog is
     * closed.
     */
    private void onConfirmClick(View v) {
        dismiss();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    public void setListener(OnConfirmListener l) {
        this.listener = l;
    }

    public interface OnConfirmListener {

        void onConfirm();
    }
}
