/*
 * Feedback text box made of an inflated input field and a progress label. A custom input filter
 * caps the text at maxLength, and a text watcher shows the current count as "length/maxLength".
 * The watcher is registered in initView and removed on detach.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberen.fiction.R;

public class FeedbackInputView extends LinearLayout implements TextWatcher {

    public EditText inputView;
    public TextView progressView;
    /**
     * Cap used by both the filter and the counter; it stays 0 until setMaxLength is called, and at
     * 0 the filter rejects every insertion.
     */
    public int maxLength;

    public FeedbackInputView(Context context) {
        this(context, null);
    }

    public FeedbackInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_feedback_input, this);
        setBackgroundResource(R.drawable.dranonex_bg_feedback_input);
        inputView = findViewById(R.id.et_input);
        progressView = findViewById(R.id.tv_progress);
        inputView.addTextChangedListener(this);
        inputView.setFilters(new InputFilter[]{this::filterInput});
        inputView.requestFocus();
    }

    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest,
                                     int dstart, int dend) {
        // dIndex is the text length left after the replaced range is removed. For example, with
        // maxLength 10, dest length 8, no selection and a paste of "abcd", the room is 2, so only
        // "ab" is kept.
        int dIndex = dest.length() - (dend - dstart);
        int maxInsertCount = maxLength - dIndex;
        if (maxInsertCount <= 0) {
            return "";
        }
        int insertCount = end - start;
        if (maxInsertCount >= insertCount) {
            // Returning null accepts the source unchanged, while the empty string returned above
            // rejects it entirely.
            return null;
        }
        return source.subSequence(start, maxInsertCount + start);
    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Updates on every change, including ones made from code, e.g. "8/10" for eight characters
        // when maxLength is 10.
        progressView.setText(s.length() + "/" + maxLength);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
