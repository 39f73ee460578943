// Small stand-in for skin-support, written for this build; not the library itself.
package skin.support.widget;

import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import skin.support.content.res.SkinCompatResources;

/** Remembers a view's background resource and reloads it for the current skin. */
public class SkinCompatBackgroundHelper {
    private final View mView;
    private int mBackgroundResId;

    public SkinCompatBackgroundHelper(View view) { mView = view; }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = mView.getContext().obtainStyledAttributes(attrs, new int[]{android.R.attr.background}, defStyleAttr, 0);
        try {
            mBackgroundResId = a.getResourceId(0, 0);
        } finally {
            a.recycle();
        }
        applySkin();
    }

    public void onSetBackgroundResource(int resId) {
        mBackgroundResId = resId;
        applySkin();
    }

    public void applySkin() {
        if (mBackgroundResId == 0) return;
        android.content.Context context = mView.getContext();
        Drawable drawable = "color".equals(context.getResources().getResourceTypeName(mBackgroundResId))
                ? new ColorDrawable(SkinCompatResources.getColor(context, mBackgroundResId))
                : SkinCompatResources.getDrawableCompat(context, mBackgroundResId);
        if (drawable == null) return;
        int l = mView.getPaddingLeft(), t = mView.getPaddingTop(), r = mView.getPaddingRight(), b = mView.getPaddingBottom();
        mView.setBackground(drawable);
        mView.setPadding(l, t, r, b);
    }
}
