package com.hv.overseas.hltv.ui.fragment;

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

/**
 * Links SportFragment's view fields to the views under one root view, and releases them again in
 * unbind.
 */
public class SportFragment_ViewBinding implements Unbinder {
  private SportFragment target;

  @UiThread
  public SportFragment_ViewBinding(SportFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no such view or it is not the given class. The quoted field
    // name goes into that error, so keep it in step with the field when renaming.
    target.homeHeader = Utils.findRequiredViewAsType(source, 2131296656, "field 'homeHeader'", LinearLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, 2131296369, "field 'banner'", SportBanner.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, 2131297061, "field 'rlHeader'", RelativeLayout.class);
    target.ll_more_look_details = Utils.findRequiredViewAsType(source, 2131296817, "field 'll_more_look_details'", LinearLayout.class);
    target.ll_other_more_look_details = Utils.findRequiredViewAsType(source, 2131296823, "field 'll_other_more_look_details'", LinearLayout.class);
    target.rvProject = Utils.findRequiredViewAsType(source, 2131297114, "field 'rvProject'", RecyclerView.class);
    target.rlProject = Utils.findRequiredViewAsType(source, 2131297076, "field 'rlProject'", RelativeLayout.class);
    target.tbLayout = Utils.findRequiredViewAsType(source, 2131297241, "field 'tbLayout'", DsjTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, 2131297494, "field 'viewPager'", FixFlashViewPager.class);
    target.tvTwoTeamTitle = Utils.findRequiredViewAsType(source, 2131297452, "field 'tvTwoTeamTitle'", TextView.class);
    target.ivTeamA = Utils.findRequiredViewAsType(source, 2131296756, "field 'ivTeamA'", ImageView.class);
    target.tvTeamA = Utils.findRequiredViewAsType(source, 2131297436, "field 'tvTeamA'", TextView.class);
    target.ivTeamB = Utils.findRequiredViewAsType(source, 2131296757, "field 'ivTeamB'", ImageView.class);
    target.tvTeamB = Utils.findRequiredViewAsType(source, 2131297439, "field 'tvTeamB'", TextView.class);
    target.tvTwoTeamScore = Utils.findRequiredViewAsType(source, 2131297449, "field 'tvTwoTeamScore'", TextView.class);
    target.tvTwoTeamTime = Utils.findRequiredViewAsType(source, 2131297451, "field 'tvTwoTeamTime'", TextView.class);
    target.rlTwoTeam = Utils.findRequiredViewAsType(source, 2131297084, "field 'rlTwoTeam'", RelativeLayout.class);
    target.tvOtherTitle = Utils.findRequiredViewAsType(source, 2131297398, "field 'tvOtherTitle'", TextView.class);
    target.tvOtherName = Utils.findRequiredViewAsType(source, 2131297396, "field 'tvOtherName'", TextView.class);
    target.tvOtherTime = Utils.findRequiredViewAsType(source, 2131297397, "field 'tvOtherTime'", TextView.class);
    target.llOther = Utils.findRequiredViewAsType(source, 2131296822, "field 'llOther'", LinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, 2131296355, "field 'appbarLayout'", AppBarLayout.class);
    target.ll_sport_hot = Utils.findRequiredViewAsType(source, 2131296834, "field 'll_sport_hot'", LinearLayout.class);
    target.hideView = Utils.findRequiredViewAsType(source, 2131296479, "field 'hideView'", ConstraintLayout.class);
    target.hideImg = Utils.findRequiredViewAsType(source, 2131296712, "field 'hideImg'", ImageView.class);
    target.ry_hot_sport = Utils.findRequiredViewAsType(source, 2131297124, "field 'ry_hot_sport'", RecyclerView.class);
    target.sp_sport_view = Utils.findRequiredViewAsType(source, 2131297180, "field 'sp_sport_view'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SportFragment target = this.target;
    // A second call is rejected, not ignored, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeat call reaches the check above.
    this.target = null;

    // Nulling every field drops the fragment's hold on the view tree, so the views can be
    // collected while the fragment lives on. A field added in the constructor needs a matching
    // line here.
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
