/*
 * Forwards every progress change and touch start and stop of this seek bar to one public listener
 * field that a controller can set or clear at any time. Events arrive through the platform
 * listener installed in the constructor; while the field is null they are dropped.
 */
package com.google.android.gms.cast.framework.media.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import widget.SeekBarChangeListener;

/** The seek bar of the Cast media controls; its listener is told of moves and touches. */
public class CastSeekBar extends SeekBar {
    /** The listener, set by the controller that binds the bar. */
    @Nullable
    public SeekBarChangeListener OooOOOo;

    public CastSeekBar(Context context) {
        // Delegates with no attributes, so both constructors install the forwarding listener.
        this(context, null);
    }

    public CastSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Installed on the bar itself, so the seekBar argument is always this bar. Each callback
        // passes CastSeekBar.this so the listener gets the CastSeekBar type.
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Checked on every event because the field can be set or cleared between events.
                if (OooOOOo != null) {
                    OooOOOo.onProgressChanged(CastSeekBar.this, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (OooOOOo != null) {
                    OooOOOo.onStartTrackingTouch(CastSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (OooOOOo != null) {
                    OooOOOo.onStopTrackingTouch(CastSeekBar.this);
                }
            }
        });
    }
}
