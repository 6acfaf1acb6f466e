/*
 * Hosts the search result tabs and passes each new keyword to them as a sticky EventBus event. The
 * tabs are built in lazyLoad, not in initViews. When SettingsPrefs reports hidden mode, only the
 * live list page is shown; otherwise there are pages for all results, on-demand and live. The
 * fragment is registered with EventBus between onStart and onStop.
 */
package com.hv.overseas.hltv.ui.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import app.model.TextHolder;
import app.session.SettingsPrefs;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.FragmentLazyStatePageAdapter;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.ui.fragment.sub.SearchListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.SearchLiveListFragment;
import com.hv.overseas.hltv.ui.fragment.sub.SearchVodListFragment;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.widget.DsjTabLayout;
import com.hv.overseas.hltv.widget.FixFlashViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchResultFragment extends LazyFragment{
    private static final String logTag =  SearchResultFragment.class.getSimpleName() + "_TAG";
    @BindView(R.id.tb_layout)
    DsjTabLayout tbLayout;
    @BindView(R.id.view_pager)
    FixFlashViewPager viewPager;

    private SearchListFragment allFragment;
    private SearchVodListFragment vodFragment;
    private SearchLiveListFragment liveFragment;
    private FragmentLazyStatePageAdapter pagerAdapter;
    /**
     * Holds the tab titles that are converted to an array for the tab layout; it is filled
     * alongside the titles list handed to the pager.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private String keyword = "";

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_search_result;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

    }

    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        allFragment = new SearchListFragment();
        vodFragment = new SearchVodListFragment();
        liveFragment = new SearchLiveListFragment();
        // Hidden mode yields one page and one title. Otherwise there are three of each, in the
        // order all, on-demand, live, so fragment and title indexes line up.
        if(SettingsPrefs.getInstance().isHidden()){
            fragments.add(liveFragment);
        }else {
            fragments.add(allFragment);
            fragments.add(vodFragment);
            fragments.add(liveFragment);
            titles.add("全部");
            tabTitles.add("全部");
            titles.add("影视");
            tabTitles.add("影视");
        }
        titles.add("直播");
        tabTitles.add("直播");
        pagerAdapter = new FragmentLazyStatePageAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // The tab layout is bound only after the pager has its adapter, and it uses the same
        // titles.
        tbLayout.setViewPager(viewPager, tabTitles.toArray(new String[tabTitles.size()]));
    }

    @Override
    public void lazyLoad() {
        setupTabs();
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // Posting as sticky keeps the last TextHolder with the bus, so list pages that register
        // after this call still receive the latest keyword.
        EventBus.getDefault().postSticky(new TextHolder(keyword));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }
}
