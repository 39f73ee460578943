/*
 * Text field with a separate hint label stacked over it in a FrameLayout, so the hint's text and
 * color are set apart from the input's. The view watches its own input and shows the label only
 * while the field is empty. The watcher is added in initView and removed on detach.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalberen.fiction.R;

public class HintInputView extends FrameLayout implements TextWatcher {

    public EditText inputView;
    public TextView hintView;

    public HintInputView(Context context) {
        this(context, null);
    }

    public HintInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HintInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_hint_input, this);
        hintView = findViewById(R.id.tv_hint);
        inputView = findViewById(R.id.et_input);
        inputView.addTextChangedListener(this);

    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    /**
     * text must not be null, since its length is used to place the cursor at the end of the new
     * text; setText also runs onTextChanged, which updates the hint label.
     */
    public void setInputContent(String text) {
        inputView.setText(text);
        inputView.setSelection(text.length());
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
        // Visibility follows emptiness on every change, so clearing the field, from code or by the
        // user, brings the label back.
        if (TextUtils.isEmpty(s)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setHint(String hint) {
        hintView.setText(hint);
    }

    public void setHint(int res) {
        hintView.setText(res);
    }


    public void setHintColor(int color) {
        hintView.setTextColor(color);
    }

    public void setInputColor(int color) {
        inputView.setTextColor(color);
    }

    /**
     * Replaces every filter on the input with a single length limit, so any earlier filters are
     * dropped.
     */
    public void setMaxLength(int length) {
        this.inputView.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(length)
        });
    }
}
