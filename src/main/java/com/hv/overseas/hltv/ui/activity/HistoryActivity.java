/*
 * Shows the history screen: a tab strip over a view pager whose only page is the VOD history list,
 * plus an edit label that switches that list in and out of edit mode. initData builds the pager
 * and ties the tab strip to it, while initViews styles the system bars. The edit label's own text
 * decides the next mode, and setEditMode keeps the label in step with the list. The activity is
 * registered with the event bus from onStart to onStop, and on Android 8.0 and above passes
 * activity results to the APK-install helper.
 */
package com.hv.overseas.hltv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.ui.fragment.sub.LiveHistoryListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.VodHistoryListFragment;
import com.hv.overseas.hltv.util.CoreUtilKt;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录
 */
public class HistoryActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.tb_layout)
    DsjTabLayout tbLayout;
    @BindView(R.id.view_pager)
    FixFlashViewPager viewPager;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    private FragmentLazyStatePageAdapter pagerAdapter;
    /**
     * Titles for the tab strip, filled alongside the adapter's own title list so both show the
     * same labels.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Updated from onPageScrolled, so it follows the page position reported while scrolling.
     */
    private int currentPage = 0;

    private VodHistoryListFragment vodFragment;
    private LiveHistoryListFragment liveFragment;

    private long startTimeMillis;
    private long pauseTimeMillis;
    private static final String TAG = "HistoryActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    protected void initData() {
        initViewPager();
    }

    @Override
    protected void initViews() {
        ImmersiveModeUtils.setStatusBarColor(this, R.color.md_background);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        startTimeMillis = System.currentTimeMillis();
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        List<String> listTitles = new ArrayList<>();
        vodFragment = new VodHistoryListFragment();
        liveFragment = new LiveHistoryListFragment();
        list.add(vodFragment);
        listTitles.add("影视");
        titles.add("影视");
        // The adapter receives fragments and titles as parallel lists, so index 0 is the VOD list
        // with its title.
        pagerAdapter = new FragmentLazyStatePageAdapter(getSupportFragmentManager(), list, listTitles);
        viewPager.setAdapter(pagerAdapter);
        // Only onPageScrolled does work; during a swipe its position is the page at the left edge
        // of the visible area.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                new StringBuilder().append("onPageScrolled").append(position);
                currentPage = position;
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tabs are built from titles, so the strip has one tab per entry, here exactly one.
        tbLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
    }

    /**
     * Called from onClick after the list's mode changes, so the label names the opposite action:
     * cancel while editing, edit otherwise.
     */
    public void setEditMode(boolean isEditMode) {
        tvEdit.setText(isEditMode ? "取消" : "编辑");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On API 26 and above each result's request code is handed to installApkIfAllowed; older
        // versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CoreUtilKt.installApkIfAllowed(this, requestCode);
        }
    }

    @OnClick({R.id.back, R.id.tv_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_edit:
                // The current label picks the direction: edit turns edit mode on for the list,
                // cancel turns it off, and any other text leaves both unchanged.
                if (tvEdit.getText().equals("编辑")) {
                    vodFragment.setEditMode(true);
                    setEditMode(true);
                } else if (tvEdit.getText().equals("取消")) {
                    vodFragment.setEditMode(false);
                    setEditMode(false);
                }
                break;
            default:
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart pairs with unregistering in onStop, so events reach this screen
        // only between those two callbacks.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }

}
