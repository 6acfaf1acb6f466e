/*
 * Shows the user agreement text from the zh_user.txt asset in a self-scrolling TextView and logs
 * time on screen. Views are looked up in initViews and filled in initData. startTime is reset in
 * onResume and read in onPause, which logs a page_view with the duration rounded up to whole
 * seconds.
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

public class UserTermsActivity extends BaseActivity {

    private RelativeLayout topView;
    private TextView titleText;
    private TextView contentText;
    private long startTime,endTime;
    @Override
    protected void initViews() {
        super.initViews();
        titleText = findViewById(R.id.title_tv);
        contentText = findViewById(R.id.content_tv);

        titleText.setText("用户协议");
        topView = findViewById(R.id.top_view);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The asset is read in full and set as one string.
        String content = IoUtils.readAssetFile("zh_user.txt");
        contentText.setText(content);
        // ScrollingMovementMethod lets the TextView scroll its own content when the text is taller
        // than the view.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_terms_new);
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, R.color.top_view_bg);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume so a return from the background does not count the time spent away.
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
        // Analytics errors are ignored so pausing always completes.
        try {
            Map<String, Object> pageViewParams = new HashMap<>();
            pageViewParams.put("page_name", "用户协议");
            // Rounded up: 2300 ms becomes ceil(2.3) = 3 seconds.
            pageViewParams.put("duration", (int) Math.ceil((endTime - startTime) / 1000f));
            EventLogger.trackEvent("page_view", pageViewParams);
        } catch (Exception ignored) {}
    }
}
