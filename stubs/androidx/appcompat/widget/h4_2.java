package androidx.appcompat.widget;

import android.widget.SeekBar;

/**
 * Stand-in for the change listener of Samsung's SESL seek bar (not served): e is told the bar and
 * its new progress each time the progress changes. It is a platform seek bar listener, so the
 * stand-in bar takes it through setOnSeekBarChangeListener.
 */
public interface h4_2 extends SeekBar.OnSeekBarChangeListener {
    void e(SeslSeekBar seekBar, int progress);

    @Override
    default void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        e((SeslSeekBar) seekBar, progress);
    }

    @Override
    default void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    default void onStopTrackingTouch(SeekBar seekBar) {
    }
}
