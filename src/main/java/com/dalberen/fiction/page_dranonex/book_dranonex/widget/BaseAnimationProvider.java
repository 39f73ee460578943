/*
 * Holds the touch and direction state that a page-turn animation reads: the screen size fixed at
 * construction, the point where the finger went down, the current drag point, the turn direction
 * and a started flag. Callers set the press point through setStartPoint and the drag point through
 * setTouchPoint, and read or change the direction and started flag through the getters and
 * setters.
 */
package com.dalberen.fiction.page_dranonex.book_dranonex.widget;

import android.graphics.PointF;

/**
 * desc   : 动画基类
 */
public abstract class BaseAnimationProvider {
    /**
     * 执行动画的方向
     */
    public enum Direction {
        // 水平
        none(true),
        next(true),
        pre(true),
        // 垂直
        up(false),
        down(false);

        /**
         * True for none, next and pre, and false for up and down, so none counts as horizontal.
         */
        public final boolean IsHorizontal;

        Direction(boolean isHorizontal) {
            this.IsHorizontal = isHorizontal;
        }
    }

    // 手指触碰点
    public PointF touchPoint = new PointF();
    // 执行动画的方向
    public Direction direction = Direction.none;
    // 手指按下的位置
    public float startX;
    public float startY;
    // 界面的宽高
    public int screenHeight;
    public int screenWidth;
    // 是否开始变化
    public boolean started = false;

    public BaseAnimationProvider(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    /**
     * 是否开始变化
     */
    public boolean isStarted() {
        return started;
    }

    /**
     * 获取变化的方向
     */
    public Direction getDirection() {
        return direction;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public void setDirection(Direction direction) {
        this.direction = direction;
    }


    /**
     * 设置开始点
     *
     * @param x 手指按下的x坐标
     * @param y 手指按下的y坐标
     */
    public void setStartPoint(float x, float y) {
        this.startX = x;
        this.startY = y;
    }

    /**
     * 设置拖动点
     *
     * @param x 手指拖动时x坐标
     * @param y 手指拖动时y坐标
     */
    public void setTouchPoint(float x, float y) {
        // The same PointF is reused and its coordinates are overwritten in place, so anyone
        // holding touchPoint sees the latest drag position.
        touchPoint.x = x;
        touchPoint.y = y;
    }

}
