package com.hv.overseas.hltv.ui.detail.fragment;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the app's dialogs. showSelf adds the dialog without failing when the host has already
 * saved its state. mContext is the host, set from onAttach on.
 */
public class BaseDialogFragment extends DialogFragment {
    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Does nothing while this dialog is already added or the manager is gone.
     */
    public void showSelf(FragmentManager manager, String tag) {
        if (manager == null || manager.isDestroyed() || isAdded()) {
            return;
        }
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
