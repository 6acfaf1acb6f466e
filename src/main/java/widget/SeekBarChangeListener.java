package widget;

import com.google.android.gms.cast.framework.media.widget.CastSeekBar;

/** Told when a CastSeekBar moves or is touched; each does nothing by default. */
public abstract class SeekBarChangeListener {
    public void onProgressChanged(CastSeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onStartTrackingTouch(CastSeekBar seekBar) {
    }

    public void onStopTrackingTouch(CastSeekBar seekBar) {
    }
}
