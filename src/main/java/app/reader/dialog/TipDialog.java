/*
 * Provides a plain dialog with a title, a message and two buttons, built through the nested
 * Builder. The Builder inflates the tip layout, finds its four text views and hands the inflated
 * view to the dialog, which installs it in onCreate. The setters fill in text and attach click
 * listeners, and each returns the Builder so that calls can be chained.
 */
package app.reader.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalberen.fiction.R;

/**
 * 提示弹窗
 */
public class TipDialog extends Dialog {

    public View contentView;

    public TipDialog(Context context) {
        super(context);
        // The no-title feature must be requested before any content is set, so it is done here,
        // ahead of onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // A fully transparent background lets the layout's own shape show, while the dim flag
        // darkens the screen behind the dialog.
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setDialogView(View view) {
        contentView = view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // contentView must be set before the dialog is first shown, or null is passed here; the
        // Builder does this in its constructor.
        setContentView(contentView);
        // Back can close the dialog, but touches outside it cannot.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {

        public final View inflatedView;
        public final TipDialog dialog;

        public TextView titleView;
        public TextView messageView;
        public TextView cancelView;
        public TextView sureView;

        public Builder(Context context) {
            dialog = new TipDialog(context);
            this.inflatedView = View.inflate(context, R.layout.dranonex_layout_dialog_tip, null);
            initViews();
            dialog.setDialogView(inflatedView);
        }

        public TipDialog getDialog() {
            return dialog;
        }

        public final void initViews() {
            titleView = this.inflatedView.findViewById(R.id.tv_title);
            messageView = this.inflatedView.findViewById(R.id.tv_message);
            cancelView = this.inflatedView.findViewById(R.id.tv_cancel);
            sureView = this.inflatedView.findViewById(R.id.tv_sure);
        }
        public Builder setMessage(CharSequence message) {
            messageView.setText(message);
            return this;
        }


        public Builder setCancelButton(String text, View.OnClickListener cacelListener) {
            cancelView.setText(text);
            // A null listener leaves any earlier listener in place. The buttons never dismiss the
            // dialog themselves, so the listener must do that.
            if (cacelListener != null) {
                cancelView.setOnClickListener(cacelListener);
            }
            return this;
        }

        public Builder setSureButton(String text, View.OnClickListener sureListener) {
            sureView.setText(text);
            if (sureListener != null) {
                sureView.setOnClickListener(sureListener);
            }
            return this;
        }



        public Builder setTitle(String title) {
            titleView.setText(title);
            return this;
        }

    }

}
