// Small stand-in for SVGAPlayer-Android, written for this build; not the library itself.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

/**
 * A parsed .svga file. This stand-in does not draw the vector frames: it keeps the movie's fps
 * and frame count (for timing) and the first image embedded in it (shown as a still).
 */
public class SVGAVideoEntity {
    private final int mFps, mFrames;
    final Bitmap poster;

    SVGAVideoEntity(int fps, int frames, Bitmap poster) {
        mFps = fps > 0 ? fps : 20;
        mFrames = frames;
        this.poster = poster;
    }

    public int getFPS() { return mFps; }

    public int getFrames() { return mFrames; }
}
