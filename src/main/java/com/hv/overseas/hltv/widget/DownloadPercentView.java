package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import com.hv.overseas.hltv.R;

/**
 * Round download button: a ring filled to the percent, with the image of the current status in
 * the middle (the percent as text while downloading when no image is set). Attributes are those
 * of R.styleable.DownloadPercentView.
 */
public class DownloadPercentView extends View {
    public static final int STATUS_NOT_BEGIN = 1;
    public static final int STATUS_WAIT = 2;
    public static final int STATUS_DOWNLOADING = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_FINISHED = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    private final int circleColor;
    private final int ringColor;
    private final int textColor;
    private final float strokeWidth;
    private final float textSize;
    private final float viewRadius;
    private final Drawable notBeginImg;
    private final Drawable waitImg;
    private final Drawable downloadingImg;
    private final Drawable pausedImg;
    private final Drawable finishedImg;
    private int progress;
    private int status = STATUS_NOT_BEGIN;

    public DownloadPercentView(Context context) {
        this(context, null);
    }

    public DownloadPercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownloadPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DownloadPercentView);
        circleColor = ta.getColor(R.styleable.DownloadPercentView_circleColor, Color.parseColor("#DDDDDD"));
        ringColor = ta.getColor(R.styleable.DownloadPercentView_ringColor, Color.parseColor("#198EFF"));
        textColor = ta.getColor(R.styleable.DownloadPercentView_textColor, Color.parseColor("#198EFF"));
        strokeWidth = ta.getDimension(R.styleable.DownloadPercentView_strokeWidth, 2 * density);
        textSize = ta.getDimension(R.styleable.DownloadPercentView_textSize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 9, getResources().getDisplayMetrics()));
        viewRadius = ta.getDimension(R.styleable.DownloadPercentView_viewRadius, 12 * density);
        notBeginImg = ta.getDrawable(R.styleable.DownloadPercentView_notBeginImg);
        waitImg = ta.getDrawable(R.styleable.DownloadPercentView_waitImg);
        downloadingImg = ta.getDrawable(R.styleable.DownloadPercentView_downloadingImg);
        pausedImg = ta.getDrawable(R.styleable.DownloadPercentView_pausedImg);
        finishedImg = ta.getDrawable(R.styleable.DownloadPercentView_finishedImg);
        ta.recycle();
    }

    /** 0 to 100. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /** One of the STATUS_ constants. */
    public void setStatus(int status) {
        this.status = status;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (2 * (viewRadius + strokeWidth));
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(Math.min(cx, cy) - strokeWidth / 2, viewRadius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(circleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        boolean showRing = status == STATUS_DOWNLOADING || status == STATUS_PAUSED || status == STATUS_WAIT;
        if (showRing || status == STATUS_FINISHED) {
            int shown = status == STATUS_FINISHED ? 100 : progress;
            paint.setColor(ringColor);
            ringRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
            canvas.drawArc(ringRect, -90, 360f * shown / 100, false, paint);
        }
        Drawable image = imageFor(status);
        if (image != null) {
            int half = (int) (radius * 0.6f);
            image.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            image.draw(canvas);
        } else {
            String label = labelFor(status);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(label, cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    private Drawable imageFor(int status) {
        switch (status) {
            case STATUS_WAIT:
                return waitImg;
            case STATUS_DOWNLOADING:
                return downloadingImg;
            case STATUS_PAUSED:
                return pausedImg;
            case STATUS_FINISHED:
                return finishedImg;
            default:
                return notBeginImg;
        }
    }

    private String labelFor(int status) {
        switch (status) {
            case STATUS_WAIT:
                return "等待";
            case STATUS_DOWNLOADING:
                return progress + "%";
            case STATUS_PAUSED:
                return "暂停";
            case STATUS_FINISHED:
                return "完成";
            default:
                return "下载";
        }
    }
}
