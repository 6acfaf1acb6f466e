/*
 * Shows a two-page tabbed screen of watch lists, one page built from VodWatchListFragment and one
 * from LiveWatchListFragment. initViews runs with the inflated fragment_watchlist layout, pads the
 * root and finds the tab strip and pager. lazyLoad then creates both child fragments and attaches
 * them through an adapter. setupPager uses the views found in initViews, so initViews must have
 * run first.
 */
package com.hv.overseas.hltv.ui.fragment;


import com.hv.overseas.hltv.R;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.ui.fragment.sub.LiveWatchListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.VodWatchListFragment;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

import java.util.ArrayList;
import java.util.List;

public class WatchListFragment extends LazyFragment {
    
    private final static String logTag = WatchListFragment.class.getSimpleName() + "_TAG";
    
    /**
     * Tab titles kept as a field; setupPager adds the same strings to a local list for the adapter
     * and hands this one to the tab layout.
     */
    private ArrayList<String> titles = new ArrayList<>();
    
    private DsjTabLayout tabLayout;
    
    private FixFlashViewPager viewPager;
    
    private FragmentLazyStatePageAdapter pagerAdapter;
    
    private LiveWatchListFragment liveFragment;
    
    private VodWatchListFragment vodFragment;
    
    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_watchlist;
    }
    
    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Shifts the content down by the status bar height; a 72-pixel status bar, for example,
        // gives 72 pixels of top padding.
        rootView.setPadding(0, StatusBarUtils.getStatusBarHeight(getHostActivity()), 0, 0);
        
        tabLayout = (DsjTabLayout) rootView.findViewById(R.id.tb_layout);
        viewPager = (FixFlashViewPager) rootView.findViewById(R.id.view_pager);
        
    }
    
    @Override
    public void lazyLoad() {
        setupPager();
    }
    
    private void setupPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        List<String> titles_ = new ArrayList<String>();
        // The order of the adds fixes the page order: the vod fragment is page 0 and the live
        // fragment is page 1, matching the order of the titles added below.
        vodFragment = new VodWatchListFragment();
        liveFragment = new LiveWatchListFragment();
        fragments.add(vodFragment);
        fragments.add(liveFragment);
        
        titles_.add("影视");
        titles.add("影视");
        
        titles_.add("直播频道");
        titles.add("直播频道");
        
        // The child fragment manager ties both pages to this fragment rather than to the host
        // activity.
        pagerAdapter = new FragmentLazyStatePageAdapter(getChildFragmentManager(), fragments, titles_);
        // The adapter is set before the tab layout is linked, so the pager already has its pages
        // when it is passed to the tabs.
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the titles field, converted to an array.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[titles.size()]));
        
    }
}
