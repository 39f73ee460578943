/*
 * Footer strip of a reading page that shows a progress string in a colour taken from the current
 * ReaderSettings page style. updateTextColor runs once at construction. Nothing here listens for
 * style changes, so it must be called again after the page style changes. setProgress only
 * replaces the text.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import f.h.a.e.reader.settings.ReaderSettings;

/**
 * desc   : 页脚面板
 */
public class BookPageFooter extends FrameLayout {

    public TextView progressView;

    public BookPageFooter(Context context) {
        super(context);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_page_footer,this);
        progressView = findViewById(R.id.tv_progress);
        updateTextColor();
    }

    /**
     * Image backgrounds give a colour string for Color.parseColor. Colour backgrounds use the read
     * colour resource when getBgDarkMode() returns 0, and otherwise their own text colour
     * resource. The progress text is then drawn at 40% opacity.
     */
    public void updateTextColor(){
        BookBackgroundBean bookBackgroundBean = ReaderSettings.getInstance().getPageStyle();
        int textColor ;
        if(bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE){
            textColor = Color.parseColor(bookBackgroundBean.getBackgroundImage().getBgTextColor());
        }else{
            BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
            // Colours are resolved against the application context from Utils.getApp() rather than
            // this view's context.
            textColor = bgColor.getBgDarkMode() == 0
                    ? ContextCompat.getColor(Utils.getApp(), R.color.dranonex_book_read_color)
                    : ContextCompat.getColor(Utils.getApp(), bgColor.getTextColor());
        }
        progressView.setTextColor(textColor);
        progressView.setAlpha(0.4f);
    }

    public void setProgress(String progress){
        progressView.setText(progress);
    }


}
