package com.zalratec.app.base.util;

import android.content.Context;
import android.view.View;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/** The "added to library" animation: plays an SVGA asset once, then shows the in-library button. */
public class LikeAnimator {
    private final SVGAParser parser;
    private final SVGAImageView image;
    private final View doneView;

    public LikeAnimator(Context context, SVGAImageView image, View doneView) {
        this.parser = new SVGAParser(context);
        this.image = image;
        this.doneView = doneView;
        image.setLoops(1);
    }

    /** Arms the hand-over: when the animation ends it gives way to the in-library button. */
    public void start() {
        image.setCallback(new SVGACallback() {
            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
                finish();
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int frame, double percentage) {
            }
        });
    }

    public void play(String asset) {
        parser.decodeFromAssets(asset, new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                image.setVideoItem(videoItem);
                image.startAnimation();
            }

            @Override
            public void onError() {
                finish();
            }
        });
    }

    private void finish() {
        image.setVisibility(View.GONE);
        doneView.setVisibility(View.VISIBLE);
    }
}
