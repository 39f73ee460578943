package app.client.core.ui.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

/**
 * A title-less dialog on a transparent window. onCreate hands the window to the subclass's setup
 * hook, which sets the content and the window's place and size. The hook goes by three names
 * (initDialog, onCreate(Bundle, Window), configureWindow); each subclass overrides one.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initDialog(savedInstanceState, window);
        onCreate(savedInstanceState, window);
        configureWindow(savedInstanceState, window);
    }

    public void initDialog(Bundle savedInstanceState, Window window) {
    }

    public void onCreate(Bundle savedInstanceState, Window window) {
    }

    public void configureWindow(Bundle savedInstanceState, Window window) {
    }
}
