/*
 * Custom view that draws one page of text. setTextContent stores a TxtPage and requests a redraw,
 * and onDraw paints each non-null line at the shared horizontal padding, using the paint
 * ReaderConfig gives for title or body lines. Nothing is drawn while the page or its line list is
 * null.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import reader.page.ReaderConfig;
import reader.page.TextLine;
import reader.page.TxtPage;

import java.util.List;

/**
 * 阅读器正文
 */
public class BookTextView extends View {
    public TxtPage content;

    public BookTextView(Context context) {
        super(context);
        init();
    }

    public BookTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BookTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    public final void drawContent(Canvas canvas) {
        TxtPage  content = this.content;

        if (content == null) return;

        List<TextLine> lines = content.getLines();

        if (lines == null) return;

        // Font metrics top is negative, above the baseline, so subtracting it turns a line's top
        // into its baseline: a line with top 100 and metrics top -30 is drawn at y 130.
        float baseOffset = ReaderConfig.getInstance().getTextPaint().getFontMetrics().top;

        int offsetX = ReaderConfig.getInstance().getHorizontalPadding();

        for (TextLine textLine : lines) {
            if (textLine == null) continue;

            canvas.drawText(textLine.getText(), offsetX, textLine.getTop() - baseOffset, ReaderConfig.getInstance().getPaint(textLine.isTitle()));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    public void setTextContent(TxtPage content) {
        this.content = content;
        // Requests onDraw on a later frame so the new page is painted.
        invalidate();
    }
}
