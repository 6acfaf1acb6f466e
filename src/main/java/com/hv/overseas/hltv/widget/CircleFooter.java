package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Load-more footer of a SmartRefreshLayout: a spinning circle while the next page loads, and a
 * line of text once the list has no more data.
 */
public class CircleFooter extends SimpleComponent implements RefreshFooter {
    private final ProgressBar progressBar;
    private final TextView noMoreText;
    private boolean noMoreData;

    public CircleFooter(Context context) {
        this(context, null);
    }

    public CircleFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = dp(24);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, dp(12), 0, dp(12));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.INVISIBLE);
        content.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        noMoreText = new TextView(context);
        noMoreText.setText("没有更多了");
        noMoreText.setTextColor(Color.parseColor("#999999"));
        noMoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        noMoreText.setVisibility(View.GONE);
        content.addView(noMoreText);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(content, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        progressBar.setVisibility(newState == RefreshState.Loading || newState == RefreshState.LoadReleased
                || newState == RefreshState.PullUpToLoad || newState == RefreshState.ReleaseToLoad
                ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        progressBar.setVisibility(View.INVISIBLE);
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        noMoreText.setVisibility(noMoreData ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(noMoreData ? View.GONE : View.INVISIBLE);
        return true;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
