/*
 * Header strip of a reading page that shows a title, at least 50 dp tall, coloured from the
 * current ReaderSettings page style. updateTextColor is applied at construction and has to be
 * called again when the style changes. setTitle only replaces the text.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.dalberen.fiction.R;
import com.dalberen.fiction.page_dranonex.book_dranonex.bean.BookBackgroundBean;

import f.h.a.e.reader.settings.ReaderSettings;
import com.blankj.utilcode.util.ConvertUtils;

/**
 * desc   : 页头面板
 */
public class BookPageHeader extends LinearLayout {

    public TextView titleView;

    public BookPageHeader(Context context) {
        super(context);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_page_header,this);
        titleView = findViewById(R.id.tv_title);
        // dp2px converts for the screen density, so the minimum height stays 50 dp on every
        // screen.
        setMinimumHeight(ConvertUtils.dp2px(50.0F));
        updateTextColor();
    }

    /**
     * Uses the same colour choice as the page footer. An image background's colour string goes
     * through Color.parseColor. A colour background uses the read colour when getBgDarkMode()
     * returns 0, and its own text colour otherwise. The title is then drawn at 40% opacity.
     */
    public void updateTextColor(){
        BookBackgroundBean bookBackgroundBean = ReaderSettings.getInstance().getPageStyle();
        int textColor ;
        if(bookBackgroundBean.getBackgroundType() == BookBackgroundBean.BookBackgroundType.BACKGROUND_IMAGE){
            textColor = Color.parseColor(bookBackgroundBean.getBackgroundImage().getBgTextColor());
        }else{
            BookBackgroundBean.BackgroundColor bgColor = bookBackgroundBean.getBackgroundColor();
            textColor = bgColor.getBgDarkMode() == 0
                    ? ContextCompat.getColor(Utils.getApp(), R.color.dranonex_book_read_color)
                    : ContextCompat.getColor(Utils.getApp(), bgColor.getTextColor());
        }
        titleView.setTextColor(textColor);
        titleView.setAlpha(0.4f);
    }

    public void setTitle(String title){
        titleView.setText(title);
    }
}
