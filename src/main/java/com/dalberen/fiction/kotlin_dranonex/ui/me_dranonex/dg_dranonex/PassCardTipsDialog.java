/*
 * Chooses a day or a night layout when the view is inflated, based on the reader's dark-mode
 * setting, and shows it as a dialog with no title.
 */
package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dalberen.fiction.R;

import app.databinding.PassCardTipsBinding;
import f.h.a.e.reader.settings.ReaderSettings;

/** Explains what pass cards are; dark in the reader's night mode. A tap on the card closes it. */
public class PassCardTipsDialog extends BaseDialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here in onCreate, before the dialog itself is created, for
        // STYLE_NO_TITLE and the theme to take effect.
        setStyle(STYLE_NO_TITLE, R.style.translate_no_tittle_dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Dark mode is read once, at inflation; changing it while the dialog is open does not
        // restyle it until its view is created again.
        PassCardTipsBinding binding = DataBindingUtil.inflate(inflater, ReaderSettings.getInstance().isDarkMode()
                ? R.layout.dranonex_dialog_pass_card_tips_night : R.layout.dranonex_dialog_pass_card_tips, container, false);
        binding.rootLayout.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
