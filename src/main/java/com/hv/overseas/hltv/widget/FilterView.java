/*
 * Builds a filter panel of six horizontally scrolling option rows (category, label, country, time,
 * status and sort), each a RecyclerView driven by its own FilterAdapter. Construction inflates the
 * layout, looks up the rows and attaches empty adapters. The caller then fills each row through
 * its init…List method, which stores the list, selects index 0 and installs a click listener. A
 * click passes the tapped index to that row's adapter and forwards it to the single onFilterClick
 * callback, if one is set. resetFilter moves rows that hold data back to index 0 and can leave the
 * category row alone.
 */
package com.hv.overseas.hltv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.ui.adapter.FilterAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterView extends LinearLayout {

    RecyclerView rvCategory;
    RecyclerView rvLabel;
    RecyclerView rvSort;
    RecyclerView rvStatus;
    RecyclerView rvCountry;
    RecyclerView rvTime;

    private Context context;
    /**
     * One adapter per row, created once in initAdapter and reused; the init…List methods only swap
     * their data and listener.
     */
    private FilterAdapter categoryAdapter;
    private FilterAdapter labelAdapter;
    private FilterAdapter countryAdapter;
    private FilterAdapter timeAdapter;
    private FilterAdapter statusAdapter;
    private FilterAdapter sortAdapter;
    /**
     * Last list given to each init…List method, kept so resetFilter can tell which rows have
     * items; they start empty, so a reset before any init skips that row.
     */
    private List<String> tabList = new ArrayList<>();
    private List<String> labelList = new ArrayList<>();
    private List<String> countryList = new ArrayList<>();
    private List<String> timeList = new ArrayList<>();
    private List<String> statusList = new ArrayList<>();
    private List<String> sortList = new ArrayList<>();
    private List<String> customLabelList = new ArrayList<>();
    /**
     * Receives every row click; it stays null until setOnFilterClick, and clicks before that only
     * change the selection.
     */
    private onFilterClick onFilterClick;

    public FilterView(Context context) {
        super(context);
        init(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // With attachToRoot true, the inflated children are added to this LinearLayout and the
        // returned view is this view itself, so the lookups below search the new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.channel_filter_view, this, true);
        rvCategory = view.findViewById(R.id.rv_category);
        rvLabel = view.findViewById(R.id.rv_label);
        rvCountry = view.findViewById(R.id.rv_country);
        rvTime = view.findViewById(R.id.rv_time);
        rvStatus = view.findViewById(R.id.rv_status);
        rvSort = view.findViewById(R.id.rv_sort);
        // Must run after the lookups, since it calls setLayoutManager on each row field and would
        // throw on a field that is still null.
        initAdapter();
    }

    private void initAdapter() {
        // Each row lays out its items in one horizontal, non-reversed line, so long option lists
        // scroll sideways.
        rvCategory.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        categoryAdapter = new FilterAdapter();
        rvCategory.setAdapter(categoryAdapter);

        rvLabel.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        labelAdapter = new FilterAdapter();
        rvLabel.setAdapter(labelAdapter);

        rvCountry.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        countryAdapter = new FilterAdapter();
        rvCountry.setAdapter(countryAdapter);

        rvTime.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        timeAdapter = new FilterAdapter();
        rvTime.setAdapter(timeAdapter);

        rvStatus.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        statusAdapter = new FilterAdapter();
        rvStatus.setAdapter(statusAdapter);

        rvSort.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        sortAdapter = new FilterAdapter();
        rvSort.setAdapter(sortAdapter);
    }

    public void initCategoryList(List<String> tabList) {
        this.tabList = tabList;
        // Unlike the other rows, the selection is set to 0 before the new data arrives rather than
        // after it.
        categoryAdapter.setSelectedPosition(0);
        categoryAdapter.setNewData(tabList);
        // Setting the listener again replaces the previous one, so calling this method twice does
        // not fire the callback twice per click.
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores a position at or past the adapter's current item count, for example 5 when
            // only indices 0 to 4 are loaded.
            if(position < categoryAdapter.getItemCount()) {
                categoryAdapter.setSelectedPosition(position);
                if(onFilterClick != null) {
                    onFilterClick.onCategoryClick(position);
                }
            }
        });
    }

    public void initCountryList(List<String> countryList) {
        this.countryList = countryList;
        countryAdapter.setNewData(countryList);
        countryAdapter.setSelectedPosition(0);
        countryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position < countryAdapter.getItemCount()) {
                countryAdapter.setSelectedPosition(position);
                if(onFilterClick != null) {
                    onFilterClick.onCountryClick(position);
                }
            }
        });
    }

    public void initLabelList(List<String> labelList) {
        this.labelList = labelList;
        labelAdapter.setNewData(labelList);
        labelAdapter.setSelectedPosition(0);
        labelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position < labelAdapter.getItemCount()) {
                labelAdapter.setSelectedPosition(position);
                if(onFilterClick != null) {
                    onFilterClick.onLabelClick(position);
                }
            }
        });
    }

    public void initSortList(List<String> sortList) {
        this.sortList = sortList;
        sortAdapter.setNewData(sortList);
        sortAdapter.setSelectedPosition(0);
        sortAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position < sortAdapter.getItemCount()) {
                sortAdapter.setSelectedPosition(position);
                if(onFilterClick != null) {
                    onFilterClick.onSortClick(position);
                }
            }
        });
    }

    public void initStatusList(List<String> statusList) {
        // A null or empty list hides the whole status row and returns early, keeping the earlier
        // statusList and adapter data. A later non-empty list makes the row visible again.
        if(statusList == null || statusList.size() == 0) {
            rvStatus.setVisibility(View.GONE);
            return;
        } else {
            this.statusList = statusList;
            rvStatus.setVisibility(View.VISIBLE);
            statusAdapter.setNewData(statusList);
            statusAdapter.setSelectedPosition(0);
            statusAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (position < statusAdapter.getItemCount()) {
                    statusAdapter.setSelectedPosition(position);
                    if (onFilterClick != null) {
                        onFilterClick.onStatusClick(position);
                    }
                }
            });
        }
    }

    public void initTimeList(List<String> timeList) {
        this.timeList = timeList;
        timeAdapter.setNewData(timeList);
        timeAdapter.setSelectedPosition(0);
        timeAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position < timeAdapter.getItemCount()) {
                timeAdapter.setSelectedPosition(position);
                if(onFilterClick != null) {
                    onFilterClick.onTimeClick(position);
                }
            }
        });
    }


    /**
     * Callbacks report only the tapped index within that row's list; the caller maps it back to
     * its own data.
     */
    public interface onFilterClick {

        void onCategoryClick(int selectedPosition);

        void onLabelClick(int selectedPosition);

        void onCountryClick(int selectedPosition);

        void onTimeClick(int selectedPosition);

        void onStatusClick(int selectedPosition);

        void onSortClick(int selectedPosition);

        void onCustomLabelClick(int selectedPosition);
    }

    /**
     * Moves each row whose stored list is non-null and non-empty back to index 0, without firing
     * callbacks. When isTabChange is true the category row keeps its selection: after a tab switch
     * to category 2, label, country, time, status and sort are reset, but category stays at 2.
     */
    public void resetFilter(boolean isTabChange) {
        if(!isTabChange) {
            if(tabList != null && tabList.size()>0) {
                categoryAdapter.setSelectedPosition(0);
            }
        }
        if(labelList != null && labelList.size()>0) {
            labelAdapter.setSelectedPosition(0);
        }
        if(countryList != null && countryList.size()>0) {
            countryAdapter.setSelectedPosition(0);
        }
        if(timeList != null && timeList.size()>0) {
            timeAdapter.setSelectedPosition(0);
        }
        // statusList can still hold an earlier non-empty list after initStatusList hid the row,
        // and then the hidden row is reset too.
        if(statusList != null && statusList.size()>0) {
            statusAdapter.setSelectedPosition(0);
        }
        if(sortList != null && sortList.size()>0) {
            sortAdapter.setSelectedPosition(0);
        }
    }

    /**
     * Can be called before or after the init…List methods; passing null stops clicks from being
     * forwarded.
     */
    public void setOnFilterClick(FilterView.onFilterClick onFilterClick) {
        this.onFilterClick = onFilterClick;
    }


}
