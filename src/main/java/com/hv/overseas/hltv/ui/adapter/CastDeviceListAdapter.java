/*
 * Shows each discovered cast device as one row with its friendly name. The adapter keeps no state
 * of its own. convert reads the name from the holder's device details on every bind, so rebinding
 * after the device data changes updates the text.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;

import app.upnp.DeviceHolder;

public class CastDeviceListAdapter extends BaseQuickAdapter<DeviceHolder, BaseViewHolder> {

    public CastDeviceListAdapter() {
        super(R.layout.item_cast_device_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DeviceHolder deviceHolder) {
        TextView tvName = holder.itemView.findViewById(R.id.tv_name);

        // Every device must have non-null details. An empty name clears the row's earlier text.
        if (!TextUtils.isEmpty(deviceHolder.getDevice().getDetails().getFriendlyName())){
            tvName.setText(deviceHolder.getDevice().getDetails().getFriendlyName());
        } else {
            tvName.setText("");
        }
    }
}
