/*
 * Shows the available playback lines as a horizontal strip and reports a tapped line to a
 * registered listener. Callers get an instance from newInstance, set the listener, and call
 * updateLines only after onCreateView has created the list. Each call to updateLines builds a new
 * adapter over the given list. Binding reads item state by position from the lines field, and a
 * tap on the root view closes the dialog.
 */
package com.hv.overseas.hltv.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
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
import com.hv.overseas.hltv.model.bean.VodInfoData.Videos;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.AdapterUtils.RecyclerViewHolder;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlayLineDialog extends BaseAutoHideDialogFragment {
    private RecyclerView lineRecyclerView;
    private Adapter<RecyclerViewHolder> adapter;
    private OnLineClickListener lineClickListener;
    /**
     * Replaced wholesale by updateLines. bindLineItem indexes into this field, so it must be the
     * same list the adapter was built from.
     */
    private List<Videos> lines = new ArrayList<>();

    public interface OnLineClickListener {
        void onLineClick(Videos lines);
    }

    /**
     * Without a listener a tap does nothing and the dialog stays open; with one, the line is
     * forwarded first and the dialog then closes.
     */
    private void onLineSelected(int position, Videos data) {
        if (null != lineClickListener) {
            lineClickListener.onLineClick(data);
            dismiss();
        }
    }

    /**
     * Reads state from lines.get(position), not from data. A VIP line always gets the orange
     * background. A non-VIP line is blue when checked and dark gray otherwise. Text is white when
     * checked and light grey otherwise. For example, a checked non-VIP line shows blue with white
     * text.
     */
    private void bindLineItem(Context context, int position, RecyclerViewHolder holder, Videos data) {
        TextView vipView = holder.findView(R.id.item_dialog_line_vip);
        FrameLayout root = holder.findView(R.id.item_dialog_line_root);
        TextView lineName = holder.findView(R.id.item_dialog_line_name);

        Videos videosData = lines.get(position);
        lineName.setText(videosData.getName());
        vipView.setVisibility(videosData.isVip()?View.VISIBLE:View.GONE);
        // Login state is read at bind time, so a later login changes the label only once the item
        // is bound again.
        vipView.setText(SettingsPrefs.getInstance().isLoggedIn() ? "超清流畅无广告" : "登录领VIP解锁");
        boolean isChecked = videosData.isChecked();
        boolean isVip = videosData.isVip();
        if (isChecked) {
            if(isVip){
                root.setBackgroundResource(R.drawable.shape_rect_orange_10);
            }else {
                root.setBackgroundResource(R.drawable.shape_rect_blue_10);
            }
            lineName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            if(isVip){
                root.setBackgroundResource(R.drawable.shape_rect_orange_10);
            }else {
                root.setBackgroundResource(R.drawable.shape_rect_dark_gray_10);
            }
            lineName.setTextColor(context.getResources().getColor(R.color.grey_light));
        }
    }

    private boolean onTouchOutside(View view, MotionEvent event) {
        // Attached to the root view, so view is the root and its id is compared with the list's
        // id.
        if (view.getId() != R.id.play_resoultion_recyclerview) {
            dismissAllowingStateLoss();
        }
        return false;
    }

    public static PlayLineDialog newInstance() {
        PlayLineDialog messageDialog = new PlayLineDialog();
        // Style is set before the dialog exists, so it applies when the Dialog is created.
        messageDialog.setStyle(STYLE_NORMAL, R.style.MyDialogStyle);
        return messageDialog;
    }

    /**
     * Binding and clicks route back into this dialog's private methods, and context is captured
     * for color lookups.
     */
    public Adapter<RecyclerViewHolder> createAdapter(Context context, List<Videos> dataList) {
        return AdapterUtils.<Videos>createAdapterWithClick(context,
                dataList,
                R.layout.item_dialog_play_line,
                (position, holder, data) -> bindLineItem(context, position, holder, data),
                (position, data) -> onLineSelected(position, data));
    }

    /**
     * Precondition: onCreateView has run, so lineRecyclerView is set, and the fragment is
     * attached, so getContext() is non-null. The list passed in becomes the field read during
     * binding.
     */
    public void updateLines(List<Videos> lines) {
        this.lines = lines;
        adapter = createAdapter(getContext(), this.lines);
        lineRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dialog_play_line, null);
        lineRecyclerView = view.findViewById(R.id.play_line_recyclerview);
        // Horizontal and not reversed, so lines run left to right.
        lineRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView
                .HORIZONTAL, false));
        // 10dp between items, converted to pixels.
        lineRecyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(10)));
        view.setOnTouchListener(((v, event) -> onTouchOutside(v, event)));
        return view;
    }

    /**
     * Must be set before the user taps, or taps are ignored.
     */
    public void setOnLineClickListener(OnLineClickListener listener) {
        this.lineClickListener = listener;
    }
}
