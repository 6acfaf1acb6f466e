/*
 * Binds hot sports matches. It styles a status badge from the numeric status and picks one of two
 * layouts. When the match has at least two confront teams, the first is shown as home and the
 * second as guest, with logos, names, competition and either a score or the keyword. Otherwise,
 * competition, title and keyword fill a text-only layout. Most missing text falls back to "--" so
 * that a reused row does not keep old values.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.annotation.SuppressLint;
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

public class SportHotAdapter extends BaseQuickAdapter<Match, BaseViewHolder> {
    public SportHotAdapter() {
        super(R.layout.item_sport_hot_);
    }

    /**
     * The suppression covers the literal labels and the concatenated score string passed to
     * setText.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, Match item) {
        RelativeLayout statusLayout = helper.itemView.findViewById(R.id.statusBg);
        ImageView icon = helper.itemView.findViewById(R.id.icon);
        TextView status = helper.itemView.findViewById(R.id.status);
        RelativeLayout clContent = helper.itemView.findViewById(R.id.clContent);
        TextView matchName = helper.itemView.findViewById(R.id.matchName);
        TextView scoreTxt = helper.itemView.findViewById(R.id.scoreTxt);
        ImageView homeLogo = helper.itemView.findViewById(R.id.homeLogo);
        TextView homeName = helper.itemView.findViewById(R.id.homeName);
        ImageView guestLogo = helper.itemView.findViewById(R.id.guestLogo);
        TextView guestName = helper.itemView.findViewById(R.id.guestName);
        LinearLayout ll = helper.itemView.findViewById(R.id.ll);
        TextView nameNoTeam = helper.itemView.findViewById(R.id.nameNoTeam);
        TextView title = helper.itemView.findViewById(R.id.title);
        TextView keyword = helper.itemView.findViewById(R.id.keyword);
        ImageView iconReplay = helper.itemView.findViewById(R.id.iconReplay);

        // Status 0 means not started and 1 means in progress. Any other value, including a
        // negative one, is shown as highlights/replay with the replay icon visible.
        if (item.getStatus() == 0) {
            status.setText("未开始");
            statusLayout.setBackgroundResource(R.drawable.bg_sport_not_start);
            icon.setBackgroundResource(R.mipmap.video_not_start_);
            iconReplay.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            status.setText("正在进行");
            statusLayout.setBackgroundResource(R.drawable.bg_sport_progress);
            icon.setBackgroundResource(R.mipmap.video_progress_);
            iconReplay.setVisibility(View.GONE);
        } else {
            status.setText("锦集/回放");
            statusLayout.setBackgroundResource(R.drawable.bg_sport_replay);
            icon.setBackgroundResource(R.mipmap.video_replay_);
            iconReplay.setVisibility(View.VISIBLE);
        }

        // At least two teams are needed because indices 0 and 1 are read below. Any further teams
        // are not shown.
        if (null != item.getConfrontTeams() && item.getConfrontTeams().size() > 1) {
            // The two layouts share one row and are swapped by visibility, so each bind sets both
            // of them.
            ViewVisibilityUtils.showViews(clContent);
            ViewVisibilityUtils.hideViews(ll);

            // A null or empty logo URL skips loading and clears the image the view already had.
            if (null != item.getConfrontTeams().get(0).getImage() &&
                    !item.getConfrontTeams().get(0).getImage().isEmpty()) {
                ImageLoadHelper.loadImage(homeLogo, item.getConfrontTeams().get(0).getImage(), false);
            } else {
                homeLogo.setImageDrawable(null);
            }
            if (null != item.getConfrontTeams().get(0).getName() &&
                    !item.getConfrontTeams().get(0).getName().isEmpty()) {
                homeName.setText(item.getConfrontTeams().get(0).getName());
            } else {
                homeName.setText("--");
            }

            if (null != item.getConfrontTeams().get(1).getImage() &&
                    !item.getConfrontTeams().get(1).getImage().isEmpty()) {
                ImageLoadHelper.loadImage(guestLogo, item.getConfrontTeams().get(1).getImage(), false);
            } else {
                guestLogo.setImageDrawable(null);
            }
            if (null != item.getConfrontTeams().get(1).getName() &&
                    !item.getConfrontTeams().get(1).getName().isEmpty()) {
                guestName.setText(item.getConfrontTeams().get(1).getName());
            } else {
                guestName.setText("--");
            }

            if (null != item.getCompetition() &&
                    !item.getCompetition().isEmpty()) {
                matchName.setText(item.getCompetition());
            } else {
                matchName.setText("--");
            }

            String score;
            // The keyword replaces the score only when both scores are negative. Scores -1 and -1
            // show the keyword, 2 and 0 show "2 : 0", and -1 and 3 show "-1 : 3".
            if (item.getConfrontTeams().get(0).getScore() < 0 &&
                    item.getConfrontTeams().get(1).getScore() < 0) {
                // This keyword goes in as it is, without the "--" fallback used for the other
                // fields.
                score = item.getKeyWord();
            } else {
                score = item.getConfrontTeams().get(0).getScore() + " : " +
                        item.getConfrontTeams().get(1).getScore();
            }
            scoreTxt.setText(score);
        } else {
            // Team logos, names and score are not updated on this path. They stay hidden along
            // with clContent.
            ViewVisibilityUtils.hideViews(clContent);
            ViewVisibilityUtils.showViews(ll);

            if (null != item.getCompetition() &&
                    !item.getCompetition().isEmpty()) {
                nameNoTeam.setText(item.getCompetition());
            } else {
                nameNoTeam.setText("--");
            }

            if (null != item.getTitle() &&
                    !item.getTitle().isEmpty()) {
                title.setText(item.getTitle());
            } else {
                title.setText("--");
            }

            if (null != item.getKeyWord() &&
                    !item.getKeyWord().isEmpty()) {
                keyword.setText(item.getKeyWord());
            } else {
                keyword.setText("--");
            }

        }
    }
}
