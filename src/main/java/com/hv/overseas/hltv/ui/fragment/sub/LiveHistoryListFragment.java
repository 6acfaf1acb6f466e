/*
 * Shows the watch-history list in a RecyclerView and lets the user check rows and delete them.
 * lazyLoad builds the adapter and tap handler, then calls loadHistory, which fills histories for
 * the adapter. In edit mode, row taps, the select-all button, selectAll and clearSelection keep
 * three things in step: each WatchHistory checked flag, selectedCount and the cid strings in
 * selectedIds. deleteSelected posts those ids and, on success, leaves edit mode here and in a
 * HistoryActivity host, then reloads. setEditMode switches modes, and the selection helpers need
 * the adapter, so they do nothing before lazyLoad has run.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.ui.activity.HistoryActivity;
import com.hv.overseas.hltv.ui.adapter.LiveHistoryListAdapter;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.api.ApiClient;
import app.api.ResultCallback;
import app.session.SettingsPrefs;

import app.analytics.EventLogger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import org.json.JSONObject;

/**
 * 观看记录
 */

public class LiveHistoryListFragment extends LazyFragment {
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    private static final String TAG = LiveHistoryListFragment.class.getSimpleName() + "_TAG";
    SafeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    CircleFooter footer;
    LinearLayout progressLayout;

    private LiveHistoryListAdapter adapter;
    private List<WatchHistory> histories = new ArrayList<>();
    /**
     * Holds the getCid value of each checked row; as a Set it keeps one entry per cid, so two rows
     * sharing a cid count twice in selectedCount but once here.
     */
    private Set<String> selectedIds = new HashSet<>(); // 选中的ID列表
    private int page = 1;
    private int pageSize = 20;
    /**
     * Holds the last value given to updateEditMode; editing follows it, and editing is what row
     * taps check.
     */
    private boolean enableEdit = true;
    private boolean editing = false;
    /**
     * Number of checked rows; the delete label shows it, e.g. "删除(3)", and the select-all label
     * compares it with histories.size().
     */
    private int selectedCount = 0;

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_layout_history_live_list;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        recyclerView = view.findViewById(R.id.rv_content);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        footer = (CircleFooter) view.findViewById(R.id.footer);
        progressLayout = (LinearLayout) view.findViewById(R.id.progressLayout);

