// Small stand-in for SVGAPlayer-Android, written for this build; not the library itself.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the still of its video item. Playing lasts loops x frames / fps (loops 0 = until
 * stopped) and then stops and tells the callback, as the player does; frames are not drawn.
 */
public class SVGAImageView extends ImageView {
    private SVGAVideoEntity mVideoItem;
    private SVGACallback mCallback;
    private boolean mAnimating;
    private int mLoops;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFinish = () -> {
        stopAnimation();
        if (mCallback != null) mCallback.onFinished();
    };

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setLoops(int loops) { mLoops = loops; }

    public void setCallback(SVGACallback callback) { mCallback = callback; }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        mVideoItem = videoItem;
        setImageBitmap(videoItem == null ? null : videoItem.poster);
    }

    public void startAnimation() {
        mHandler.removeCallbacks(mFinish);
        if (mVideoItem == null) return;
        if (getDrawable() == null) setImageBitmap(mVideoItem.poster);
        mAnimating = true;
        if (mLoops > 0) mHandler.postDelayed(mFinish, mLoops * 1000L * mVideoItem.getFrames() / mVideoItem.getFPS());
    }

    public void stopAnimation() { stopAnimation(true); }

    public void stopAnimation(boolean clear) {
        mHandler.removeCallbacks(mFinish);
        mAnimating = false;
        if (clear && mVideoItem != null) setImageDrawable(null);
    }

    public boolean isAnimating() { return mAnimating; }
}
