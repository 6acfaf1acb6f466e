/*
 * Builds the home screen: a header with a logo and a display-only search box that opens the search
 * activity, plus a tab strip paired with a pager of card-list fragments. Views are looked up in
 * initViews. On lazy load it shows a loading state and requests the tab list from ApiClient. On
 * success it builds one HomeCardListFragment per tab and attaches them to the pager and the tab
 * layout. The header theme is applied with a fixed dark color in the same lazyLoad call, apart
 * from the request callbacks.
 */
package com.hv.overseas.hltv.ui.fragment;


import com.hv.overseas.hltv.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.HomeTabData;
import com.hv.overseas.hltv.ui.activity.SearchActivity;
import com.hv.overseas.hltv.ui.fragment.sub.HomeCardListFragment;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.ColorUtils2;
import com.hv.overseas.hltv.util.FragmentFactory;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.util.TelneRiaLogger;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;
import com.hv.overseas.hltv.widget.SearchInputView;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.api.ResultCallback;

public class HomeFragment extends LazyFragment {
    private static final String TAG = "HomeFragment";

    private ImageView topIcon;
    private SearchInputView searchInput;
    private DsjTabLayout tabLayout;
    private LinearLayout headerLayout;
    private FixFlashViewPager viewPager;
    private FragmentLazyStatePageAdapter pagerAdapter;
    /**
     * Filled by setupTabs and not cleared there; the tab layout receives its whole contents, so
     * its titles line up with the pager pages when setupTabs has run once.
     */
    private ArrayList<String> tabNames = new ArrayList<>();

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        topIcon = view.findViewById(R.id.iv_logo);
        searchInput = view.findViewById(R.id.search_input_view);
        tabLayout = view.findViewById(R.id.tb_layout);
        headerLayout = view.findViewById(R.id.home_header);
        viewPager = view.findViewById(R.id.home_fm_view_pager);

        searchInput.setOnlyShow(true);
        searchInput.setOnClickListener(this::onSearchClick);
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        headerLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(getHostActivity()), 0, 0);
    }

    private void applyTheme(int startColor) {
        //判断深浅色
        String hexString = ColorUtils2.toHexString(startColor);
        ColorUtils2.isLightColor(hexString);

        int colorTextDark = getResources().getColor(2131100043);
        int colorWhite = getResources().getColor(2131099746);
        int colorAC8CA6 = getResources().getColor(2131100047);

        // Only the header background follows startColor; the logo, search box and tab colors come
        // from fixed resources.
        headerLayout.setBackgroundColor(startColor);
        topIcon.setImageResource(R.mipmap.ic_logo);

        //搜索框
        searchInput.setBackground(R.drawable.shape_solid_white20_radius40);
        searchInput.setIcon(R.mipmap.search_white);
        searchInput.setTextColor(colorWhite, colorTextDark);
        //tab
        tabLayout.setTextSelectColor(colorWhite);
        tabLayout.setTextUnselectColor(colorAC8CA6);
    }

    private void setupTabs(List<HomeTabData.HomeTab> homeTabs) {
        List<Fragment> fragmentList = new ArrayList<>();
        List<String> identities = new ArrayList<>();
        // Each tab becomes one fragment whose arguments carry the whole tab under
        // key_home_card_params and whose page key is the tab's page id; position i in
        // fragmentList, identities and tabNames refers to the same tab.
        for (HomeTabData.HomeTab tab : homeTabs) {
            HomeCardListFragment homeCardListFragment = (HomeCardListFragment) FragmentFactory.createFragment(HomeCardListFragment.class.getSimpleName());
            Bundle bundle = new Bundle();
            bundle.putSerializable("key_home_card_params", tab);
            homeCardListFragment.setArguments(bundle);
            homeCardListFragment.setPageKey(tab.getPageId());
            fragmentList.add(homeCardListFragment);
            identities.add(tab.getName());
            tabNames.add(tab.getName());
        }
        // Using the child fragment manager ties the pages' lifecycle to this fragment rather than
        // to the host activity.
        pagerAdapter = new FragmentLazyStatePageAdapter(getChildFragmentManager(), fragmentList, identities);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager, tabNames.toArray(new String[tabNames.size()]));
        tabLayout.setTextBold(1);
        // Selects the first tab, so the pager opens on the first tab returned by the server.
        tabLayout.setCurrentTab(0);
    }


    private void onSearchClick(View view) {
        ActivityNavigator.startActivity(getHostActivity(), SearchActivity.class);
    }

    @Override
    public void lazyLoad() {
        // Loading is hidden in both callbacks; a success whose data is null or empty leaves the
        // pager without an adapter and shows no error either.
        showLoading();
        ApiClient.getInstance().getHomeTabs(new ResultCallback<HomeTabData>() {
            @Override
            public void onSuccess(HomeTabData result) {
                hideLoading();
                List<HomeTabData.HomeTab> tabList = result.getData();
                if (tabList != null && !tabList.isEmpty()) {
                    setupTabs(tabList);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                hideLoading();
                TelneRiaLogger.logError(TAG, "errCode: " + errCode + ", errMsg: " + errMsg);
                showError();
            }
        });
        // Called right after the request is issued rather than inside a callback, so the header is
        // themed whether the request succeeds or fails.
        applyTheme(Color.parseColor("#1c1c1c"));
    }
}
