/*
 * Auto-hiding episode picker with two modes chosen by setListType: a three-column grid of
 * VideoEpisode items for the category 综艺 (variety), otherwise a vertical list of program groups.
 * onCreateView must run first, because setListType configures its RecyclerView. setListType must
 * come before setProgramEpisodes, which uses the adapter it creates. Either mode reports a pick as
 * a (tab, item) pair and dismisses. Scrolling restarts the 5000 ms hide timer, and a quick tap on
 * the list or a touch outside it closes the dialog.
 */
package com.hv.overseas.hltv.manager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.IVodEpisodeItem;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.ui.adapter.FullEpisodeListAdapter;
import com.hv.overseas.hltv.ui.adapter.FullVodEpisodeListAdapter;
import com.hv.overseas.hltv.ui.detail.fragment.BaseAutoHideDialogFragment;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;

import java.util.List;

public class FullEpisodeListDialog extends BaseAutoHideDialogFragment {
    public interface OnProgramClickListener {
        void onProgramSelected(int tabPosition, int itemPosition);
    }

    private SafeRecyclerView episodeList;
    private FullEpisodeListAdapter programAdapter;
    private FullVodEpisodeListAdapter vodAdapter;
    private OnProgramClickListener programClickListener;
    /**
     * The list category. It decides the layout mode and is passed to the grid adapter as its
     * category.
     */
    private String type;

    public void setListType(String type) {
        this.type = type;
        // The null test guards equals, and a null type falls into the list mode.
        if (type != null && type.equals("综艺")) {
            GridLayoutManager layoutManager = new GridLayoutManager(mContext, 3);
            episodeList.setLayoutManager(layoutManager);
            // Reuses an adapter that setVodEpisodes may already have created and filled.
            if (vodAdapter == null) vodAdapter = new FullVodEpisodeListAdapter();
            vodAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (programClickListener != null) {
                    VodInfoData.VideoEpisode episode = (VodInfoData.VideoEpisode) adapter.getItem(position);
                    // Grid picks are keyed by the episode's eporder plus its adapter position, and
                    // the same pair goes to the listener.
                    vodAdapter.setSelection(episode.getEporder(), position);
                    programClickListener.onProgramSelected(episode.getEporder(), position);
                    dismissAllowingStateLoss();
                }
            });
            episodeList.setAdapter(vodAdapter);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false);
            episodeList.setLayoutManager(layoutManager);
            // A fresh program adapter is created on every call, so earlier data and selection are
            // lost.
            programAdapter = new FullEpisodeListAdapter();
            programAdapter.setOnProgramClickListener(new FullEpisodeListAdapter.ProgramClickListener() {
                @Override
                public void onProgramClick(int tabIndex, int itemIndex) {
                    if (programClickListener != null) {
                        programAdapter.setSelection(tabIndex, itemIndex);
                        programClickListener.onProgramSelected(tabIndex, itemIndex);
                        dismissAllowingStateLoss();
                    }
                }

                // The adapter's onTouched callback closes the dialog without reporting a
                // selection.
                @Override
                public void onTouched() {
                    dismissAllowingStateLoss();
                }
            });
            episodeList.setAdapter(programAdapter);
        }
    }

    public static FullEpisodeListDialog newInstance() {
        FullEpisodeListDialog fragment = new FullEpisodeListDialog();
        fragment.setStyle(STYLE_NORMAL, R.style.DialogTransparent);
        fragment.setCancelable(true);
        // Auto-hide delay handed to the base class, restarted by the scroll events below.
        fragment.setHideDelayMillis(5000);
        return fragment;
    }

    /**
     * Can run before setListType because it creates the grid adapter if needed. However, the
     * category comes from type, which stays null until setListType has run.
     */
    public void setVodEpisodes(List<VodInfoData.VideoEpisode> episodes, int tabIndex, int itemIndex) {
        if (vodAdapter == null) vodAdapter = new FullVodEpisodeListAdapter();
        vodAdapter.setCategory(type);
        vodAdapter.setNewData(episodes);
        vodAdapter.setSelection(tabIndex, itemIndex);
    }

    /**
     * Every entry of every group's getAllEpisodes must be a VideoEpisode, or the cast throws. The
     * scan matches eporder against tabIndex. The break ends only the inner loop, so the last group
     * containing a match is the final scroll target. Example: with tabIndex 4 present in groups 0
     * and 2, it scrolls to 0, then to 2.
     */
    public <T extends IVodEpisodeItem> void setProgramEpisodes(List<T> programs, int tabIndex, int itemIndex) {
        programAdapter.setNewData(programs);
        programAdapter.setSelection(tabIndex, itemIndex);
        for (int i = 0; i < programs.size(); i++) {
            for (int j = 0; j < programs.get(i).getAllEpisodes().size(); j++) {
                VodInfoData.VideoEpisode episode = (VodInfoData.VideoEpisode) programs.get(i).getAllEpisodes().get(j);
                if (episode.getEporder() == tabIndex) {
                    episodeList.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View root = inflater.inflate(R.layout.layout_full_episode_list_dialog, null); // 指定xml布局
        episodeList = root.findViewById(R.id.episode_list);
        // Any scroll state change or movement restarts the auto-hide timer, so the dialog stays up
        // while the user browses.
        episodeList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                StringBuilder bfstr = new StringBuilder();
                bfstr.append("onScrollStateChanged: ");
                bfstr.append(newState);
                restartAutoHide();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                StringBuilder bfstr = new StringBuilder();
                bfstr.append("onScrolled: ");
                bfstr.append(dx + " " + dy);
                restartAutoHide();
            }
        });
        // The view is the root. Touches the list doesn't consume reach it and close the dialog;
        // returning false leaves them unconsumed.
        root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() != R.id.episode_list) {
                    dismissAllowingStateLoss();
                }
                return false;
            }
        });
        // Tap detector on the list. ACTION_DOWN records Y and time, and ACTION_UP compares them.
        // Every other action returns false, so scrolling and item handling proceed normally.
        episodeList.setOnTouchListener(new View.OnTouchListener() {
            // Carried from the DOWN to the UP of a single gesture.
            private long downTime;
            private float startY;
            private float endY;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startY = motionEvent.getY();
                        StringBuilder builder2 = new StringBuilder();
                        builder2.append("onTouch: startY:");
                        builder2.append(startY);
                        downTime = System.currentTimeMillis();
                        break;
                    case MotionEvent.ACTION_UP:
                        endY = motionEvent.getY();
                        StringBuilder builder1 = new StringBuilder();
                        builder1.append("onTouch: endY:");
                        builder1.append(endY);
                        long upTime = System.currentTimeMillis();
                        long timeSpac = upTime - downTime;
                        // A short tap without vertical movement closes the dialog
                        if (timeSpac < 300 && Math.abs(endY - startY) < 20) {
                            // Returning true on UP consumes it, so the list does not also handle
                            // the tap. Example: down at y=100 and up at y=112 after 150 ms closes
                            // the dialog. Up at y=140, or after 400 ms, falls through.
                            dismissAllowingStateLoss();
                            return true;
                        }
                        break;
                }
                return false;
            }
        });
        return root;
    }

    /**
     * Without a listener, picks in either mode neither report nor dismiss.
     */
    public void setOnProgramClickListener(OnProgramClickListener channelClickListener) {
        this.programClickListener = channelClickListener;
    }

}
