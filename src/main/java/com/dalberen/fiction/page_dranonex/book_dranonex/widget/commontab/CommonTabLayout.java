/*
 * setTabData builds one TextView per Choice, each with weight 1 so all tabs share the width
 * equally. The selected index is kept in currentTab. setCurrentTab recolours every child and
 * invalidates, and onDraw then paints the indicator over the selected child's bounds. A tap on the
 * already selected tab does nothing. With no ChoiceListener set, any other tap moves the
 * selection.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget.commontab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import f.h.a.e.b.h1.choice.Choice;
import f.h.a.e.b.h1.choice.ChoiceListener;

/**
 * A row of equal tabs with a rounded indicator behind the selected one. A tap asks the listener
 * whether the tab may be chosen; only then does the selection move and onChoose follow.
 */
public class CommonTabLayout extends LinearLayout {
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private int textSelectColor = 0xFFFFFFFF;
    private int textUnselectColor = 0xFF9A9A9A;
    private int currentTab;
    private ChoiceListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        indicatorPaint.setColor(0xFFE5533D);
    }

    public void setTabData(ArrayList<Choice> tabs) {
        // Old tabs are cleared first, so calling setTabData again replaces the tabs rather than
        // appending to them.
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getLabel());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            // The loop counter is copied into a final local so each lambda captures its own fixed
            // tab index.
            final int index = i;
            tab.setOnClickListener(v -> {
                if (index == currentTab) return;
                if (listener == null || listener.isChoosable(index)) {
                    setCurrentTab(index);
                    if (listener != null) listener.onChoose(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Reapplies the kept index to the new children. If the new list is shorter, no child
        // matches, every tab shows the unselected colour and onDraw draws no indicator.
        setCurrentTab(currentTab);
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        // Every child is cast to TextView, so only TextViews may be added to this layout.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    public void setOnTabSelectListener(ChoiceListener listener) {
        this.listener = listener;
    }

    public void setTextSelectColor(int color) {
        textSelectColor = color;
        // Recolours the tabs at once instead of waiting for the next change of selection.
        setCurrentTab(currentTab);
    }

    public void setTextUnselectColor(int color) {
        textUnselectColor = color;
        setCurrentTab(currentTab);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab == null) return;
        // This is 2 dp in pixels; at a density of 3.0 the indicator sits 6 px inside each edge of
        // the tab.
        float inset = 2 * getResources().getDisplayMetrics().density;
        indicatorRect.set(tab.getLeft() + inset, tab.getTop() + inset, tab.getRight() - inset, tab.getBottom() - inset);
        // Half the height makes both ends fully round; a rect 40 px tall gets a 20 px radius.
        float radius = indicatorRect.height() / 2;
        canvas.drawRoundRect(indicatorRect, radius, radius, indicatorPaint);
    }
}
