/*
 * Shows a bottom sheet that lists cast renderers from MediaRendererRegistry and records the one
 * the user picks. showDialog builds the inner dialog. When its views bind, bindViews wires up the
 * list, and setupDeviceList schedules refreshTask three seconds later. That task reads the
 * registry once, removes duplicates, and either fills the list or shows an empty-state message.
 * Tapping a device stores it as the registry's selection, notifies the listener and dismisses. The
 * cancel button dismisses and drops any pending refresh. Both cancel flags are set false on the
 * builder.
 */
package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.adapter.CastDeviceListAdapter;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;
import com.telneria.playersdk.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.upnp.DeviceHolder;
import media.registry.MediaRendererRegistry;

public class CastDevicesDialog extends CommonDialog {

    private Context context;
    private List<DeviceHolder> devices = new ArrayList<>();
    private CastDeviceListAdapter deviceAdapter;
    private RecyclerView deviceList;
    private LinearLayout statusLayout;
    private TextView statusText;
    /**
     * The inner dialog that is actually shown. It is created in showDialog and dismissed by the
     * cancel button and by item selection.
     */
    private com.hv.overseas.hltv.widget.dialog.CommonDialog dialog;

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(DeviceHolder device);
    }
    /**
     * Optional. When null, a selection only updates the registry and closes the dialog.
     */
    private OnDeviceSelectedListener selectListener;


    /**
     * Deduplicates through a HashSet, using DeviceHolder's equals and hashCode, so the resulting
     * order follows the set rather than discovery order. The list passed in is cleared, refilled
     * and returned as the same instance. Null or empty input yields a fresh empty list instead.
     * Example: [A, B, A] becomes that same list holding A and B in set order.
     */
    private List<DeviceHolder> distinctDevices(List<DeviceHolder> devices) {
        if (devices == null || devices.size() == 0) return new ArrayList<>();
        // Create a new HashSet instance
        HashSet<DeviceHolder> hset = new HashSet<>(devices);

        // Clear the originalList
        devices.clear();

        // Add the elements of hset
        // to the originalList
        devices.addAll(hset);
        return devices;
    }

    /**
     * Only the cancel button acts. Clicks on cast_dialog_root also arrive here and fall through.
     * It dismisses the inner dialog field rather than the parameter, then unschedules refreshTask
     * so it cannot touch the views after close.
     */
    private void onDialogButtonClick(View view, CommonDialog dialog) {
        if (view.getId() == R.id.btn_cancel) {
            this.dialog.dismiss();
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(refreshTask);
        }
    }

    /**
     * Posted by setupDeviceList. It does not repost itself, so each post reads the devices a
     * single time.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            refreshDevices();
        }
    };

    /**
     * Runs when the inner dialog binds its layout, so the views exist only from here on, and
     * setupDeviceList must come after these lookups.
     */
    private void bindViews(CommonDialogViewHolder holder) {
        deviceList = (RecyclerView) holder.findView(R.id.device_list);
        statusLayout = (LinearLayout) holder.findView(R.id.status_layout);
        statusText = (TextView) holder.findView(R.id.status_text);
        setupDeviceList();
    }

    private void refreshDevices() {
        if (!devices.isEmpty()) devices.clear();
        // The field is replaced by whatever distinctDevices returns, which is never null, so the
        // check below effectively tests emptiness.
        devices = distinctDevices(MediaRendererRegistry.getInstance().getDevices());
        if (devices == null || devices.size() <= 0) {
            ViewVisibilityUtils.showViews(statusLayout);
            // The message says no castable devices were found.
            statusText.setText("未找到可投屏的设备");
            ViewVisibilityUtils.hideViews(deviceList);
        } else {
            ViewVisibilityUtils.hideViews(statusLayout);
            ViewVisibilityUtils.showViews(deviceList);
            deviceAdapter.setNewData(devices);
            // Once devices are shown, any still-pending refresh is dropped.
            MainThreadUtils.removeAllCallbacks();
            MainThreadUtils.removeCallback(refreshTask);
        }
    }

    /**
     * context must be a FragmentActivity or the builder cast throws. It is stored before create so
     * setupDeviceList can build its layout manager. heigth sets the dialog height, while the width
     * spans the screen.
     */
    public void showDialog(Context context, int heigth, OnDeviceSelectedListener listener) {
        this.context = context;
        this.selectListener = listener;

        dialog = new com.hv.overseas.hltv.widget.dialog.CommonDialog.Builder((FragmentActivity) context)
                .setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.layout_cast_devices_dialog)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(false)
                .setCancelableOutside(false)
                .setDimAmount(0.4f)
                .setAnim(R.style.LeftEnterAnim_RightOutAnim)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(heigth)
                .setOnViewHolderBindListener(holder -> bindViews(holder))
                .addOnClick(R.id.btn_cancel, R.id.cast_dialog_root)
                .setOnClickListener((view, dialog1) -> {
                    onDialogButtonClick(view, dialog1);
                })
                .create();
        dialog.show();
    }

    /**
     * The adapter starts empty, so the list shows nothing until refreshTask fires 3000 ms later.
     */
    public void setupDeviceList() {
        deviceList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        deviceAdapter = new CastDeviceListAdapter();
        deviceList.setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, which refreshDevices supplied.
                DeviceHolder selectedDeviceHolder = (DeviceHolder) adapter.getItem(position);
                MediaRendererRegistry.getInstance().setSelectedDevice(selectedDeviceHolder);
                if(selectListener != null)selectListener.onDeviceSelected(selectedDeviceHolder);
                dialog.dismiss();
            }
        });
        MainThreadUtils.postDelayed(refreshTask,3000);
    }
}
