/*
 * Base activity for pages that wraps the context with the language helper and loads a native
 * library once per class load. It also rebinds ButterKnife views whenever content changes and
 * passes the "KEY_PAGE_PARAMS" bundle to handlePageParams in onCreate and on each new intent.
 * initViews and initData run once both a content view exists and params have been handled. This
 * happens either in onCreate or in a later setContentView that lands in onContentChanged.
 */
package com.hv.overseas.hltv.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tg.virtualbox.activity.VBBaseActivity;

import language.LanguageHelper;

import loader.LibraryLoader;

public class BaseActivity extends VBBaseActivity {
    static {
        // Runs once, when the class is first loaded and before any instance exists.
        LibraryLoader.load();
    }
    protected Context activityContext;
    private Unbinder unbinder;
    /**
     * Stays false until onCreate has dispatched page params. Until then onContentChanged only
     * binds views and skips initViews and initData.
     */
    private boolean pageReady;

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void dispatchPageParams(Intent intent) {
        if (intent != null) {
            Bundle params = intent.getBundleExtra("KEY_PAGE_PARAMS");
            if (params != null) {
                handlePageParams(params);
            }
        }
    }

    /**
     * When this returns 0 or less, onCreate does not call setContentView. A subclass that sets
     * content later then gets initViews and initData from onContentChanged, and every later
     * setContentView call runs them again.
     */
    protected int getLayoutId() {
        return 0;
    }

    protected void initViews() {
    }

    /**
     * 组件进行数据处理时调用
     */
    protected void initData() {

    }

    @Override
    public void attachBaseContext(Context newBase) {
        newBase = LanguageHelper.wrap(newBase);
        super.attachBaseContext(newBase);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Called from setContentView, so views are bound again on every content change. initViews and
     * initData run here only once onCreate has bound views and handled page params.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
        if (pageReady) {
            initViews();
            initData();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
        }
        activityContext = this;
        dispatchPageParams(getIntent());
        pageReady = true;
        // A non-null unbinder means setContentView already ran during this onCreate. initViews and
        // initData were skipped there because pageReady was still false, so they run here instead.
        if (unbinder != null) {
            initViews();
            initData();
        }
        Window win = getWindow();
        // The navigation bar colour is set after initialization, so it replaces whatever colour
        // the theme provided.
        win.setNavigationBarColor(Color.parseColor("#1c1c1c"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);//刷新最新的一个intent
        // Params from the new intent go to handlePageParams, but initViews and initData do not run
        // again.
        dispatchPageParams(getIntent());
    }

    /**
     * 在跳转到新的activity时调用，可以用来处理界面跳转传递过来的参数
     */
    protected void handlePageParams(Bundle bundle) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
