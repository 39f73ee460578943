/*
 * Search box made of a search icon, a clear icon, an input field and an overlay hint label, and it
 * reports to a SearchMenuListener. User edits go through onTextChanged, which calls onInputChanged
 * unless the listening flag is off and shows or hides the clear icon and hint based on emptiness.
 * An editor action sends the text through onSearchSubmitted. afterTextChanged sets the length
 * filter to 10 or 100 depending on ResourceUtils.isMatch.
 */
package com.dalberen.fiction.page_dranonex.search_dranonex.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberen.fiction.R;

import com.zalratec.app.base.util.ResourceUtils;

public class SearchInputView extends ConstraintLayout implements TextWatcher {

    public ImageView searchIcon;
    public ImageView clearIcon;
    public EditText inputView;
    public TextView hintView;
    public SearchMenuListener menuListener;

    public SearchInputView(Context context) {
        this(context, null);
    }

    public SearchInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_search_input, this);
        setBackgroundResource(R.drawable.dranonex_bg_search_box);
        searchIcon = findViewById(R.id.iv_search);
        clearIcon = findViewById(R.id.iv_clear);
        inputView = findViewById(R.id.et_input);
        hintView = findViewById(R.id.tv_hint);
        searchIcon.setOnClickListener(this::onClick);
        clearIcon.setOnClickListener(this::onClick);
        inputView.addTextChangedListener(this);
        inputView.setOnEditorActionListener(this::onEditorAction);

    }

    public String getInputContent() {
        return inputView.getText().toString();
    }

    public void setInputContent(String text) {
        // listening is off only while setText runs, so text set from code still updates the icons
        // but does not fire onInputChanged.
        listening = false;
        inputView.setText(text);
        listening = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps exactly one registration, whether or not initView or an
        // earlier attach already added the watcher.
        inputView.removeTextChangedListener(this);
        inputView.addTextChangedListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        inputView.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    // Cleared while the text is set from code, so the listener is not notified
    public boolean listening = true;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (menuListener != null && listening) {
            menuListener.onInputChanged(s);
        }
        if (TextUtils.isEmpty(s)) {
            clearIcon.setVisibility(View.GONE);
            hintView.setVisibility(VISIBLE);
        } else {
            clearIcon.setVisibility(View.VISIBLE);
            hintView.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The new filter only limits later edits; text already longer than the limit is not cut
        // when the filter is set.
        if (ResourceUtils.isMatch(s.toString())) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        } else {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        }

    }


    /**
     * Clearing goes through setText with listening on, so the listener gets onInputChanged with
     * empty text and the clear icon hides.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            inputView.setText("");
        }
    }

    /**
     * Callbacks for the hosting screen: onInputChanged on each user edit and onSearchSubmitted
     * only with non-empty text.
     */
    public interface SearchMenuListener {
        void onInputChanged(CharSequence input);

        void onSearchSubmitted(CharSequence input);
    }

    public void setSearchMenuAction(SearchMenuListener action) {
        this.menuListener = action;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Matches the send, done, search and go IME actions, plus a hardware Enter key-down event;
        // an Enter key-up is not matched.
        if (actionId == EditorInfo.IME_ACTION_SEND
                || actionId == EditorInfo.IME_ACTION_DONE
                || actionId == EditorInfo.IME_ACTION_SEARCH
                || actionId == EditorInfo.IME_ACTION_GO
                || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                && KeyEvent.ACTION_DOWN == event.getAction())) {
            Editable text = inputView.getText();
            if (!TextUtils.isEmpty(text) && menuListener != null) {
                menuListener.onSearchSubmitted(text);
            }
            // The action is consumed even when the text is empty or no listener is set, so the
            // editor's default handling is skipped in those cases too.
            return true;
        }
        return false;
    }
}
