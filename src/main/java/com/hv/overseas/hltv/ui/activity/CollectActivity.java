/*
 * Shows a page with a tab strip over a pager holding one watch-list fragment, and reports time
 * spent on the page to analytics. When the hidden setting is on, the pager holds the live list and
 * gets no title; otherwise it holds the video list with one tab title. startTime and pauseTime
 * bracket each visible stretch, and every onPause sends one page_view event with the elapsed whole
 * seconds. The view fields are filled by the companion binding class, so they must be bound before
 * setupViewPager runs. Event bus registration is tied to onStart and undone in onStop.
 */
package com.hv.overseas.hltv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.ui.fragment.sub.LiveWatchListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.VodWatchListFragment;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SettingsPrefs;

import app.analytics.EventLogger;

public class CollectActivity extends BaseNewActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.tb_layout)
    DsjTabLayout tbLayout;
    @BindView(R.id.view_pager)
    FixFlashViewPager viewPager;
    /**
     * Titles handed to the tab layout, kept apart from the adapter's own titles list;
     * setupViewPager appends to it without clearing it first.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private FragmentLazyStatePageAdapter pagerAdapter;

    /**
     * Both fragments are created on every setup, though only one of them is added to the pager.
     */
    private VodWatchListFragment vodFragment;
    private LiveWatchListFragment liveFragment;
    private long startTime;
    /**
     * Set in onPause and used only as the end point of the reported duration.
     */
    private long pauseTime;

    @Override
    protected void initData() {
        setupViewPager();
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        vodFragment = new VodWatchListFragment();
        liveFragment = new LiveWatchListFragment();
        // In either branch the pager gets exactly one fragment; only the video branch adds a
        // title, so in the hidden branch the tab layout receives an empty array.
        if (SettingsPrefs.getInstance().isHidden()) {
            fragments.add(liveFragment);
        } else {
            fragments.add(vodFragment);
            titles.add("影视");
            tabTitles.add("影视");
        }
        pagerAdapter = new FragmentLazyStatePageAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tab titles come from tabTitles, not from the adapter's titles list.
        tbLayout.setViewPager(viewPager, tabTitles.toArray(new String[tabTitles.size()]));
    }

    @Override
    protected void initViews() {
        // This is the start time for the duration sent in onPause. It is set again on resume, so
        // each pause reports time since the last resume.
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, R.color.color_dark);
        // Only the status bar colour comes from a resource; the navigation bar colour is a fixed
        // hex value.
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The install check runs only on API level 26 and above; on older versions the result only
        // reaches super.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CoreUtilKt.installApkIfAllowed(this, requestCode);
        }
    }


    @OnClick({R.id.back})
    public void onClick(View view) {
        // Only the back view is routed here, and it closes the page.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Any exception while building or sending the event is swallowed, so onPause always
        // completes; super.onPause has already run by this point.
        try {
            Map<String, Object> events = new HashMap<>();
            events.put("page_name", "个人中心");
            // The difference is divided by 1000 as a float and then rounded up: resume at 10000 ms
            // and pause at 12300 ms gives 2.3, which is sent as 3.
            int duration = (int) Math.ceil((pauseTime - startTime) / 1000f);
            events.put("duration", duration);
            EventLogger.track("page_view", events);
        } catch (Exception e) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }
}
