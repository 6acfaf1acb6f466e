/*
 * Dismisses a dialog fragment automatically after a delay (10000 ms unless changed), counted from
 * view creation, by posting a message with what 1 to a main-looper Handler. Subclasses can push
 * the deadline back with restartAutoHide, and dismissing the dialog removes any pending message.
 */
package com.hv.overseas.hltv.ui.detail.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 延时自动关闭的对话框基类
 */

public class BaseAutoHideDialogFragment extends BaseDialogFragment {

    /**
     * Read each time a message is sent, so a new value applies only to later sends; set it before
     * onViewCreated to change the first countdown.
     */
    private int hideDelayMillis = 10000;
    protected Handler handler;

    private void cancelAutoHide() {
        if (handler != null) {
            handler.removeMessages(1);
        }
    }

    /**
     * Removing before resending keeps at most one pending dismissal, so repeated calls move the
     * deadline instead of stacking timers; it does nothing before onViewCreated creates the
     * handler.
     */
    protected void restartAutoHide() {
        if (handler != null) {
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, hideDelayMillis);
        }
    }

    public void setHideDelayMillis(int hideDelayMillis) {
        this.hideDelayMillis = hideDelayMillis;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        cancelAutoHide();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        handler = new DismissHandler(this);
        handler.sendEmptyMessageDelayed(1, hideDelayMillis);
    }

    /**
     * Holds the fragment only weakly so a queued message does not keep it reachable, and runs on
     * the main looper so dismissal happens on the UI thread.
     */
    private static class DismissHandler extends Handler {

        private final WeakReference<BaseAutoHideDialogFragment> fragmentRef;

        DismissHandler(BaseAutoHideDialogFragment fragment) {
            super(Looper.getMainLooper());
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            try {
                BaseAutoHideDialogFragment fragment = fragmentRef.get();
                int what = msg.what;
                switch (what) {
                    case 1:
                        fragment.dismissAllowingStateLoss();
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
            }
        }
    }
}
