/*
 * Stores the bonus in its argument bundle and reads it back when the view is built. It fills a
 * plural string with the bonus and closes when OK is pressed.
 */
package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberen.fiction.R;

/** Tells the reader a redeem code worked and how much bonus it brought. */
public class RedeemSuccessDialog extends BaseDialogFragment {
    private static final String KEY_BONUS = "bonus";

    /**
     * The empty constructor lets the framework recreate the fragment; the bonus then comes back
     * from the restored arguments.
     */
    public RedeemSuccessDialog() {
    }

    public RedeemSuccessDialog(int bonus) {
        Bundle args = new Bundle();
        args.putInt(KEY_BONUS, bonus);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.translate_no_tittle_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dranonex_dialog_redeem_success, container, false);
        // Without arguments the bonus shows as 0. The count both picks the plural form and fills
        // the placeholder, so 1 uses the singular text and 50 the plural.
        int bonus = getArguments() == null ? 0 : getArguments().getInt(KEY_BONUS);
        ((TextView) view.findViewById(R.id.tv_content)).setText(
                getResources().getQuantityString(R.plurals.dranonex_dlg_redeem_bonus, bonus, bonus));
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> dismiss());
        return view;
    }
}
