/*
 * Draws a ring in onDraw: a full background circle, then an arc in the front colour that starts at
 * twelve o'clock and runs clockwise by the progress share of 360 degrees. The size, colours and
 * width come from attributes, read once in the constructor. Only progress changes after that,
 * through setProgress, which redraws. One Paint is reused and has its colour changed between the
 * two strokes.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.hv.overseas.hltv.R;

/**
 * Ring progress: a background circle with an arc over it for the progress (0 to 100), from
 * attributes android:progress, bg_color, color, line_width and pg_radius of
 * R.styleable.RoundProgressBar.
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int bgColor;
    private final int color;
    private final float lineWidth;
    private final float radius;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        progress = ta.getInt(R.styleable.RoundProgressBar_android_progress, 0);
        bgColor = ta.getColor(R.styleable.RoundProgressBar_bg_color, Color.parseColor("#DDDDDD"));
        color = ta.getColor(R.styleable.RoundProgressBar_color, Color.parseColor("#198EFF"));
        lineWidth = ta.getDimension(R.styleable.RoundProgressBar_line_width, 2 * density);
        radius = ta.getDimension(R.styleable.RoundProgressBar_pg_radius, 8 * density);
        ta.recycle();
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, so for example 150 is kept as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fits the circle plus a full stroke width of margin; for example, radius 16 px and width
        // 4 px give 40 px.
        int size = (int) (2 * radius + 2 * lineWidth);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Keeps the stroke inside the view: half the stroke sits outside the radius. Example: 40
        // px view, 4 px stroke, radius 16 px gives min(20 - 2, 16) = 16.
        float r = Math.min(Math.min(cx, cy) - lineWidth / 2, radius);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(bgColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(color);
        rect.set(cx - r, cy - r, cx + r, cy + r);
        // -90 degrees is twelve o'clock; progress 25 gives a 90 degree sweep that ends at three
        // o'clock.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, paint);
    }
}
