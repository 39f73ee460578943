/*
 * A tip dialog that shows the welcome reward's bonus with a title, a message and a single confirm
 * button.
 */
package common.client.app.feature.main.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberen.fiction.R;

import app.reader.dialog.TipDialog;

/** Greets the reader with the welcome reward's bonus. */
public class WelcomeBackDialog extends TipDialog {

    public WelcomeBackDialog(Context context) {
        super(context);
    }

    /**
     * Builds a fresh view on each call and then shows the dialog; the bonus both selects the
     * plural form and fills the message, so 1 and 5 can read differently.
     */
    public void show(int bonus) {
        Context context = getContext();
        View view = View.inflate(context, R.layout.dranonex_layout_dialog_tip, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.dranonex_dlg_welcome_back_title);
        ((TextView) view.findViewById(R.id.tv_message)).setText(
                context.getResources().getQuantityString(R.plurals.dranonex_dlg_welcome_back_message, bonus, bonus));
        // With cancel hidden, the start reading button is the way to close the dialog from inside
        // its view.
        view.findViewById(R.id.tv_cancel).setVisibility(View.GONE);
        TextView sure = view.findViewById(R.id.tv_sure);
        sure.setText(R.string.dranonex_dlg_start_reading);
        sure.setOnClickListener(v -> dismiss());
        // The view must be set before show() so the dialog appears with this content.
        setDialogView(view);
        show();
    }
}
