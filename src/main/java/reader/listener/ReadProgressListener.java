/*
 * Implements Android's SeekBar change listener, with handlers for progress changes and for the
 * start and stop of touch tracking.
 */
package reader.listener;

import android.widget.SeekBar;

public class ReadProgressListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
