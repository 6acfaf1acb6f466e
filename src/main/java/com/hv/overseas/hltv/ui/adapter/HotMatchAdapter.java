/*
 * Binds Match items to a card that shows a date label and time, the competition name and either a
 * two-team layout with names, scores, logos and a status, or a single-title layout. The choice
 * depends on whether the match lists at least two teams. Both layouts live in one row view, so
 * each bind shows one and hides the other to clear leftovers from recycled rows.
 */
package com.hv.overseas.hltv.ui.adapter;


import com.hv.overseas.hltv.R;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hv.overseas.hltv.model.bean.Match;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;

import imageloader.ImageLoadHelper;

public class HotMatchAdapter extends BaseQuickAdapter<Match, BaseViewHolder> {

    public HotMatchAdapter() {
        super(R.layout.item_hot_match);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder itemView, Match model) {
        // A null match leaves the row as it was.
        if (model != null) {
            TextView startTimeText = itemView.itemView.findViewById(R.id.tv_time);
            TextView matchNameText = itemView.itemView.findViewById(R.id.tv_title);
            // The date label and the "HH:mm" time come from the same start time, joined by a
            // space.
            startTimeText.setText(DateUtils2.getDateLabel(model.getStartTime()) + " " + DateUtils2.formatDate(model.getStartTime(),"HH:mm"));
            matchNameText.setText(model.getCompetition());
            RelativeLayout match_layout1 = itemView.itemView.findViewById(R.id.rl_team_two);

            RelativeLayout oneLayout = itemView.itemView.findViewById(R.id.rl_team_other);
            TextView status_txt = itemView.itemView.findViewById(R.id.tv_two_team_status);
          // 有对阵数据，显示上下阵营
            if(model.getConfrontTeams()==null || model.getConfrontTeams().size() < 2){
                // With no team list, only the single-title layout is shown. An empty title clears
                // the text.
                ViewVisibilityUtils.hideViews(match_layout1);
                // A list with only one team also lands here and shows just the title.
                ViewVisibilityUtils.showViews(oneLayout);
                TextView one_match_name_txt = itemView.itemView.findViewById(R.id.tv_name);
                if(!TextUtils.isEmpty(model.getTitle())){
                    one_match_name_txt.setText(model.getTitle());
                } else {
                    one_match_name_txt.setText("");
                }
            }else{
                // Only the first two teams are read; any further entries are ignored.
                ViewVisibilityUtils.showViews(match_layout1);
                ViewVisibilityUtils.hideViews(oneLayout);
                TextView home_team_name_txt = itemView.itemView.findViewById(R.id.tv_team_a_name);
                TextView away_team_name_txt = itemView.itemView.findViewById(R.id.tv_team_b_name);
                TextView home_score_txt = itemView.itemView.findViewById(R.id.tv_team_a_score);
                TextView away_score_txt = itemView.itemView.findViewById(R.id.tv_team_b_score);
                ImageView home_icon_img = itemView.itemView.findViewById(R.id.iv_team_a);
                ImageView away_icon_img = itemView.itemView.findViewById(R.id.iv_team_b);
                // 对阵数据
                home_team_name_txt.setText(model.getConfrontTeams().get(0).getName());
                // A negative score shows "--", otherwise the number, e.g. -1 gives "--" and 2
                // gives "2".
                if (model.getConfrontTeams().get(0).getScore()<0) {
                    home_score_txt.setText("--");
                }else {
                    home_score_txt.setText(model.getConfrontTeams().get(0).getScore() + "");
                }
                // An empty image URL skips loading and clears the icon.
                if (!TextUtils.isEmpty(model.getConfrontTeams().get(0).getImage())) {
                    ImageLoadHelper.loadImage(home_icon_img, model.getConfrontTeams().get(0).getImage(), false);
                } else {
                    home_icon_img.setImageDrawable(null);
                }
                // The away side mirrors the home side, reading index 1 for score, name and logo.
                if (model.getConfrontTeams().get(1).getScore()<0) {
                    away_score_txt.setText("--");
                }else {
                    away_score_txt.setText(model.getConfrontTeams().get(1).getScore() + "");
                }
                away_team_name_txt.setText(model.getConfrontTeams().get(1).getName());
                if (!TextUtils.isEmpty(model.getConfrontTeams().get(1).getImage())) {
                    ImageLoadHelper.loadImage(away_icon_img, model.getConfrontTeams().get(1).getImage(), false);
                } else {
                    away_icon_img.setImageDrawable(null);
                }
                String status ="";
                int color = 0;
                // Status 0 shows the not-started label, 1 the live label with its own color, and
                // any other value the ended label in the same color as not-started.
                if (model.getStatus() == 0) {
                    status ="未开始";
                    status_txt.setText(status);
                    color = mContext.getResources().getColor(2131100043);
                } else if (model.getStatus() == 1) {
                    status ="直播中";
                    status_txt.setText(status);
                    color = mContext.getResources().getColor(2131099746);
                } else {
                    status ="已结束";
                    status_txt.setText(status);
                    color = mContext.getResources().getColor(2131100043);
                }
                // The color is set on every bind so a recycled row does not keep another match's
                // status color.
                status_txt.setTextColor(color);
            }
        }

    }

}
