/*
 * Draws three bars whose heights follow one sine wave with a 900 ms period, each bar a third of a
 * period behind the one before. Every frame works out the heights from the uptime clock, so
 * nothing is stored between frames. The view redraws itself 60 ms after each frame for as long as
 * it is shown.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * "Now playing" mark: three vertical bars rising and falling, animated while the view is shown.
 */
public class RhythmView extends View {
    private static final int BARS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RhythmView(Context context) {
        this(context, null);
    }

    public RhythmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RhythmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#198EFF"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a square 14dp, which resolveSize lets the parent's spec override.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        // Splits the width into five equal slots, three bars and two gaps; for example, 28 px
        // gives slots of 5.6 px with bars starting at 0, 11.2 and 22.4.
        float slot = getWidth() / (float) (2 * BARS - 1);
        int height = getHeight();
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < BARS; i++) {
            // Each bar follows the same wave, a third of a period after the previous one.
            double phase = (now % 900) / 900.0 * 2 * Math.PI + i * 2 * Math.PI / BARS;
            // Maps sin from -1..1 onto 0.3..1.0, so a bar never drops below 30% of the height.
            float level = (float) (0.3 + 0.7 * (Math.sin(phase) + 1) / 2);
            float left = 2 * i * slot;
            canvas.drawRect(left, height * (1 - level), left + slot, height, paint);
        }
        // Schedules the next frame only while the view is shown, so the animation stops once it is
        // hidden.
        if (isShown()) {
            postInvalidateDelayed(60);
        }
    }
}
