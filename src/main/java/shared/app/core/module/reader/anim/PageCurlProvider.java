package shared.app.core.module.reader.anim;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Region;
import android.view.View;

import com.dalberen.fiction.page_dranonex.book_dranonex.widget.BaseAnimationProvider;

/**
 * The page-curl (simulation) turn. The fold runs from the touch point to the corner it was
 * dragged from, drawn with two quadratic curves. Turning forward, the current page curls away
 * over the next one; turning back, the previous page curls in over the current one. The back of
 * the lifted part is drawn as plain paper with a soft shade along the fold.
 * "Started" means the turn is being called off, so the page heads back where it came from.
 */
public class PageCurlProvider extends BaseAnimationProvider {
    private final Path foldPath = new Path();
    private final Path revealPath = new Path();
    private final Path backPath = new Path();
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float cornerX;
    private float cornerY;
    private final PointF touch = new PointF();
    private final PointF control1 = new PointF();
    private final PointF control2 = new PointF();
    private final PointF start1 = new PointF();
    private final PointF start2 = new PointF();
    private final PointF end1 = new PointF();
    private final PointF end2 = new PointF();
    private final PointF vertex1 = new PointF();
    private final PointF vertex2 = new PointF();

    public PageCurlProvider(int width, int height) {
        super(width, height);
        backPaint.setColor(0xFFF2EEE4);
        shadePaint.setColor(0x33000000);
        shadePaint.setStyle(Paint.Style.STROKE);
        shadePaint.setStrokeWidth(6);
    }

    @Override
    public void setStartPoint(float x, float y) {
        super.setStartPoint(x, y);
        cornerX = screenWidth;
        cornerY = y <= screenHeight / 2f ? 0 : screenHeight;
    }

    /** The touch point as the curl uses it: a drag from the middle band, or any turn back, runs along the bottom edge. */
    private void effectiveTouch() {
        touch.set(touchPoint.x, touchPoint.y);
        boolean middle = startY > screenHeight / 3f && startY < screenHeight * 2f / 3f;
        if (middle || direction == Direction.pre) {
            touch.y = screenHeight - 0.1f;
            cornerY = screenHeight;
        }
        if (Math.abs(touch.x - cornerX) < 0.1f) touch.x = cornerX - 0.1f;
        if (Math.abs(touch.y - cornerY) < 0.1f) touch.y = cornerY + (cornerY == 0 ? 0.1f : -0.1f);
    }

    private void calcPoints() {
        effectiveTouch();
        float middleX = (touch.x + cornerX) / 2;
        float middleY = (touch.y + cornerY) / 2;
        control1.set(middleX - (cornerY - middleY) * (cornerY - middleY) / (cornerX - middleX), cornerY);
        control2.set(cornerX, middleY - (cornerX - middleX) * (cornerX - middleX) / (cornerY - middleY));
        start1.set(control1.x - (cornerX - control1.x) / 2, cornerY);
        if (touch.x > 0 && touch.x < screenWidth && (start1.x < 0 || start1.x > screenWidth)) {
            // Keeps the fold inside the page: pull the touch point back along its line to the corner.
            if (start1.x < 0) start1.x = screenWidth - start1.x;
            float f1 = Math.abs(cornerX - touch.x);
            float f2 = screenWidth * f1 / start1.x;
            touch.x = Math.abs(cornerX - f2);
            float f3 = Math.abs(cornerX - touch.x) * Math.abs(cornerY - touch.y) / f1;
            touch.y = Math.abs(cornerY - f3);
            middleX = (touch.x + cornerX) / 2;
            middleY = (touch.y + cornerY) / 2;
            control1.set(middleX - (cornerY - middleY) * (cornerY - middleY) / (cornerX - middleX), cornerY);
            control2.set(cornerX, middleY - (cornerX - middleX) * (cornerX - middleX) / (cornerY - middleY));
            start1.set(control1.x - (cornerX - control1.x) / 2, cornerY);
        }
        start2.set(cornerX, control2.y - (cornerY - control2.y) / 2);
        intersect(touch, control1, start1, start2, end1);
        intersect(touch, control2, start1, start2, end2);
        vertex1.set((start1.x + 2 * control1.x + end1.x) / 4, (2 * control1.y + start1.y + end1.y) / 4);
        vertex2.set((start2.x + 2 * control2.x + end2.x) / 4, (2 * control2.y + start2.y + end2.y) / 4);
    }

