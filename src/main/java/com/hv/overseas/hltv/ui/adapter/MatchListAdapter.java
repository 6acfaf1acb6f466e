/*
 * Binds Match items to schedule rows that show a start time, a competition tag, either a two-team
 * scoreboard or a plain title, and a status label that also works as a booking toggle. convert
 * rebuilds the label from item.getStatus() on each bind. The click handler instead goes by the
 * label's current text: it calls the API to book or to cancel, then on success swaps the text,
 * posts a sticky EmptyResult event and shows a toast. Users who are not logged in are sent to the
 * email input page instead.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.LogPageNavigator;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.toast.CommonToast;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.model.EmptyResult;
import app.session.SettingsPrefs;
import imageloader.ImageLoadHelper;

public class MatchListAdapter extends BaseQuickAdapter<Match, BaseViewHolder> {

    public MatchListAdapter() {
        super(R.layout.item_match_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Match item) {
        // A null item returns early, so the recycled row keeps whatever it showed before.
        if (item == null) {
            return;
        }

        // 日期
        TextView matchStartTime = baseViewHolder.itemView.findViewById(R.id.tv_start_time);
        TextView matchTag = baseViewHolder.itemView.findViewById(R.id.tv_match_tag);
        // 开始时间
        matchStartTime.setText(DateUtils2.formatDate(item.getStartTime(), "HH:mm"));
        matchTag.setText(item.getCompetition());

        // 红蓝对阵
        LinearLayout rgbLayout = baseViewHolder.itemView.findViewById(R.id.ll_rgb);
        // 普通比赛
        RelativeLayout normalLayout = baseViewHolder.itemView.findViewById(R.id.rl_normal);

        // 状态
        TextView status = baseViewHolder.itemView.findViewById(R.id.tv_status);

        // A null team list or one with fewer than two teams uses the plain layout. Otherwise
        // entries 0 and 1 are read.
        if (item.getConfrontTeams() == null || item.getConfrontTeams().size() < 2) {
            // Both branches show one layout and hide the other, so a recycled row never shows
            // both.
            ViewVisibilityUtils.hideViews(rgbLayout);
            ViewVisibilityUtils.showViews(normalLayout);
            // 普通比赛
            TextView levelTitle = baseViewHolder.itemView.findViewById(R.id.tv_title);
            // An empty title clears the previous text.
            if (!TextUtils.isEmpty(item.getTitle())) {
                levelTitle.setText(item.getTitle());
            } else {
                levelTitle.setText("");
            }
        } else {
            // 红蓝对战
            ViewVisibilityUtils.showViews(rgbLayout);
            ViewVisibilityUtils.hideViews(normalLayout);
            // 左边名称
            TextView leftName = baseViewHolder.itemView.findViewById(R.id.tv_left_name);
            // 右边名称
            TextView rightName = baseViewHolder.itemView.findViewById(R.id.tv_right_name);

            // 左边比分
            TextView leftScore = baseViewHolder.itemView.findViewById(R.id.tv_left_score);
            // 右边比分
            TextView rightScore = baseViewHolder.itemView.findViewById(R.id.tv_right_score);

            // 左边log
            ImageView leftLog = baseViewHolder.itemView.findViewById(R.id.iv_left_log);
            // 右边log
            ImageView rightLog = baseViewHolder.itemView.findViewById(R.id.iv_right_log);

            leftName.setText(item.getConfrontTeams().get(0).getName());
            // A score of 0 or more is shown as a number; any negative value, such as -1, shows
            // "--".
            if (item.getConfrontTeams().get(0).getScore() >= 0) {
                leftScore.setText("" + item.getConfrontTeams().get(0).getScore());
            } else {
                leftScore.setText("--");
            }
            if (!TextUtils.isEmpty(item.getConfrontTeams().get(0).getImage())) {
                // 加载显示图片
                ImageLoadHelper.loadImage(leftLog, item.getConfrontTeams().get(0).getImage(), false);
            } else {
                // Clearing the logo keeps a recycled row from showing a previous team's image.
                leftLog.setImageDrawable(null);
            }

            // The right side mirrors the left using entry 1; any entries after index 1 are
            // ignored.
            rightName.setText(item.getConfrontTeams().get(1).getName());
            if (item.getConfrontTeams().get(1).getScore() >= 0) {
                rightScore.setText("" + item.getConfrontTeams().get(1).getScore());
            } else {
                rightScore.setText("--");
            }
            if (!TextUtils.isEmpty(item.getConfrontTeams().get(1).getImage())) {
                // 加载显示图片
                ImageLoadHelper.loadImage(rightLog, item.getConfrontTeams().get(1).getImage(), false);
            } else {
                rightLog.setImageDrawable(null);
            }
        }

        // Status 0 and 3 share a colour and a leading icon with 5dp padding. Status 1 and 2 set
        // the text and colour and clear the icon. Any other value leaves the label as it was.
        if (item.getStatus() == 0) {
            status.setText("预约");
            status.setTextColor(mContext.getResources().getColor(2131099762));
            status.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_order), null, null, null);
            status.setCompoundDrawablePadding(DensityUtil.dp2px(5));
        } else if (item.getStatus() == 1) {
            status.setText("直播中");
            status.setTextColor(mContext.getResources().getColor(2131099746));
            status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (item.getStatus() == 2) {
            status.setText("已结束");
            status.setTextColor(mContext.getResources().getColor(2131100043));
            status.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (item.getStatus() == 3) {
            status.setText("已预约");
            status.setTextColor(mContext.getResources().getColor(2131099762));
            status.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.drawable.ic_order), null, null, null);
            status.setCompoundDrawablePadding(DensityUtil.dp2px(5));
        }

        // Each bind replaces the previous listener. The new listener captures this item, so a
        // click acts on the match that the row currently shows.
        status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch follows the label text, not item.getStatus(), so after a successful
                // call the next click takes the opposite action without any rebind.
                if (status.getText().equals("预约")) {
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        // On failure nothing changes: no toast is shown and the label keeps its
                        // text.
                        ApiClient.getInstance().logoutString(item.getMatchID(), new ResultCallback<Object>() {
                            @Override
                            public void onFailure(int code, String message) {
                            }

                            @Override
                            public void onSuccess(Object object) {
                                // 预约成功更新状态
                                EventBusUtils.postSticky(new EmptyResult());
                                CommonToast.showToast("预约成功");
                                // Only the label changes and the item's status stays as it was, so
                                // a later rebind through convert restores the label from the old
                                // status.
                                status.setText("已预约");
                            }
                        });
                    } else {
                        // A tap while logged out opens the email input page with fixed labels, and
                        // no booking call is made.
                        LogPageNavigator.INSTANCE.openInputEmail("体育", "预约", mContext);
                    }
                } else if (status.getText().equals("已预约")) {
                    if (SettingsPrefs.getInstance().isLoggedIn()) {
                        if (SettingsPrefs.getInstance().isLoggedIn()) {
                            // The cancel path calls postActionById with the match id; on success
                            // the label goes back to the booking text.
                            ApiClient.getInstance().postActionById(item.getMatchID(), new ResultCallback<Object>() {
                                @Override
                                public void onFailure(int code, String message) {
                                }

                                @Override
                                public void onSuccess(Object object) {
                                    // 取消预约成功更新状态
                                    EventBusUtils.postSticky(new EmptyResult());
                                    CommonToast.showToast("取消预约成功");
                                    // As with booking, the item is not updated, so a rebind shows
                                    // the status the item still holds.
                                    status.setText("预约");
                                }
                            });
                        }
                    } else {
                        // Cancelling while logged out opens the same email input page, with the
                        // same labels as booking.
                        LogPageNavigator.INSTANCE.openInputEmail("体育", "预约", mContext);
                    }
                }
            }
        });
    }
}
