/*
 * Binds the views of a sport fragment layout to fields of SportFragment and later releases them.
 * The constructor looks up each view by id inside the given root view and assigns it, cast to its
 * declared type, to the matching field of the target. unbind drops the target reference and then
 * sets each of those fields back to null. The constructor needs the already inflated layout as its
 * source, and unbind succeeds only once per binding.
 */
package com.hv.overseas.hltv.ui.fragment;


import com.hv.overseas.hltv.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evroren.banner.SportBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;
import com.liaoinstan.springview.widget.SpringView;

public class SportFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set back to null by unbind, which is how a second
   * unbind call is detected.
   */
  private SportFragment target;

  /**
   * Each lookup uses ButterKnife's findRequiredViewAsType, which throws an IllegalStateException
   * naming the field when the id is absent from source or the view has another type. A layout
   * missing any of these ids therefore fails at binding time rather than later through a null
   * field.
   */
  @UiThread
  public SportFragment_ViewBinding(SportFragment target, View source) {
    // Kept so unbind can reach the same fragment without the caller passing it again.
    this.target = target;

    target.homeHeader = Utils.findRequiredViewAsType(source, R.id.home_header, "field 'homeHeader'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SportBanner.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.ll_more_look_details = Utils.findRequiredViewAsType(source, R.id.ll_more_look_details, "field 'll_more_look_details'", LinearLayout.class);
    target.ll_other_more_look_details = Utils.findRequiredViewAsType(source, R.id.ll_other_more_look_details, "field 'll_other_more_look_details'", LinearLayout.class);
    target.rvProject = Utils.findRequiredViewAsType(source, R.id.rv_project, "field 'rvProject'", RecyclerView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, R.id.rl_project, "field 'rlProject'", RelativeLayout.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, R.id.tb_layout, "field 'tbLayout'", DsjTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", FixFlashViewPager.class);
    target.tvTwoTeamTitle = Utils.findRequiredViewAsType(source, R.id.tv_two_team_title, "field 'tvTwoTeamTitle'", TextView.class);
    target.ivTeamA = Utils.findRequiredViewAsType(source, R.id.iv_team_a, "field 'ivTeamA'", ImageView.class);
    target.tvTeamA = Utils.findRequiredViewAsType(source, R.id.tv_team_a, "field 'tvTeamA'", TextView.class);
    target.ivTeamB = Utils.findRequiredViewAsType(source, R.id.iv_team_b, "field 'ivTeamB'", ImageView.class);
    target.tvTeamB = Utils.findRequiredViewAsType(source, R.id.tv_team_b, "field 'tvTeamB'", TextView.class);
    target.tvTwoTeamScore = Utils.findRequiredViewAsType(source, R.id.tv_two_team_score, "field 'tvTwoTeamScore'", TextView.class);
    target.tvTwoTeamTime = Utils.findRequiredViewAsType(source, R.id.tv_two_team_time, "field 'tvTwoTeamTime'", TextView.class);
    target.rlTwoTeam = Utils.findRequiredViewAsType(source, R.id.rl_two_team, "field 'rlTwoTeam'", RelativeLayout.class);
    target.tvOtherTitle = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tvOtherTitle'", TextView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, R.id.tv_other_name, "field 'tvOtherName'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, R.id.tv_other_time, "field 'tvOtherTime'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.ll_sport_hot = Utils.findRequiredViewAsType(source, R.id.ll_sport_hot, "field 'll_sport_hot'", LinearLayout.class);
    // The field name and the id differ here: the cl_hide view is stored in hideView, and iv_hide
    // below goes into hideImg.
    target.hideView = Utils.findRequiredViewAsType(source, R.id.cl_hide, "field 'hideView'", ConstraintLayout.class);
    target.hideImg = Utils.findRequiredViewAsType(source, R.id.iv_hide, "field 'hideImg'", ImageView.class);
    target.ry_hot_sport = Utils.findRequiredViewAsType(source, R.id.ry_hot_sport, "field 'ry_hot_sport'", RecyclerView.class);
    target.sp_sport_view = Utils.findRequiredViewAsType(source, R.id.sp_sport_view, "field 'sp_sport_view'", SpringView.class);
  }

  /**
   * Subclasses that override this must call the super method because of CallSuper, so the fields
   * bound here are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before being cleared. A second call then finds null and
    // throws, so unbinding twice is reported rather than silently ignored.
    SportFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields is what lets the check above catch repeat
    // calls.
    this.target = null;

    // These lines null the same fields the constructor filled, in the same order, so a field added
    // to one list must also be added to the other.
    target.homeHeader = null;
    target.banner = null;
    target.rlHeader = null;
    target.ll_more_look_details = null;
    target.ll_other_more_look_details = null;
    target.rvProject = null;
    target.rlProject = null;
    target.tbLayout = null;
    target.viewPager = null;
    target.tvTwoTeamTitle = null;
    target.ivTeamA = null;
    target.tvTeamA = null;
    target.ivTeamB = null;
    target.tvTeamB = null;
    target.tvTwoTeamScore = null;
    target.tvTwoTeamTime = null;
    target.rlTwoTeam = null;
    target.tvOtherTitle = null;
    target.tvOtherName = null;
    target.tvOtherTime = null;
    target.llOther = null;
    target.appbarLayout = null;
    target.ll_sport_hot = null;
    target.hideView = null;
    target.hideImg = null;
    target.ry_hot_sport = null;
    target.sp_sport_view = null;
  }
}
