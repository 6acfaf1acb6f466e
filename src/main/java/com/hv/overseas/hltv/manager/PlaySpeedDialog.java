/*
 * Shows playback speeds as a horizontal strip and reports a tapped speed to a registered listener.
 * An item is highlighted when its speed string equals selectedSpeed, not through a flag on the
 * item. Callers create the dialog with newInstance, set the listener and the selected speed, then
 * call updateSpeeds once the view exists. updateSpeeds swaps in a new adapter over the given list.
 * A tap on the root view closes the dialog.
 */
package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;

import app.session.SettingsPrefs;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.SpeedData;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.AdapterUtils.RecyclerViewHolder;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlaySpeedDialog extends BaseAutoHideDialogFragment {
    private RecyclerView speedRecyclerView;
    private Adapter<RecyclerViewHolder> adapter;
    private OnSpeedClickListener speedClickListener;
    private List<SpeedData> speeds = new ArrayList<>();
    /**
     * Matched by exact string equality, so "1.0x" would not highlight an item labelled "1.0X".
     */
    private String selectedSpeed = "1.0X";

    public static PlaySpeedDialog newInstance() {
        PlaySpeedDialog messageDialog = new PlaySpeedDialog();
        // Style is set before the Dialog is created, so it takes effect.
        messageDialog.setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
        return messageDialog;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_play_speed, null);
        speedRecyclerView = view.findViewById(R.id.play_speed_recyclerview);
        speedRecyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager
                .HORIZONTAL, false));
        speedRecyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(10)));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener is on the root, so v is the root and its id is what gets compared.
                if (v.getId()!=R.id.play_resoultion_recyclerview) {
                    dismissAllowingStateLoss();
                }
                // The touch is left unconsumed.
                return false;
            }
        });
        return view;
    }

    public void setOnSpeedClickListener(OnSpeedClickListener speedClickListener) {
        this.speedClickListener = speedClickListener;
    }

    /**
     * With no listener registered, a tap neither reports anything nor closes the dialog.
     */
    private void onSpeedSelected(int position, SpeedData data) {
        if (null != speedClickListener) {
            speedClickListener.onSpeedClick(data);
            dismiss();
        }
    }

    /**
     * The label comes from data, while VIP and selection state come from speeds.get(position), so
     * both must be the same list. Background rules: selected VIP uses the gray VIP circle when
     * logged out and orange when logged in; selected non-VIP is blue; unselected VIP is orange;
     * unselected non-VIP is dark gray. For example, a selected VIP item with the user logged out
     * gets bg_circle_vip_gray and white text.
     */
    private void bindSpeedItem(Context context, int position, RecyclerViewHolder holder, SpeedData data) {
        FrameLayout frameLayout = holder.findView(R.id.item_dialog_line_root);
        TextView vipText = holder.findView(R.id.item_dialog_line_vip);
        TextView speedTextView = holder.findView(R.id.item_dialog_line_name);
        speedTextView.setText(data.getSpeedStr());

        SpeedData speedData = speeds.get(position);
        vipText.setVisibility(speedData.isVip()?View.VISIBLE:View.GONE);
        // Logged-in users see "VIP"; everyone else sees the login prompt.
        vipText.setText(SettingsPrefs.getInstance().isLoggedIn() ? "VIP" : "登录领VIP解锁");
        // TextUtils.equals is null-tolerant, so a null selectedSpeed matches only an item whose
        // speed string is null.
        boolean isSelected = TextUtils.equals(selectedSpeed, speedData.getSpeedStr());
        boolean isVip = speedData.isVip();
        if (isSelected) {
            if(isVip){
                if(!SettingsPrefs.getInstance().isLoggedIn()) {
                    frameLayout.setBackgroundResource(R.drawable.bg_circle_vip_gray);
                }else{
                    frameLayout.setBackgroundResource(R.drawable.shape_rect_orange_10);
                }
            }else{
                frameLayout.setBackgroundResource(R.drawable.shape_rect_blue_10);
            }
            speedTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            if(isVip){
                frameLayout.setBackgroundResource(R.drawable.shape_rect_orange_10);
            }else {
                frameLayout.setBackgroundResource(R.drawable.shape_rect_dark_gray_10);
            }
            // Unselected items use light grey text whatever their VIP state.
            speedTextView.setTextColor(context.getResources().getColor(R.color.grey_light));
        }
    }

    /**
     * The context is captured for color lookups, and binding and clicks route back into this
     * dialog.
     */
    public Adapter<RecyclerViewHolder> createAdapter(Context context, List<SpeedData> dataList) {
        return AdapterUtils.<SpeedData>createAdapterWithClick(context,
                dataList,
                R.layout.item_dialog_play_line,
                (position, holder, data) -> bindSpeedItem(context, position, holder, data),
                (position, data) -> onSpeedSelected(position, data));
    }

    /**
     * Nothing is rebound here, so the new highlight appears only on the next bind, for example
     * after updateSpeeds.
     */
    public void setSelectedSpeed(String selectedSpeed) {
        this.selectedSpeed = selectedSpeed;
    }

    /**
     * Requires onCreateView to have run so speedRecyclerView is set, and an attached fragment for
     * getContext(). Each call builds a new adapter over streamList.
     */
    public void updateSpeeds(List<SpeedData> streamList) {
        this.speeds = streamList;
        new StringBuilder().append("streamList:").append(speeds.toString());
        adapter = createAdapter(getContext(), this.speeds);
        speedRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }




    /**
     * Receives the tapped item; the dialog closes right after the callback returns.
     */
    public interface OnSpeedClickListener {
        void onSpeedClick(SpeedData speedData);
    }
}
