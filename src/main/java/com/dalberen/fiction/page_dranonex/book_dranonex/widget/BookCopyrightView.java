/*
 * End-of-book panel that shows the book name and then either an author credit or, when there is no
 * author data, a contact notice with an email link. bindData decides which views are visible and
 * builds their text through setCopyrightText or setEmailNotice. It uses a colour derived from the
 * current ReaderSettings page style, while the credit name and the email are drawn in the app
 * theme colour instead. initView must run first, because every method relies on the four TextView
 * fields it fills. isEmailTouched lets a parent test a touch event against the email line.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import com.zalratec.app.base.util.AppInfoUtils;
import com.zalratec.app.base.util.SpUtils;
import com.zalratec.app.base.util.TouchUtils;
import f.h.a.e.reader.settings.ReaderSettings;

/**
 * desc   : 作者版权
 */
public class BookCopyrightView extends ConstraintLayout {

    public TextView bookNameView;
    public TextView authorNameView;
    public TextView copyrightView;
    public TextView emailView;

    public BookCopyrightView(Context context) {
        super(context);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookCopyrightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * A background-image style supplies its text colour as a string for Color.parseColor, which
     * throws on text it cannot parse. A colour style uses the night font colour when
     * getBgDarkMode() returns 0, and otherwise its own text colour resource.
     */
    private int getTextColor() {
        BookBackgroundBean bookBackgroundBean = ReaderSettings.getInstance().getPageStyle();
        if(bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE){
            return Color.parseColor(bookBackgroundBean.getBackgroundImage().getBgTextColor());
        }else{
            BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
            return bgColor.getBgDarkMode() == 0
                    ? ContextCompat.getColor(getContext(), R.color.dranonex_book_page_font_night)
                    : ContextCompat.getColor(getContext(), bgColor.getTextColor());
        }
    }

    public void bindData(String bookName, String author, String authorCopyright) {
        bookNameView.setText(bookName);
        int textColor = getTextColor();
        bookNameView.setTextColor(textColor);
        authorNameView.setTextColor(textColor);

        if (TextUtils.isEmpty(authorCopyright) && TextUtils.isEmpty(author)) {
            authorNameView.setVisibility(View.GONE);
            copyrightView.setVisibility(View.GONE);
            emailView.setVisibility(View.VISIBLE);
            setEmailNotice(textColor);
        } else {
            authorNameView.setVisibility(View.VISIBLE);
            copyrightView.setVisibility(View.VISIBLE);
            emailView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(authorCopyright)) {
                authorNameView.setText("@" + author);
                setCopyrightText(textColor, author);
            } else {
                if (TextUtils.isEmpty(author)) {
                    authorNameView.setText("@" + authorCopyright);
                }else{
                    authorNameView.setText("@" + author);
                }
                setCopyrightText(textColor, authorCopyright);
            }
        }
    }

    /**
     * Lets a caller that handles raw touches check the event against the email line through
     * TouchUtils.
     */
    public boolean isEmailTouched(MotionEvent event) {
        return TouchUtils.isTouchInView(emailView, event);
    }

    /**
     * The name and the fixed sentence are separate spans, so the name takes the theme colour and
     * the rest takes the page text colour. The builder joins them in that order.
     */
    public final void setCopyrightText(int textColor, String authorCopyright) {
        int dranonexColor = ContextCompat.getColor(getContext(), R.color.dranonex_theme_color);
        SpannableStringBuilder builder = new SpannableStringBuilder();

        SpannableString userNameSpan = new SpannableString(authorCopyright);
        userNameSpan.setSpan(new ForegroundColorSpan(dranonexColor), 0,
                userNameSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        String appName = getContext().getString(R.string.dranonex_app_name);
        SpannableString copyrightSpan = new SpannableString(" authorized the book to " + appName + ".\nAll rights reserved.");
        copyrightSpan.setSpan(new ForegroundColorSpan(textColor), 0,
                copyrightSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        copyrightView.setText(builder.append(userNameSpan).append(copyrightSpan));
    }

    /**
     * The address comes from the stored service_email value, or from a string resource when none
     * is stored. It is underlined in the theme colour so it reads as a link.
     */
    public final void setEmailNotice(int textColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableString prefixSpan = new SpannableString("If there is any copyright infringement, please contact us in time. ");
        prefixSpan.setSpan(new ForegroundColorSpan(textColor), 0,
                prefixSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        int dranonexColor = ContextCompat.getColor(getContext(), R.color.dranonex_theme_color);
        String emailAddress = SpUtils.getString("service_email", getContext().getString(R.string.dranonex_email_contact_us));
        SpannableString emailSpan = new SpannableString(emailAddress);
        emailSpan.setSpan(new ForegroundColorSpan(dranonexColor), 0,
                emailSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        emailSpan.setSpan(new UnderlineSpan(), 0, emailSpan.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        builder.append(prefixSpan).append(emailSpan);
        emailView.setText(builder);
    }

    public final void initView(Context context) {
        // The views are looked up after the layout is inflated into this view, so the ids must
        // exist in that layout or the fields stay null.
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_copyright_view,this);
        bookNameView = findViewById(R.id.tv_book_name);
        authorNameView = findViewById(R.id.tv_author_name);
        copyrightView = findViewById(R.id.tv_copy_right);
        emailView = findViewById(R.id.tv_email_link);
        // Read on each click, so the handler uses the same stored address that setEmailNotice
        // shows.
        emailView.setOnClickListener(view -> AppInfoUtils.sendEmail(view.getContext(),
                SpUtils.getString("service_email", getContext().getString(R.string.dranonex_email_contact_us))));
    }
}
