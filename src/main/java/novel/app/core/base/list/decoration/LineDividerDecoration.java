/*
 * Reserves a strip of dividerSize pixels after each visible child of a RecyclerView and paints it
 * in one colour, so the space set in getItemOffsets and the rectangles drawn in onDraw have to
 * describe the same strip. Any orientation other than RecyclerView.VERTICAL is handled as
 * horizontal.
 */
package novel.app.core.base.list.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalberen.fiction.R;

/**
 * A dividerSize px line after every item: below it for a VERTICAL list, right of it for a
 * HORIZONTAL one. The colour is read when the decoration is built, so a skin change rebuilds it.
 */
public class LineDividerDecoration extends RecyclerView.ItemDecoration {

    public final int orientation;
    public final int dividerSize;
    public final Paint paint = new Paint();

    public LineDividerDecoration(Context context, int orientation, int dividerSize) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        paint.setColor(ContextCompat.getColor(context, R.color.dranonex_divider));
    }

    public int getOrientation() {
        return orientation;
    }

    public int getDividerSize() {
        return dividerSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Only the bottom inset is set, so the last item gets a gap too; with dividerSize 2 a
            // child 100 px tall takes 102 px of scroll space.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == RecyclerView.VERTICAL) {
                // Fills exactly the gap reserved above, from the child's bottom edge down
                // dividerSize pixels and as wide as the child, using its layout bounds.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerSize, paint);
            } else {
                // Mirror of the vertical case: a strip dividerSize wide just right of each child,
                // spanning the child's height.
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerSize, child.getBottom(), paint);
            }
        }
    }
}
