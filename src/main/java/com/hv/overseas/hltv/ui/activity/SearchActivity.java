package com.hv.overseas.hltv.ui.activity;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.base.FragmentSwitcher;
import com.hv.overseas.hltv.ui.fragment.SearchHistoryFragment;
import com.hv.overseas.hltv.ui.fragment.SearchResultFragment;
import com.hv.overseas.hltv.widget.SearchInputView;

/**
 * 搜索页: the search box on top, below it the history and hot searches or, once a keyword is
 * searched, the result tabs. Opened from the search boxes of the home, discover and live screens.
 */
public class SearchActivity extends BaseNewActivity {
    private SearchInputView searchInputView;
    private SearchHistoryFragment historyFragment;
    private SearchResultFragment resultFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
        searchInputView = findViewById(R.id.search_input_view);
        searchInputView.setEditable(true);
        searchInputView.setSearchInputListener(new SearchInputView.SearchInputLinstener() {
            @Override
            public void onSearch(String key, boolean onSearch) {
                showResult(key);
            }

            @Override
            public void onClear() {
                showHistory();
            }
        });
        historyFragment = new SearchHistoryFragment();
        resultFragment = new SearchResultFragment();
        FragmentSwitcher.setupFragments(this, R.id.fl_container, 0, historyFragment, resultFragment);
        searchInputView.keyBoardShow();
    }

    @Override
    protected void initData() {
    }

    /** A history chip: its text goes into the box and is searched like a typed keyword. */
    public void searchFromHistory(String keyword) {
        searchInputView.inputToResult(keyword, true);
    }

    /** The keyword goes to the result tabs as it is; an empty one is checked there. */
    private void showResult(String keyword) {
        FragmentSwitcher.showFragment(this, resultFragment);
        resultFragment.search(keyword);
    }

    /** Back to history, reloaded since the searches have added to it. */
    private void showHistory() {
        FragmentSwitcher.showFragment(this, historyFragment);
        historyFragment.reloadHistory();
    }
}
