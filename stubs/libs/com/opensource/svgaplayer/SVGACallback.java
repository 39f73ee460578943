// Small stand-in for SVGAPlayer-Android, written for this build; not the library itself.
package com.opensource.svgaplayer;

public interface SVGACallback {
    void onPause();
    void onFinished();
    void onRepeat();
    void onStep(int frame, double percentage);
}
