/*
 * Shows a no-network dialog that cannot be dismissed by back press or an outside tap. The exit
 * button finishes the host activity and kills the app's process. The download row opens
 * DownloadActivity and leaves the dialog on screen.
 */
package com.hv.overseas.hltv.manager;

import android.os.Bundle;
import android.os.Process;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.activity.DownloadActivity;
import com.hv.overseas.hltv.ui.detail.fragment.BaseDialogFragment;
import com.hv.overseas.hltv.util.ActivityNavigator;

public class NotNetWorkDialog extends BaseDialogFragment {
    private Button exitButton;
    private Button cancelButton;
    private LinearLayout downloadLayout;

    public interface DialogCallback{

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Null parent: the returned view is attached by the dialog framework, not by the inflater.
        View view = inflater.inflate(R.layout.dialog_not_network, null);
        exitButton = (Button) view.findViewById(R.id.dialog_notnetwork_exit_app);
        cancelButton = (Button) view.findViewById(R.id.dialog_notnetwork_cancel);
        downloadLayout = (LinearLayout) view.findViewById(R.id.dialog_notnetwork_download_layout);
        // Makes the buttons the only way out; back press and outside taps are ignored.
        setCancelable(false);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() must still be non-null here, so the dialog has to be attached when
                // the button is pressed. The activity is finished first, then the process is
                // killed by its own pid.
                getActivity().finish();
                Process.killProcess(Process.myPid());
                System.exit(0);
                dismiss();
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity through the base class's mContext. There is no dismiss call,
                // so the dialog remains when the user returns.
                ActivityNavigator.startActivity(mContext, DownloadActivity.class);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
