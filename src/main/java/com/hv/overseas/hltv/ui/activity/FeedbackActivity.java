/*
 * Shows the feedback layout, colours the status and navigation bars, and closes the page when the
 * back view is tapped. The views are looked up by id rather than through a binding class.
 */
package com.hv.overseas.hltv.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseActivity;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;

public class FeedbackActivity extends BaseActivity {
    private ImageView backView;
    private RelativeLayout topView;

    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected void initViews() {
        super.initViews();
        backView = findViewById(R.id.back);
        topView = findViewById(R.id.top_view);
        // The method reference calls onBackClick, which ignores the clicked view and finishes the
        // activity.
        backView.setOnClickListener(this::onBackClick);
    }

    @Override
    protected void initData() {
        // Does nothing beyond the base class.
        super.initData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set after super.onCreate; the bar colours are applied after it is in
        // place.
        setContentView(R.layout.activity_feedback);
        ImmersiveModeUtils.setStatusBarColor(this, R.color.color_dark);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
    }
}
