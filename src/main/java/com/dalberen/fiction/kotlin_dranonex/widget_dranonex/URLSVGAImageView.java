package com.dalberen.fiction.kotlin_dranonex.widget_dranonex;

import android.content.Context;
import android.util.AttributeSet;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Plays an SVGA animation loaded from a web address or from the app's assets, looping until
 * stopped. The callback runs once the animation is ready; a load that fails leaves the view as it
 * was.
 */
public class URLSVGAImageView extends SVGAImageView {

    public URLSVGAImageView(Context context) {
        super(context);
    }

    public URLSVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadUrl(String url, Function0<Unit> onLoaded) {
        try {
            new SVGAParser(getContext()).decodeFromURL(new URL(url), completion(onLoaded));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Shows the placeholder image, then plays the animation at the address or assets path. */
    public void loadSvg(int placeholderRes, String path, Function0<Unit> onLoaded) {
        if (placeholderRes != 0) {
            setImageResource(placeholderRes);
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            loadUrl(path, onLoaded);
        } else {
            new SVGAParser(getContext()).decodeFromAssets(path, completion(onLoaded));
        }
    }

    private SVGAParser.ParseCompletion completion(Function0<Unit> onLoaded) {
        return new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(SVGAVideoEntity videoItem) {
                setLoops(0);
                setVideoItem(videoItem);
                startAnimation();
                if (onLoaded != null) {
                    onLoaded.invoke();
                }
            }

            @Override
            public void onError() {
            }
        };
    }
}
