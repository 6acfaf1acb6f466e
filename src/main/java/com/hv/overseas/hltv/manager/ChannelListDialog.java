/*
 * Auto-hiding channel picker with one tab per channel group above a horizontal channel list.
 * onCreateView must run before showChannelGroups, which uses its views. showChannelGroups picks
 * the starting tab, builds the adapter and tabs, and defers selectInitialTab until the TabLayout
 * has taken the new tabs. Switching tabs swaps the channels that item clicks index into and
 * restarts the auto-hide timer. A channel click reports the channel id, marks it selected and
 * dismisses. Touches outside the children dismiss too.
 */
package com.hv.overseas.hltv.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.Card;
import com.hv.overseas.hltv.model.bean.ChannelGroups;
import com.hv.overseas.hltv.ui.adapter.DialogChannelListAdapter;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ChannelListDialog extends BaseAutoHideDialogFragment {

    /**
     * 频道点击监听器，使用Interface回传数据
     */
    public interface OnChannelClickListener {
        void onChannelClick(String id);
    }

    private List<ChannelGroups> channelGroups = new ArrayList<>();
    /**
     * Always holds the channels of the currently selected tab's group, so adapter click positions
     * map into it.
     */
    private List<Card> channels = new ArrayList<>();
    private TabLayout tabLayout;
    private RecyclerView channelRecyclerView;
    private DialogChannelListAdapter channelAdapter;
    /**
     * The channel position highlighted and scrolled to on open. It only takes effect if set before
     * showChannelGroups.
     */
    private int selectedIndex = 0;
    private OnChannelClickListener channelClickListener;

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * The tab opened first. It stays -1 until showChannelGroups computes it.
     */
    private int tabIndex = -1;
    private boolean isFindMyFavorite = false;

    public static ChannelListDialog newInstance() {
        ChannelListDialog fragment = new ChannelListDialog();
        fragment.setStyle(STYLE_NORMAL, R.style.DialogTransparent);
        return fragment;
    }

    /**
     * The loop leaves tabIndex at favoritePosition + 1 if any group is named 我的收藏 (My Favorites),
     * at favoritePosition otherwise, and at 0 for an empty list. Example: groups [News, 我的收藏,
     * Sports] with favoritePosition 1 give tabIndex 2.
     */
    public void showChannelGroups(List<ChannelGroups> mList, int favoritePosition, String channelId) {
         channelGroups = mList;
         tabIndex = 0;
        for (ChannelGroups channelGroup : channelGroups) {
            if (channelGroup.getName().equals("我的收藏")) {
                tabIndex = favoritePosition + 1;
                isFindMyFavorite = true;
                break;
            } else {
                tabIndex = favoritePosition;
                isFindMyFavorite = false;
            }
        }
        channelAdapter = new DialogChannelListAdapter();

        // Highlights selectedIndex together with channelId before any data is loaded.
        channelAdapter.setSelection(selectedIndex,channelId);
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        channelRecyclerView.setAdapter(channelAdapter);

        if (channelGroups != null && channelGroups.size() > 0) {

            for (int i = 0; i < channelGroups.size(); i++) {
                tabLayout.addTab(tabLayout.newTab().setText(channelGroups.get(i).getName()));
            }
            // Deferred with post so the tabs exist when selection happens. By the time it runs,
            // the tab listener below is already installed.
            tabLayout.post(this::selectInitialTab);
        }
        // Without a listener a click does nothing, not even dismiss.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (channelClickListener != null) {
                channelClickListener.onChannelClick(channels.get(position).getId());
                channelAdapter.setSelection(position,channels.get(position).getId());
                dismiss();
            }
        });
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the dialog open while the user browses tabs.
                restartAutoHide();
                StringBuilder tabbuilder = new StringBuilder();
                tabbuilder.append("tab:");
                tabbuilder.append(tab.getPosition());
                channels = channelGroups.get(tab.getPosition()).getChannels();
                channelAdapter.setNewData(channels);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with no parent, so no container layout params are applied to the root.
        View root = inflater.inflate(R.layout.layout_full_channel_list_dialog, null); // 指定xml布局
        tabLayout = root.findViewById(R.id.tab_layout);
        channelRecyclerView = root.findViewById(R.id.channel_list);
        channelRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                restartAutoHide();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The listener sits on the root, so view is the root itself. It only receives touches that
        // the tabs and list don't consume, and any such touch closes the dialog. Returning false
        // leaves the event unconsumed.
        root.setOnTouchListener((view, motionEvent) -> {
            if (view.getId() != R.id.tab_layout && view.getId() != R.id.channel_list) {
                dismissAllowingStateLoss();
            }
            return false;
        });
        return root;
    }

    /**
     * Selecting an already-selected tab, as tab 0 is after the first addTab, fires only the empty
     * onTabReselected. So channels are loaded here as well, instead of relying on onTabSelected.
     * tabIndex must be below the tab count for getTabAt to return a tab.
     */
    private void selectInitialTab() {
        tabLayout.getTabAt(tabIndex).select();

        channels = channelGroups.get(tabIndex).getChannels();
        StringBuilder streamList2 = new StringBuilder();
        streamList2.append("streamList:");
        streamList2.append(channelGroups.toString());
        channelAdapter.setNewData(channels);
        // selectedIndex is a position within the opened group.
        channelRecyclerView.scrollToPosition(selectedIndex);
    }

    public void setOnChannelClickListener(OnChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }
}
