/*
 * Settings screen that opens the decoder and about pages, offers logout only to a logged-in
 * session, and logs time on screen. Clicks arrive through the ButterKnife-bound onClick. The
 * logout button toggles a confirm dialog. Confirming resets VIP state, calls ApiClient.refreshAll
 * and closes the screen at once; the async callback later clears the saved token and posts
 * ToggleState(false). startTime is reset in onResume and read in onPause, so each pause logs only
 * the latest visible span.
 */
package com.hv.overseas.hltv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.update.LogoutDialog;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.hv.overseas.hltv.widget.MeRowView;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.model.ToggleState;
import app.session.SettingsPrefs;

import app.analytics.EventLogger;

import app.vip.VipStatusManager;

public class SettingActivity extends BaseNewActivity {

    @BindView(R.id.back)
    ImageView back;

    @BindView(R.id.top_view)
    RelativeLayout topView;

    @BindView(R.id.mr_decode)
    MeRowView mrDecode;

    @BindView(R.id.mr_about_us)
    MeRowView mrAboutUs;

    @BindView(R.id.btn_logout)
    Button btnLogout;

    /**
     * Bounds of the current visible span in epoch milliseconds; onResume sets startTime and
     * onPause sets endTime just before logging.
     */
    private long startTime,endTime;

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, R.color.top_view_bg);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
    }

    @Override
    protected void initData() {
        // Checked only here against the saved session, so the button's visibility follows the
        // login state at setup time.
        if (SettingsPrefs.getInstance().isLoggedIn())
            btnLogout.setVisibility(View.VISIBLE);
        else
            btnLogout.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting_new;
    }


    @OnClick({R.id.back, R.id.mr_decode, R.id.mr_about_us, R.id.btn_logout})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.mr_decode:
                intent = new Intent(this, DecoderActivity.class);
                startActivity(intent);
                break;
            case R.id.mr_about_us:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.btn_logout:
                toggleLogoutDialog();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        endTime = System.currentTimeMillis();
        // Analytics errors are swallowed so they cannot disrupt pausing the screen.
        try {
            Map<String, Object> pageViewParams = new HashMap<>();
            pageViewParams.put("page_name", "设置");
            // Rounded up to whole seconds: 1500 ms gives ceil(1.5) = 2, any span of 1 ms counts as
            // 1, and 0 ms stays 0.
            pageViewParams.put("duration", (int) Math.ceil((endTime - startTime) / 1000f));
            EventLogger.trackEvent("page_view", pageViewParams);
        } catch (Exception ignored) {}
    }

    private LogoutDialog logoutDialog;
    /**
     * Dismisses the confirmation if it is already attached and returns true; otherwise shows it
     * and returns false. One dialog instance is created lazily and reused.
     */
    private boolean toggleLogoutDialog() {
        if (logoutDialog != null && logoutDialog.isAdded()) {
            logoutDialog.dismissAllowingStateLoss();
            return true;
        }
        if (null == logoutDialog) logoutDialog = LogoutDialog.newInstance();
        // The listener is replaced on every show; confirm runs logout() and closes this screen
        // without waiting for the network result.
        logoutDialog.setOnLogoutListener(new LogoutDialog.LogoutListener() {
            @Override
            public void onConfirm() {
                logout();
                finish();
            }

            @Override
            public void cancel() {
            }
        });
        logoutDialog.showSelf(getSupportFragmentManager(), "UpdateDialog");
        return false;
    }

    private void logout() {
        // VIP state is reset locally before the request, so it is cleared even if refreshAll
        // fails.
        VipStatusManager.INSTANCE.reset();
        ApiClient.getInstance().refreshAll(new ResultCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Only on success is the token blanked and the logged-out state broadcast; on
                // failure the server message is toasted and the token is kept.
                SettingsPrefs.getInstance().setToken("");
                EventBusUtils.post(new ToggleState(false));
            }

            @Override
            public void onFailure(int resultStatus, String result) {
                CommonToast.showToast(result);
            }
        });
    }
}
