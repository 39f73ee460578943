/*
 * Paints text with an outline: a filled-and-stroked copy of the text is drawn first in
 * strokeColor, then the normal text is drawn on top, so only the rim of the copy stays visible.
 */
package com.dalberen.fiction.page_dranonex.rewards_dranonex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * stroke textView
 */
public class StrokeTextView extends AppCompatTextView {
    public TextPaint textPaint;
    public int strokeColor = Color.WHITE;//stroke color
    /**
     * The stroke straddles each glyph edge, so a width of 4 adds about 2 px on every side.
     */
    public int strokeWidth = 4;//stroke width

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (textPaint == null) {
            textPaint = new TextPaint();
        }
        // Size, flags and typeface are copied on every draw, so the outline follows later size or
        // typeface changes made on the view.
        TextPaint originPaint = getPaint();
        textPaint.setTextSize(originPaint.getTextSize());
        textPaint.setFlags(originPaint.getFlags());
        textPaint.setTypeface(originPaint.getTypeface());
        textPaint.setAlpha(originPaint.getAlpha());
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(strokeColor);
        textPaint.setStrokeWidth(strokeWidth);
        String msg = getText().toString();
        // The text is centered horizontally: a 200 px wide view with text measuring 120 px gives x
        // = (200 - 120) / 2 = 40. getBaseline keeps the outline level with the text that super
        // draws.
        canvas.drawText(msg, (getWidth() - textPaint.measureText(msg)) / 2, getBaseline(), textPaint);
        // draw the normal text on top of the stroke
        super.onDraw(canvas);
    }
}
