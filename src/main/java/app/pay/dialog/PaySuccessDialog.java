/*
 * A payment-success dialog built directly on the platform Dialog. onCreate makes the window
 * background transparent, loads the layout and binds the views. The message comes from a string
 * resource given at construction, and the night flag picks the title color and container
 * background. OK dismisses the dialog and then calls the optional listener.
 */
package app.pay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalberen.fiction.R;

public class PaySuccessDialog extends Dialog {
    public final boolean night;
    /**
     * A string resource id, passed to TextView.setText in initViews.
     */
    public final int messageRes;
    public View container;
    public TextView titleText;
    public OnConfirmListener listener;

    public PaySuccessDialog(Context context, int messageRes) {
        this(context, false, messageRes);
    }

    public PaySuccessDialog(Context context, boolean night, int messageRes) {
        super(context);
        this.night = night;
        this.messageRes = messageRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A ColorDrawable of 0 is fully transparent, so only the layout's own container background
        // shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dranonex_dialog_pay_success);
        initViews();
    }

    public final void initViews() {
        container = findViewById(R.id.dialog_container);
        titleText = findViewById(R.id.tv_title);
        TextView contentText = findViewById(R.id.tv_content);
        contentText.setText(messageRes);
        findViewById(R.id.tv_ok).setOnClickListener(this::onConfirmClick);
        // applyTheme runs last, because it writes to titleText and container, which must already
        // be bound.
        applyTheme(night);
    }

    /**
     * This method is public and can re-theme a shown dialog. Called before onCreate, it would hit
     * unbound, null views.
     */
    public void applyTheme(boolean night) {
        if (night) {
            titleText.setTextColor(Color.parseColor("#D3D3D3"));
            container.setBackgroundResource(R.drawable.dranonex_bg_pay_dialog_success_night);
        } else {
            titleText.setTextColor(Color.parseColor("#00000A"));
            container.setBackgroundResource(R.drawable.dranonex_bg_pay_dialog_success);
        }
    }

    /**
     * Dismissing comes first, so a listener that opens another screen does not leave this dialog
     * on top.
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
