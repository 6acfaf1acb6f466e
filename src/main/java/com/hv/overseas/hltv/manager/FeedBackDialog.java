/*
 * Auto-hiding dialog that lists feedback options and hands the chosen FeedBackBean to a listener.
 * onCreateView builds a vertical list with 24 dp item spacing and a root that dismisses on outside
 * touch. setFeedbacks, called once that view exists, builds an AdapterUtils adapter whose rows
 * show each item's name. Picking a row calls the listener and dismisses.
 */
package com.hv.overseas.hltv.manager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.FeedBackBean;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.util.ArrayList;
import java.util.List;

public class FeedBackDialog extends BaseAutoHideDialogFragment {

    public interface OnFeedbackClickListener {
        void onFeedbackClick(FeedBackBean feedbackBean);
    }

    private List<FeedBackBean> feedbacks = new ArrayList<>();
    private RecyclerView feedbackList;
    /**
     * Rebuilt on every setFeedbacks call.
     */
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> feedbackAdapter;
    private OnFeedbackClickListener feedbackClickListener;

    /**
     * Row binder that fills the row's text view with the bean's name.
     */
    private static void bindTabItem(int position, AdapterUtils.RecyclerViewHolder holder, FeedBackBean item) {
        TextView textView = (TextView) holder.findView(R.id.item_tv_feedback_content);
        textView.setText(item.getName());
    }

    /**
     * Wraps the list in an AdapterUtils adapter using the item_custom_feedback_tab row layout. A
     * click does nothing unless a listener is set; otherwise it reports the bean and closes.
     */
    public RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> createAdapter(
            Context context, List<FeedBackBean> feedbacks) {
        return AdapterUtils.createAdapterWithClick(context, feedbacks, R.layout.item_custom_feedback_tab,
                (position, holder, item) -> FeedBackDialog.bindTabItem(position, holder, item),
                new AdapterUtils.OnItemClickListener<FeedBackBean>() {
                    @Override
                    public void onItemClick(int position, FeedBackBean bean) {
                        if (feedbackClickListener != null) {
                            feedbackClickListener.onFeedbackClick(bean);
                            dismiss();
                        }
                    }
                });
    }

    public static FeedBackDialog newInstance() {
        FeedBackDialog fragment = new FeedBackDialog();
        fragment.setStyle(STYLE_NORMAL, R.style.DialogTransparent);
        return fragment;
    }

    /**
     * Needs onCreateView to have run, since it attaches the adapter to the RecyclerView. The this.
     * prefix is required because the local builder shares the field's name. getContext() is null
     * while the fragment is not attached.
     */
    public void setFeedbacks(List<FeedBackBean> mList) {
        feedbacks = mList;
        StringBuilder feedbackList = new StringBuilder();
        feedbackList.append("streamList:");
        feedbackList.append(feedbacks.toString());
        feedbackAdapter = createAdapter(getContext(), feedbacks);
        this.feedbackList.setAdapter(feedbackAdapter);
        feedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.layout_sidebar_feedback_dialog, null); // 指定xml布局
        feedbackList = root.findViewById(R.id.rv_feedback);
        feedbackList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        // Spacing of 24 dp, converted to pixels for the device density.
        feedbackList.addItemDecoration(new SimpleListItemSpacDecoration(
                DensityUtil.dp2px(24.0f)));
        // Attached to the root, so view is the root. It sees only touches the list doesn't
        // consume, closes on any of them, and doesn't consume the event.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() != R.id.rv_feedback) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });
        return root;
    }

    /**
     * Without a listener, row clicks neither report nor dismiss.
     */
    public void setOnFeedbackClickListener(OnFeedbackClickListener channelClickListener) {
        this.feedbackClickListener = channelClickListener;
    }
}
