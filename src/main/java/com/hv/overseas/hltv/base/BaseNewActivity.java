/*
 * Abstract FragmentActivity base whose subclasses must supply a layout, initViews and initData.
 * onCreate runs them in a fixed order: set content, bind views, dispatch "KEY_PAGE_PARAMS", then
 * initViews, then initData. A single XLoadingDialog is tracked in loadingDialog, shown on request
 * and dismissed in onDestroy.
 */
package com.hv.overseas.hltv.base;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hv.overseas.hltv.widget.loading.XLoadingDialog;

public abstract class BaseNewActivity extends FragmentActivity {

    private XLoadingDialog loadingDialog;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no zero check here, so getLayoutId must return a valid layout resource.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        //处理参数
        dispatchPageParams(getIntent());
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        dismissLoading();
    }

    private void dispatchPageParams(Intent intent) {
        if (intent != null) {
            Bundle params = intent.getBundleExtra("KEY_PAGE_PARAMS");
            if (params != null) {
                handlePageParams(params);
            }
        }
    }
    protected void handlePageParams(Bundle args) {
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();
    protected abstract void initData();

    public void showLoading() {
        showLoadingDialog("加载中...");
    }

    public void showLoadingDialog(String msg) {
        Dialog dialog = loadingDialog;
        // While a dialog is showing, further requests return early, and the visible message is not
        // changed to msg.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        loadingDialog = XLoadingDialog.with(this)
                .setOrientation(1)
                .setMessage(msg);
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so that the next show request builds a new dialog.
            loadingDialog = null;
        }
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when no decor view exists yet, and in that case nothing is
        // hidden.
        View view = getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Params from the new intent are dispatched, but initViews and initData are not run again.
        dispatchPageParams(getIntent());
    }
}
