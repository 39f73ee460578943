package com.dalberen.fiction.kotlin_dranonex.ui.me_dranonex.dg_dranonex;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the dialog fragments: {@link #showDialog(FragmentManager)} shows it tagged with its
 * class name.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }
}
