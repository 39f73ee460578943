/*
 * Custom view that draws a horizontal row of cellCount markers, either circles or squares,
 * painting the one at currentPosition with activeColor and the rest with inactiveColor. The
 * constructor reads all settings from XML attributes, onMeasure sizes the view to fit the row plus
 * padding, and onDraw hands off to drawCells. The setters for count and position only store the
 * value and call invalidate to trigger a redraw.
 */
package com.dalberen.fiction.page_dranonex.discover_dranonex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dalberen.fiction.R;

/**
 * @description Banner指示器
 */

public class BannerIndicator extends View {
    /**
     * 球的数量
     */
    public int cellCount = 0;
    /**
     * 球间距
     */
    public float cellSpacing = 10;
    /**
     * 球半径
     */
    public float cellRadius = 10;
    /**
     * 球颜色
     */
    public int inactiveColor;
    /**
     * 当前选择圆颜色
     */
    public int activeColor;
    /**
     * 当前选中球位置
     */
    public int currentPosition;
    /**
     * 0 draws circles and 1 draws squares; any other value draws nothing.
     */
    public int indicatorStyle = 0;

    public Paint paint;

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);
        readAttributes(context, attrs);
    }

    /**
     * Each cell starts 2*cellRadius+cellSpacing after the previous one. With paddingLeft 0, radius
     * 10 and spacing 10, the third cell (i=2) starts at x=60. A currentPosition outside 0 to
     * cellCount-1 leaves every cell inactive.
     */
    public final void drawCells(Canvas canvas) {
        // 第一个小球是Banner的第一张图
        for (int i = 0; i < cellCount; i++) {
            // 计算当前球颜色
            if (i == currentPosition) {
                paint.setColor(activeColor);
            } else {
                paint.setColor(inactiveColor);
            }
            // 计算当前绘制位置
            int left = (int) (getPaddingLeft() + i * cellRadius * 2 + i * cellSpacing);
            // Circles are centred on the view's vertical midpoint, while squares hang from the top
            // padding, so the two styles sit differently when the top and bottom padding differ.
            if (indicatorStyle == 0) {
                // 画圆
                canvas.drawCircle(left + cellRadius, getHeight() / 2, cellRadius, paint);
            } else if (indicatorStyle == 1) {
                // 画矩形
                Rect rect = new Rect();
                rect.left = left;
                rect.top = getPaddingTop();
                rect.right = (int) (left + (cellRadius * 2));
                rect.bottom = (int) (rect.top + (cellRadius * 2));
                canvas.drawRect(rect, paint);
            }
        }
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        // The dimension defaults of 10 are in pixels, and recycle must follow the reads so the
        // TypedArray can be reused.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.BannerIndicator);
        cellCount = attributes.getInt(R.styleable.BannerIndicator_cellCount, 0);
        currentPosition = attributes.getInt(R.styleable.BannerIndicator_currentPosition, 0);
        indicatorStyle = attributes.getInt(R.styleable.BannerIndicator_indicatorStyle, 0);
        cellRadius = attributes.getDimension(R.styleable.BannerIndicator_cellRadius, 10);
        cellSpacing = attributes.getDimension(R.styleable.BannerIndicator_cellSpacing, 10);
        inactiveColor = attributes.getColor(R.styleable.BannerIndicator_inactiveColor, Color.WHITE);
        activeColor = attributes.getColor(R.styleable.BannerIndicator_activeColor, 0xfff0f0f0);
        attributes.recycle();
    }

    public int getCellCount() {
        return this.cellCount;
    }

    public int getCurrentPosition() {
        return this.currentPosition;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCells(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width fits cellCount diameters plus cellCount-1 gaps, so 3 cells with radius 10, spacing
        // 10 and no padding give 60+20=80. Height fits one diameter, and resolveSize then
        // reconciles both with the parent's measure specs.
        int widthSpecSize = (int) (getPaddingLeft() + getPaddingRight() + cellRadius * 2 * cellCount + cellSpacing * (cellCount - 1));
        int heightSpecSize = (int) (getPaddingTop() + getPaddingBottom() + cellRadius * 2);
        setMeasuredDimension(resolveSize(widthSpecSize, widthMeasureSpec), resolveSize(heightSpecSize, heightMeasureSpec));
    }

    public void setCellCount(int count) {
        cellCount = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        invalidate();
    }
}
