/*
 * Shows a list of recommended books, with a randomised match percentage in the description. Setup
 * inflates a data-bound layout, fills the adapter with the list given at construction, records the
 * showing through BookRecommendStore for the dialog type, and applies the reader's dark or light
 * colours. Tapping a book or its recommend control opens the reading activity for that book id and
 * closes the dialog. Confirm closes the dialog and calls the RecommendListener, while cancel only
 * closes it.
 */
package app.reader.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.ReadBooksDeerUIActivity;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookRecommendBean;

import com.zalratec.app.base.util.NavigationUtils;
import app.databinding.RecommendBookBinding;
import app.client.core.ui.base.dialog.BaseDialog;
import f.h.a.e.b.z0.adapters.RecommendBookAdapter;
import f.h.a.e.reader.settings.ReaderSettings;
import f.h.a.e.reader.session.BookRecommendStore;
import com.blankj.utilcode.util.ColorUtils;

import java.util.List;
import java.util.Random;

public class RecommendBookDialog extends BaseDialog {

    /**
     * Handed to the adapter as it is, in initViews.
     */
    public final List<BookRecommendBean> books;
    public final int dialogType;

    public RecommendBookBinding binding;
    public RecommendBookAdapter adapter;

    public RecommendListener listener;

    public RecommendBookDialog(Context context, int dialogType, List<BookRecommendBean> books) {
        super(context);
        this.dialogType = dialogType;
        this.books = books;
    }


    @Override
    public void initDialog(Bundle savedInstanceState, Window window) {
        setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(LayoutInflater.from(window.getContext()), R.layout.dranonex_dialog_recommend_book, null, false);
        setContentView(binding.getRoot());
        initViews();
        BookRecommendStore.getInstance().markBookRecommendShown(dialogType);
        applyTheme();
    }

    public final void initViews(){
        // nextInt(14) yields 0 to 13, so the shown percentage ranges from 85% to 98%; for example,
        // a draw of 7 gives 92%.
        int percent = 85 + new Random().nextInt(14);
        String percentStr = percent+"%";
        String description = getContext().getString(R.string.dranonex_recommended_to_you_descriptions, percentStr);
        SpannableString spannableString = new SpannableString(description);
        // Colours the first 13 characters of the formatted string. setSpan throws if the formatted
        // description is shorter than 13 characters, so the string resource must keep at least
        // that length.
        spannableString.setSpan(new ForegroundColorSpan(ColorUtils.getColor(R.color.dranonex_theme_color)), 0, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.tvDescription.setText(spannableString);

        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
        binding.tvCancel.setOnClickListener(this::onCancelClick);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecommendBookAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setBooks(books);
        // Both adapter callbacks open the same activity with the book id; they differ only in the
        // context used to start it.
        adapter.setOnBookClickListener(this::onBookClick);
        adapter.setOnRecommendClickListener(this::onRecommendClick);
    }

    public void setListener(RecommendListener listener) {
        this.listener = listener;
    }

    /**
     * Cancel closes the dialog without notifying the listener.
     */
    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        // Any exception from dismiss or from the listener is caught and logged here, so it never
        // reaches the caller.
        try{
            dismiss();
            if (listener != null) listener.onConfirm();
        } catch (Exception e){
            Log.e("RecommendBookDialog", "Confirm action failed", e);
        }
    }

    /**
     * The adapter parameter is the generic quick-adapter instance; the book bean is fetched
     * through the typed field, this.adapter.
     */
    private void onBookClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle args = new Bundle();
        args.putInt("book_id", this.adapter.getBook(position).getBookId());
        // Starts the activity from the application context rather than from the dialog's context.
        NavigationUtils.startActivityWithBundle(Utils.getApp(), ReadBooksDeerUIActivity.class, args);
        // Dismissal happens after the navigation has been requested.
        dismiss();
    }

    private void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        BookRecommendBean book = this.adapter.getBook(position);
        Bundle args = new Bundle();
        args.putInt("book_id", book.getBookId());
        // Uses the dialog's own context, unlike onBookClick.
        NavigationUtils.startActivityWithBundle(getContext(), ReadBooksDeerUIActivity.class, args);
        dismiss();
    }

    public final void applyTheme() {
        ReaderSettings settings = ReaderSettings.getInstance();
        // Dark mode is read from the global reader settings each time this runs.
        boolean darkMode = settings.isDarkMode();
        if (darkMode) {
            binding.layoutContent.setBackgroundResource(R.drawable.dranonex_bg_dialog_base_night);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_white));
            binding.tvDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_60));
            binding.tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_50));
            binding.lineHorizontal.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_10));
            binding.lineVertical.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_white_10));
        } else {
            binding.layoutContent.setBackgroundResource(R.drawable.dranonex_bg_dialog_base);
            binding.tvTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_black));
            binding.tvDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_60));
            binding.tvConfirm.setTextColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_50));
            binding.lineHorizontal.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_10));
            binding.lineVertical.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dranonex_black_10));
        }
    }

    public interface RecommendListener {
        void onConfirm();
    }

}
