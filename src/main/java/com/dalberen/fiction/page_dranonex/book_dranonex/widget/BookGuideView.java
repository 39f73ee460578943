/*
 * Semi-transparent overlay that explains how to turn pages; showGuide displays it and the first
 * lifted touch dismisses it. The guide type chosen at show time decides both which hint views
 * appear and which ReaderSettings flag is cleared on dismissal, so the two stay in step. Type 2
 * hides the previous and next hints and clears the vertical flag. Any other value shows them and
 * clears the horizontal flag.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalberen.fiction.R;

import f.h.a.e.reader.settings.ReaderSettings;

/**
 * desc   : 阅读操作指南提示
 */
public class BookGuideView extends ConstraintLayout {

    public View nextIconView;
    public View nextTextView;
    public View nextLineView;
    public View prevIconView;
    public View prevTextView;
    public View prevLineView;

    /**
     * Only the value 2 is treated specially; every other value follows the horizontal path.
     */
    public int guideType;

    public BookGuideView(Context context) {
        super(context);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BookGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void showGuide(int type) {
        guideType = type;
        setVisibility(View.VISIBLE);
        if(2 == guideType){
            prevIconView.setVisibility(GONE);
            prevTextView.setVisibility(GONE);
            prevLineView.setVisibility(GONE);
            nextIconView.setVisibility(GONE);
            nextTextView.setVisibility(GONE);
            nextLineView.setVisibility(GONE);
        }else{
            prevIconView.setVisibility(VISIBLE);
            prevTextView.setVisibility(VISIBLE);
            prevLineView.setVisibility(VISIBLE);
            nextIconView.setVisibility(VISIBLE);
            nextTextView.setVisibility(VISIBLE);
            nextLineView.setVisibility(VISIBLE);
        }
    }

    /**
     * 消耗掉所有的事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction() is compared whole, so only a plain ACTION_UP dismisses the overlay. The
        // overlay consumes all events either way, so nothing reaches the page behind it.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            setVisibility(GONE);
            if(2 == guideType){
                ReaderSettings.getInstance().setVerticalGuideTips(false);
            }else{
                ReaderSettings.getInstance().setHorizontalGuideTips(false);
            }
        }
        return true;
    }

    public final void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.dranonex_layout_book_guide_view,this);
        setBackgroundColor(getResources().getColor(R.color.dranonex_transparent_70));
        prevIconView = findViewById(R.id.iv_prev);
        prevTextView = findViewById(R.id.tv_prev);
        prevLineView = findViewById(R.id.iv_line_prev);
        nextIconView = findViewById(R.id.iv_next);
        nextTextView = findViewById(R.id.tv_next);
        nextLineView = findViewById(R.id.iv_line_next);
    }

    /**
     * Replaces all padding with a top inset only, so any left, right or bottom padding is dropped.
     */
    public void setTopPadding(int height){
        setPadding(0, height, 0, 0);
    }
}