        // The footer starts hidden and is shown only when a load-more begins; pull-to-refresh is
        // off, so load-more is the only gesture that asks for data.
        ViewVisibilityUtils.hideViews(footer);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                ViewVisibilityUtils.showViews(footer);
                page++;
                loadHistory();
            }

        });

    }

    @Override
    public void lazyLoad() {
        //开始异步加载
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(8f)));
        recyclerView.setHasFixedSize(false);
        adapter = new LiveHistoryListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // In edit mode a tap toggles the row's checked flag and moves selectedCount and
                // selectedIds with it; outside edit mode it opens the channel.
                if (editing) {
                    WatchHistory history = histories.get(position);
                    if (!history.isChecked()) {
                        selectedCount++;
                        history.setChecked(true);
                        selectedIds.add(history.getCid());
                    } else {
                        history.setChecked(false);
                        selectedCount--;
                        selectedIds.remove(history.getCid());
                    }
                    // Labels follow the count: with 3 rows, checking 2 gives "全选" and a red
                    // "删除(2)"; checking the third makes selectedCount equal histories.size(), so
                    // the button reads "取消全选".
                    if (selectedCount == 0) {
                        btnSelectAll.setText("全选");
                        btnDelete.setText("删除");
                        btnDelete.setTextColor(getResources().getColor(R.color.text_black));
                    } else {
                        btnSelectAll.setText(selectedCount == histories.size() ? "取消全选" : "全选");
                        btnDelete.setText("删除" + "(" + selectedCount + ")");
                        btnDelete.setTextColor(getResources().getColor(R.color.red));
                    }
                } else {
                    // When AccessConfig flagOne is set, the tap only shows the dialog for
                    // primaryModule and returns, so nothing is launched or logged.
                    if (AccessConfig.getInstance().flagOne) {
                        HideModuleDialogHelper.showHideModuleDialog(getHostActivity(), AccessConfig.getInstance().primaryModule, getParentFragmentManager());
                        return;
                    }
                    // A FavoriteVideoData is built from the history row because
                    // LiveNewActivity.launch takes that type; image and name are copied only when
                    // non-empty, and type is cast to int.
                    FavoriteVideoData videoData = new FavoriteVideoData();
                    WatchHistory watchHistory = histories.get(position);
                    videoData.setId(watchHistory.getCid());
                    if (!TextUtils.isEmpty(watchHistory.getImg()))
                        videoData.setImg(watchHistory.getImg());
                    if (!TextUtils.isEmpty(watchHistory.getName()))
                        videoData.setName(watchHistory.getName());
                    videoData.setType((int) watchHistory.getType());
                    LiveNewActivity.launch(getContext(), watchHistory.getCid(), videoData);
                    //观看记录：点击频道
                    Map<String, Object> analytics1 = new HashMap<>();
                    analytics1.put("group_name", "");//分类名称
                    analytics1.put("channel_name", histories.get(position).getName());//频道名称
                    analytics1.put("channelclick_source", "收藏");//频道点击来源
                    EventLogger.logEvent("channel_click", analytics1);
                }
                // Redraws every row so a toggled checkbox becomes visible; it runs after a normal
                // tap as well.
                adapter.notifyDataSetChanged();
            }
        });
        showProgressLayout();
        loadHistory();
    }

    /**
     * 显示进度条
     */
    private void showProgressLayout() {
        ViewVisibilityUtils.showViews(progressLayout);
    }

    /**
     * Only the not-logged-in branch requests data, calling getWatchHistory with 1 and true and
     * replacing histories with the whole result; the logged-in branch only hides the spinner and
     * leaves the list as it was.
     */
    public void loadHistory() {
        hideError();
        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            ApiClient.getInstance().getWatchHistory(1, true, new ResultCallback<List<WatchHistory>>() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    // A failure ends the pending load-more as unsuccessful and shows the server
                    // message; rows already shown stay.
                    ViewVisibilityUtils.hideViews(progressLayout);
                    if (refreshLayout != null)
                        refreshLayout.finishLoadMore(false);
                    CommonToast.showToast(errorMessage);
                }

                @Override
                public void onSuccess(List<WatchHistory> result) {
                    ViewVisibilityUtils.hideViews(progressLayout);
                    // An empty result shows the no-history state and leaves histories and the
                    // adapter unchanged.
                    if (result.size() == 0) {
                        showError(R.drawable.icon_error_3, R.string.no_history_data);
                    } else {
                        hideError();
                        // histories is cleared and refilled because row taps index it by adapter
                        // position, so it has to match what the adapter shows.
                        histories.clear(); // 清空现有数据
                        histories.addAll(result);
                        adapter.setNewData(histories);
                        // The full history comes in one response, so load-more is marked finished
                        // with no further data.
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.loadMoreEnd();
                    }
                }
            });
        } else {
            ViewVisibilityUtils.hideViews(progressLayout);
        }
    }

    /**
     * While editing, load-more is disabled, so no fetch runs during selection; selectedIds is
     * cleared last, which also covers entering edit mode, where updateEditMode leaves it alone.
     */
    public void setEditMode(boolean isEdit) {
        if (isEdit)
            ViewVisibilityUtils.showViews(llEdit);
        else
            ViewVisibilityUtils.hideViews(llEdit);
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(!isEdit);
        }
        updateEditMode(isEdit);
        selectedIds.clear();
    }


    private void updateEditMode(boolean enableEdit) {
        this.enableEdit = enableEdit;
        // Leaving edit mode unchecks every row through clearSelection; entering it does not touch
        // checked flags or selectedCount.
        if (enableEdit) {
            this.editing = true;
        } else {
            this.editing = false;
            clearSelection();
        }

        // adapter is null before lazyLoad, and then only the flags change.
        if (adapter != null) {
            adapter.setEditMode(this.enableEdit);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.btn_select_all, R.id.btn_delete})
    public void onClick(View view) {
        int id = view.getId();
        // The branch is chosen by the button's current text, so the label written by row taps is
        // also the select-all state.
        if (id == R.id.btn_select_all) { // 全选
            if (btnSelectAll.getText().equals("全选")) {
                selectAll();
                btnSelectAll.setText("取消全选");
            } else {
                clearSelection();
                btnSelectAll.setText("全选");
            }
        } else if (id == R.id.btn_delete) { // 删除
            String idList = "idList:" + selectedIds.toString();
            deleteSelected();
        }
    }

    /**
     * Checks every row, sets selectedCount to histories.size() and adds every cid; the caller sets
     * the select-all label. Returns at once before the adapter exists.
     */
    private void selectAll() {
        if (adapter == null) return;
        for (int i = 0; i < histories.size(); i++) {
            histories.get(i).setChecked(true);
        }
        adapter.notifyDataSetChanged();

        // 更新Fragment状态
        selectedCount = histories.size();
        btnDelete.setText("删除" + "(" + selectedCount + ")");
        btnDelete.setTextColor(getResources().getColor(R.color.red));
        for (int i = 0; i < histories.size(); i++) {
            selectedIds.add(histories.get(i).getCid());
        }
    }

    /**
     * Resets every checked flag, the delete label, selectedCount and selectedIds together; with a
     * null adapter it returns before any of them changes.
     */
    private void clearSelection() {
        if (adapter == null) return;
        for (int i = 0; i < histories.size(); i++) {
            histories.get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
        // 更新Fragment状态
        btnDelete.setText("删除");
        btnDelete.setTextColor(getResources().getColor(R.color.text_black));
        selectedCount = 0;
        selectedIds.clear();
    }

    /**
     * An empty selection only shows a toast and sends no request.
     */
    private void deleteSelected() {
        if (selectedIds.isEmpty()) {
            // 提示用户选择要删除的项
            CommonToast.showToast("请选择要删除的记录");
            return;
        }

        try {
            JSONObject requestData = new JSONObject();
            // ids is sent as the Set's toString text, for example "[a1, b2]" in HashSet iteration
            // order, inside a JSON string field; from is fixed at 1.
            requestData.put("ids", selectedIds.toString());
            requestData.put("from", 1);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
            // On success, edit mode is left before the reload, so the new rows come back
            // unchecked, and a HistoryActivity host is told to leave edit mode too. A failure only
            // shows the message and keeps the selection.
            ApiClient.getInstance().syncBody(requestBody, new ResultCallback<Object>() {
                @Override
                public void onFailure(int code, String errorMessage) {
                    CommonToast.showToast(errorMessage);
                }

                @Override
                public void onSuccess(Object result) {
                    CommonToast.showToast("删除成功");
                    setEditMode(false);
                    selectedCount = 0;
                    if (getHostActivity() instanceof HistoryActivity) {
                        HistoryActivity historyActivity = (HistoryActivity) getHostActivity();
                        historyActivity.setEditMode(false); // 调用 Activity 的方法
                    }
                    showProgressLayout();
                    loadHistory();
                }
            });
        } catch (Exception e) {
            // A JSONException while building the body is only printed; no request goes out and the
            // selection stays.
            e.printStackTrace();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is paired with onStop, so events reach the fragment only while it
        // is started.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }
}
