/*
 * Shows a feedback dialog where the user picks an error type from a wrapping grid and, for the
 * last type only, can type up to 160 characters of detail. initViews wires three parts that all
 * drive the same submit button state: the adapter's item listener, the text watcher and the
 * debounced click handler. On submit the dialog dismisses itself and hands the listener the
 * selected position plus one, together with the trimmed text. That text is empty unless the text
 * box is showing. The isNight flag picks between two layout resources and is fixed at
 * construction.
 */
package app.reader.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.dalberen.fiction.R;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;

import app.client.core.ui.base.dialog.BaseDialog;
import f.h.a.e.b.z0.adapters.ErrorTypeAdapter;
import com.blankj.utilcode.util.ClickUtils;

/**
 * 书籍反馈弹框
 */
public class BookFeedbackDialog extends BaseDialog {

    /**
     * Grid of error types, laid out by a row-wrapping flexbox manager so that the items flow onto
     * new lines.
     */
    public RecyclerView recyclerView;
    public ErrorTypeAdapter adapter;
    public View inputContainer;
    public EditText inputEditText;
    public TextView progressView;
    public TextView hintView;
    public TextView submitView;

    public final boolean isNight;

    /**
     * Receives the submit result; it may stay null, in which case submit only dismisses the
     * dialog.
     */
    public FeedbackListener listener;

    public BookFeedbackDialog(Context context, boolean isNight) {
        super(context);
        this.isNight = isNight;
    }

    public interface FeedbackListener {
        void onSubmit(int type, String desc);
    }

    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        setContentView(isNight ? R.layout.dranonex_dialog_book_feedback_night : R.layout.dranonex_dialog_book_feedback);
        initViews();
    }

    public final void initViews() {
        // Both colours are resolved once here and captured by the listeners below: the first greys
        // out submit, the second marks it as active.
        int colorEnableFalse = ContextCompat.getColor(getContext(), R.color.dranonex_author_submit_enable_false_bg);
        int colorEnabledTrue = ContextCompat.getColor(getContext(), R.color.dranonex_tab_text_main);

        recyclerView = findViewById(R.id.recycler_view);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext(), FlexDirection.ROW, FlexWrap.WRAP);
        recyclerView.setLayoutManager(flexboxLayoutManager);
        adapter = new ErrorTypeAdapter(isNight);
        recyclerView.setAdapter(adapter);
        // The lambda reads submitView, inputEditText and inputContainer when it runs, not when it
        // is created, so it only works once the findViewById calls below have assigned them.
        adapter.setListener((position, item) -> {
            submitView.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_tab_text_main));
            // The last item opens the free-text input and keeps submit disabled until the input
            // holds non-blank text. Every other item enables submit at once.
            if (position == adapter.getItemCount() - 1) {
                boolean hasText = !TextUtils.isEmpty(inputEditText.getText().toString().trim());
                submitView.setEnabled(hasText);
                submitView.setTextColor(hasText ? colorEnabledTrue : colorEnableFalse);
                inputContainer.setVisibility(View.VISIBLE);
            } else {
                submitView.setEnabled(true);
                submitView.setTextColor(colorEnabledTrue);
                inputContainer.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(inputContainer);
            }


        });

        inputContainer = findViewById(R.id.cl_input);
        inputEditText = findViewById(R.id.et_input);
        hintView = findViewById(R.id.tv_hint);
        progressView = findViewById(R.id.tv_progress);
        submitView = findViewById(R.id.tv_right);
        // Submit starts disabled and stays so until an item is picked or valid text is entered.
        submitView.setEnabled(false);
        submitView.setTextColor(colorEnableFalse);

        // Both buttons share onClick; single debouncing drops repeat taps that arrive too soon
        // after the first.
        ClickUtils.applySingleDebouncing(
                new View[]{
                        submitView,
                        findViewById(R.id.tv_left)
                }, this::onClick
        );

        // This 160 limit must match the "/160" counter text built in onTextChanged.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(160)});
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter uses the raw length, spaces included; for example, typing "ab "
                // shows 3/160.
                progressView.setText("" + s.length() + "/160");
                hintView.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                // Submit is enabled only for text that holds a non-blank character: both empty and
                // all-whitespace input keep it disabled.
                if (TextUtils.isEmpty(s)) {
                    submitView.setEnabled(false);
                    submitView.setTextColor(colorEnableFalse);
                } else if (TextUtils.isEmpty(s.toString().trim())) {
                    submitView.setEnabled(false);
                    submitView.setTextColor(colorEnableFalse);
                } else {
                    submitView.setEnabled(true);
                    submitView.setTextColor(colorEnabledTrue);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * @return 选中位置 + 1
     */
    public final int getSelectedValue() {
        // Converts the adapter's zero-based position into the type sent to the listener; for
        // example, the first item gives 1.
        return adapter.getSelectedPosition() + 1;
    }

    public final String getInputText() {
        // Text is reported only while the input area is visible. If the user types text and then
        // picks another item, the text is dropped and an empty string is sent.
        if (inputContainer.getVisibility() == View.VISIBLE) {
            return inputEditText.getText().toString().trim();
        }
        return "";
    }

    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        // The keyboard is hidden before dismissing so that it does not stay open over the screen
        // beneath.
        hideKeyboard();
        switch (view.getId()) {
            case R.id.tv_left:
                dismiss();
                break;
            case R.id.tv_right:
                // Submit closes the dialog first and then reports the chosen type and text.
                dismiss();
                if (listener != null) {
                    listener.onSubmit(getSelectedValue(), getInputText());
                }
                break;
        }
    }

    public void hideKeyboard() {
        // Guards against calls made before initViews has assigned the field.
        if (inputEditText != null) {
            KeyboardUtils.hideSoftInput(inputEditText);
        }
    }

    public void setFeedbackListener(FeedbackListener listener) {
        this.listener = listener;
    }

}
