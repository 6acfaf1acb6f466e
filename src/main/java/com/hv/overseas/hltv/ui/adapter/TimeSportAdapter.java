/*
 * Binds each Match to a row of a match list, using BaseQuickAdapter to inflate the row layout and
 * call convert for every bound position. convert first styles the row header from the match
 * status. It then shows exactly one of two content blocks: a two-team block with logos, names,
 * competition and score, or a single-line block with competition, title and keyword. Most text
 * fields fall back to "--" when their source is null or empty, so a recycled row does not show
 * text left over from an earlier match.
 */
package com.hv.overseas.hltv.ui.adapter;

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
import com.hv.overseas.hltv.util.ViewVisibilityUtils;

import imageloader.ImageLoadHelper;

public class TimeSportAdapter extends BaseQuickAdapter<Match, BaseViewHolder> {

    public TimeSportAdapter() {
        super(R.layout.recycler_item_match_time_sport);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Match item) {

        // Every id below must exist in the row layout, because findViewById returns null for a
        // missing id and the setters further down would then throw a NullPointerException.
        RelativeLayout rlHead = helper.itemView.findViewById(R.id.rl_head);
        ImageView ivLive = helper.itemView.findViewById(R.id.iv_live);
        TextView tvLiveType = helper.itemView.findViewById(R.id.tv_live_type);

        // 双队信息布局
        RelativeLayout rlTeamInfo = helper.itemView.findViewById(R.id.rl_team_info);
        TextView tvCompetition = helper.itemView.findViewById(R.id.tv_competition);
        TextView tvBreastScore = helper.itemView.findViewById(R.id.tv_breast_score);
        ImageView ivLeftTeamLogo = helper.itemView.findViewById(R.id.iv_left_team_logo);
        TextView tvLeftTeamName = helper.itemView.findViewById(R.id.tv_left_team_name);
        ImageView ivRightTeamLogo = helper.itemView.findViewById(R.id.iv_right_team_logo);
        TextView tvRightTeamName = helper.itemView.findViewById(R.id.tv_right_team_name);

        // 单行赛事信息
        LinearLayout llSingleLine = helper.itemView.findViewById(R.id.ll_single_line);
        TextView tvSingleLineCompetition = helper.itemView.findViewById(R.id.tv_single_line_competition);
        TextView tvSingleLineTitle = helper.itemView.findViewById(R.id.tv_single_line_title);
        TextView tvSingleLineKeyWord = helper.itemView.findViewById(R.id.tv_single_line_key_word);
        ImageView ivRecord = helper.itemView.findViewById(R.id.iv_record);

        // Status 0 selects the upcoming style and 1 the live style; every other value, negatives
        // included, selects the replay style. Only the replay style shows the record icon. Each
        // branch sets the label, head background, icon and record visibility together, so none of
        // the previous match's styling survives on a recycled row.
        if (item.getStatus() == 0) {
            tvLiveType.setText("未开始");
            rlHead.setBackgroundResource(R.drawable.shape_future_game);
            ivLive.setBackgroundResource(R.mipmap.icon_future_game);
            ivRecord.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            tvLiveType.setText("正在进行");
            rlHead.setBackgroundResource(R.drawable.shape_live_game);
            ivLive.setBackgroundResource(R.mipmap.icon_live);
            ivRecord.setVisibility(View.GONE);
        } else {
            tvLiveType.setText("锦集/回放");
            rlHead.setBackgroundResource(R.drawable.shape_history_game);
            ivLive.setBackgroundResource(R.mipmap.icon_ji_to_dean);
            ivRecord.setVisibility(View.VISIBLE);
        }

        // A null team list, or one with fewer than two teams, takes the single-line layout. Each branch shows one
        // block and hides the other, because a recycled row may arrive with either one visible.
        if (item.getConfrontTeams() == null || item.getConfrontTeams().size() < 2) {
            // 单行赛事信息
            ViewVisibilityUtils.hideViews(rlTeamInfo);
            ViewVisibilityUtils.showViews(llSingleLine);

            if (item.getCompetition() != null && !item.getCompetition().isEmpty()) {
                tvSingleLineCompetition.setText(item.getCompetition());
            } else {
                tvSingleLineCompetition.setText("--");
            }

            if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                tvSingleLineTitle.setText(item.getTitle());
            } else {
                tvSingleLineTitle.setText("--");
            }

            // The keyword fills its own line here. In the two-team block it takes the place of the
            // score before play starts.
            if (item.getKeyWord() != null && !item.getKeyWord().isEmpty()) {
                tvSingleLineKeyWord.setText(item.getKeyWord());
            } else {
                tvSingleLineKeyWord.setText("--");
            }
        } else {
            // 双队信息布局
            ViewVisibilityUtils.showViews(rlTeamInfo);
            ViewVisibilityUtils.hideViews(llSingleLine);

            // This branch reads index 0 as the left team and index 1 as the right team. An empty
            // logo URL clears the image view.
            if (item.getConfrontTeams().get(0).getImage() != null && !item.getConfrontTeams().get(0).getImage().isEmpty()) {
                ImageLoadHelper.loadImage(ivLeftTeamLogo, item.getConfrontTeams().get(0).getImage(), false);
            } else {
                ivLeftTeamLogo.setImageDrawable(null);
            }

            if (item.getConfrontTeams().get(0).getName() != null && !item.getConfrontTeams().get(0).getName().isEmpty()) {
                tvLeftTeamName.setText(item.getConfrontTeams().get(0).getName());
            } else {
                tvLeftTeamName.setText("--");
            }

            if (item.getConfrontTeams().get(1).getImage() != null && !item.getConfrontTeams().get(1).getImage().isEmpty()) {
                ImageLoadHelper.loadImage(ivRightTeamLogo, item.getConfrontTeams().get(1).getImage(), false);
            } else {
                ivRightTeamLogo.setImageDrawable(null);
            }

            if (item.getConfrontTeams().get(1).getName() != null && !item.getConfrontTeams().get(1).getName().isEmpty()) {
                tvRightTeamName.setText(item.getConfrontTeams().get(1).getName());
            } else {
                tvRightTeamName.setText("--");
            }

            if (item.getCompetition() != null && !item.getCompetition().isEmpty()) {
                tvCompetition.setText(item.getCompetition());
            } else {
                tvCompetition.setText("--");
            }

            // The match counts as not started only when both scores are negative, and then the
            // keyword replaces the score. Scores 2 and -1 give "2:-1", while -1 and -1 give the
            // keyword. A null keyword leaves the view empty, since TextView treats null text as
            // empty.
            boolean notStart = item.getConfrontTeams().get(0).getScore() < 0 && item.getConfrontTeams().get(1).getScore() < 0;
            tvBreastScore.setText(notStart ? item.getKeyWord() : (item.getConfrontTeams().get(0).getScore() + ":" + item.getConfrontTeams().get(1).getScore()));
        }
    }
}
