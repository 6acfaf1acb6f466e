/*
 * Binds ImportChannelSource items to rows that hold a name and an on/off switch, and passes user
 * toggles to the CheckedListener set through setOnCheckedListener. convert detaches the switch
 * listener, sets the switch state from the item, then attaches a new listener, so only user
 * toggles reach the callback. The callback receives the new state and the row's layout position,
 * not the item.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.ImportChannelSource;
import com.hv.overseas.hltv.util.LogUtil;

public class ImportChannelListAdapter extends BaseQuickAdapter<ImportChannelSource, BaseViewHolder> {
    private CheckedListener listener;

    public ImportChannelListAdapter() {
        super(R.layout.item_import_channel);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ImportChannelSource item) {
        TextView channelName = baseViewHolder.itemView.findViewById(R.id.tv_i_channel_name);
        Switch isAlive = baseViewHolder.itemView.findViewById(R.id.sw_is_alive);
        // Removing the listener first stops setChecked on a recycled switch from firing the
        // previous row's listener for a change the code made itself.
        isAlive.setOnCheckedChangeListener(null);
        isAlive.setChecked(item.getAlive());
        channelName.setText(item.getName());

        // 流状态选中设置
        isAlive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LogUtil.log("onCheckedChanged: isChecked = " + isChecked
                        + " item = " + item.getName());
                // If no listener is registered, a toggle is only logged.
                if (listener != null) {
                    listener.onChecked(isChecked, baseViewHolder.getLayoutPosition());
                }
            }
        });
    }

    public void setOnCheckedListener(CheckedListener listener) {
        this.listener = listener;
    }

    public interface CheckedListener {

        /**
         * position is the holder's layout position at the moment the switch changes.
         */
        void onChecked(boolean isChecked, int position);

    }


}