    /** Where line p1-p2 crosses line p3-p4. */
    private static void intersect(PointF p1, PointF p2, PointF p3, PointF p4, PointF out) {
        float a1 = (p2.y - p1.y) / (p2.x - p1.x);
        float b1 = (p1.x * p2.y - p2.x * p1.y) / (p1.x - p2.x);
        float a2 = (p4.y - p3.y) / (p4.x - p3.x);
        float b2 = (p3.x * p4.y - p4.x * p3.y) / (p3.x - p4.x);
        out.x = (b2 - b1) / (a1 - a2);
        out.y = a1 * out.x + b1;
    }

    /** Draws the turn over the pages already on the canvas: the lifted page, what it uncovers, and its back. */
    public void drawPage(Canvas canvas, View currentView, View adjacentView) {
        if (direction == Direction.none || currentView == null || adjacentView == null) {
            return;
        }
        View lifted = direction == Direction.next ? currentView : adjacentView;
        View under = direction == Direction.next ? adjacentView : currentView;
        calcPoints();
        foldPath.reset();
        foldPath.moveTo(start1.x, start1.y);
        foldPath.quadTo(control1.x, control1.y, end1.x, end1.y);
        foldPath.lineTo(touch.x, touch.y);
        foldPath.lineTo(end2.x, end2.y);
        foldPath.quadTo(control2.x, control2.y, start2.x, start2.y);
        foldPath.lineTo(cornerX, cornerY);
        foldPath.close();

        canvas.save();
        canvas.clipPath(foldPath, Region.Op.DIFFERENCE);
        lifted.draw(canvas);
        canvas.restore();

        revealPath.reset();
        revealPath.moveTo(start1.x, start1.y);
        revealPath.lineTo(vertex1.x, vertex1.y);
        revealPath.lineTo(vertex2.x, vertex2.y);
        revealPath.lineTo(start2.x, start2.y);
        revealPath.lineTo(cornerX, cornerY);
        revealPath.close();
        canvas.save();
        canvas.clipPath(foldPath);
        under.draw(canvas);
        backPath.reset();
        backPath.moveTo(vertex2.x, vertex2.y);
        backPath.lineTo(vertex1.x, vertex1.y);
        backPath.lineTo(end1.x, end1.y);
        backPath.lineTo(touch.x, touch.y);
        backPath.lineTo(end2.x, end2.y);
        backPath.close();
        canvas.clipPath(revealPath, Region.Op.DIFFERENCE);
        canvas.drawPath(backPath, backPaint);
        canvas.drawLine(vertex1.x, vertex1.y, vertex2.x, vertex2.y, shadePaint);
        canvas.restore();
    }

    /**
     * How far the touch point still has to travel to finish the turn: off the left side to
     * complete a forward turn, to the right edge to complete a turn back, or the reverse when
     * the turn is being called off.
     */
    public int[] getOffsets() {
        effectiveTouch();
        boolean forward = direction == Direction.next;
        int dx;
        if (started) {
            dx = (int) (forward ? screenWidth - touch.x : -(screenWidth + touch.x));
        } else {
            dx = (int) (forward ? -(screenWidth + touch.x) : screenWidth - touch.x);
        }
        int dy = (int) (cornerY > 0 ? screenHeight - touch.y : 1 - touch.y);
        return new int[]{dx, dy};
    }

    public void release() {
        touchPoint.set(0, 0);
        foldPath.reset();
        revealPath.reset();
        backPath.reset();
    }
}
