package app.main.core.page.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.dalberen.fiction.R;

/**
 * Lets the reader tell us about a book the search did not find. "Submit" hands the typed text to
 * the listener and leaves the dialog open until the host closes it; "Cancel" closes it.
 */
public class ReportDialog extends Dialog {

    public interface SubmitListener {
        void onSubmit(String content);
    }

    private final EditText input;
    private SubmitListener submitListener;

    public ReportDialog(Context context) {
        super(context, R.style.translate_no_tittle_dialog);
        setContentView(R.layout.dranonex_dialog_report);
        input = findViewById(R.id.et_report_content);
        findViewById(R.id.tv_report_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_report_submit).setOnClickListener(v -> {
            if (submitListener != null) {
                submitListener.onSubmit(input.getText().toString().trim());
            }
        });
    }

    public void setSubmitListener(SubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void reset() {
        input.setText("");
    }
}
