/*
 * Styles sheet dialogs in two steps. apply sets the no-title theme on a DialogFragment, and
 * applyStyle lays the window out transparent, full width, content height and at the bottom.
 */
package app.common.core.ui.window;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.dalberen.fiction.R;

/** The look of the app's sheet dialogs: no title, transparent, full width at the bottom. */
public class WindowHelper {
    public static void apply(DialogFragment fragment) {
        // setStyle only takes effect if it is called before the fragment creates its dialog.
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.translate_no_tittle_dialog);
    }

    public static void applyStyle(Window window, boolean dimBehind) {
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        // The dim behind the dialog stays unless dimBehind is false; then the flag is cleared and
        // the screen underneath keeps its brightness.
        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
