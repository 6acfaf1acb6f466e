/*
 * Shows a non-cancelable notice whose single confirm button finishes the host activity and ends
 * the app's process.
 */
package com.hv.overseas.hltv.manager;

import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;

public class NotSupportDialog extends BaseDialogFragment {
    private Button confirmButton;
    private TextView messageView;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_not_support, null);
        confirmButton = (Button) view.findViewById(R.id.dialog_notsupport_confrim);
        messageView = (TextView) view.findViewById(R.id.dialog_notsupport_message);
        // Back press and outside taps are ignored, so confirming is the only way to leave.
        setCancelable(false);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires an attached activity; the activity is finished before the process is
                // killed.
                getActivity().finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
                dismiss();
            }
        });
        // Focus goes to the only action, so key input can press it without navigating first.
        confirmButton.requestFocus();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
