/*
 * Shows privacy text read from the asset zh_privacy.txt in a scrolling TextView under a titled bar
 * whose back button closes the page, and reports time spent on the page. startTime is stamped in
 * onCreate and again in every onResume, and each onPause stamps endTime and sends one page_view
 * event carrying the page name and the elapsed whole seconds. Any exception thrown while building
 * or sending that event is caught and ignored, so pausing goes on even when logging fails.
 */
package com.hv.overseas.hltv.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseActivity;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.IoUtils;

import java.util.HashMap;
import java.util.Map;

import app.analytics.EventLogger;

public class PrivacyActivity extends BaseActivity {

    private RelativeLayout titleBar;
    private TextView titleText;
    private TextView contentText;

    private long endTime;
    private long startTime;

    @Override
    protected void initViews() {
        super.initViews();

        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.content);
        titleText.setText("隐私协议");

        titleBar = findViewById(R.id.top_view);

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @Override
    protected void initData() {
        super.initData();
        String content = IoUtils.readAssetFile("zh_privacy.txt");
        contentText.setText(content);
        // ScrollingMovementMethod lets the TextView scroll long text by itself, with no ScrollView
        // around it in code.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        // startTime is set here and again on each resume, so every pause reports only the
        // current visit to the page.
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, 2131099750);
        //添加虚拟导航颜色
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
    }

    @Override
    public void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();

        try {
            Map<String, Object> logParams = new HashMap<>();
            logParams.put("page_name", "隐私协议");
            // Milliseconds are divided as a float and rounded up, so a 1500 ms visit reports 2 and
            // a 1 ms visit reports 1; only a visit of exactly 0 ms reports 0.
            logParams.put("duration", (int)Math.ceil((endTime - startTime)/1000f));
            EventLogger.logEvent("page_view", logParams);
        } catch (Exception e) {

        }
    }
}
