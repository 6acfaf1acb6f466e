/*
 * Shows the watch history and supports an edit mode for deleting several entries at once.
 * initViews finds the list, refresh layout, footer and loading panel and wires load-more. lazyLoad
 * attaches the adapter and the item-click handler, then makes the first loadHistory call. Signed
 * out, one request returns the whole history and load-more is closed. Signed in, pages of pageSize
 * records are requested by page number and appended to both historyList and the adapter. In edit
 * mode, taps toggle items, tracked together in selectedCount and selectedIds; deleteSelected sends
 * those IDs, then leaves edit mode and reloads from page 1.
 */
package com.hv.overseas.hltv.ui.fragment.sub;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.LazyFragment;
import com.hv.overseas.hltv.model.bean.WatchHistoryData;
import com.hv.overseas.hltv.model.pagedata.FavoriteVideoData;
import com.hv.overseas.hltv.model.pagedata.WatchHistory;
import com.hv.overseas.hltv.ui.activity.HistoryActivity;
import com.hv.overseas.hltv.ui.adapter.VodHistoryListAdapter;
import com.hv.overseas.hltv.ui.detail.LiveNewActivity;
import com.hv.overseas.hltv.ui.detail.VodActivity;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.AccessConfig;
import com.hv.overseas.hltv.util.ViewVisibilityUtils;
import com.hv.overseas.hltv.util.HideModuleDialogHelper;
import com.hv.overseas.hltv.util.EventBusUtils;
import com.hv.overseas.hltv.widget.CircleFooter;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ResultCallback;

import app.session.SettingsPrefs;

import app.analytics.EventLogger;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 观看历史记录页面（Fragment）。
 * 功能：
 * 1. 历史记录列表展示与分页加载。
 * 2. 编辑模式：全选、批量删除。
 * 3. 区分“登录/未登录”两种场景：
 *    - 登录：接口分页获取。
 *    - 未登录：一次性获取全部记录。
 * 4. 点击条目前校验模块是否被隐藏。
 *
 * 技术要点：
 * - 结合 SmartRefreshLayout 提供上拉加载更多。
 * - onStart/onStop 中注册/注销 EventBus。
 * - ButterKnife 绑定控件。
 * - 视图可见性切换统一通过 ViewVisibilityUtils。
 */

public class VodHistoryListFragment extends LazyFragment {

    // ===================== 视图控件 =====================
    SafeRecyclerView recyclerView;
    /**
     * refreshLayout, footer and loadingView, like recyclerView, are found in initViews rather than
     * by the binding class, so they are null until initViews runs.
     */
    SmartRefreshLayout refreshLayout;
    CircleFooter footer;
    LinearLayout loadingView;
    private VodHistoryListAdapter adapter;

    /**
     * The three edit-bar fields are filled by VodHistoryListFragment_ViewBinding.
     */
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    // ===================== 数据字段 =====================
    private List<WatchHistory> historyList = new ArrayList<>();
    /**
     * Holds the cid of each checked item and is exactly what deleteSelected sends. It is filled by
     * selectAll or by single taps, and emptied by deselectAll and setEditMode.
     */
    private List<String> selectedIds = new ArrayList<>();
    /**
     * Page number for the signed-in request, starting at 1. It is incremented before each
     * load-more, decremented when a later page fails so a retry asks for the same page again, and
     * reset to 1 after a delete.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * normalMode mirrors the argument of applyEditMode and is what the adapter receives. editMode
     * decides how item taps are handled.
     */
    private boolean normalMode = true;
    private boolean editMode = false;
    /**
     * Running count of checked items. It is compared with historyList.size() to choose the button
     * labels.
     */
    private int selectedCount = 0;

    /**
     * 删除已选记录。
     */
    private void deleteSelected() {
        // With nothing selected the user only gets a toast, and no request is sent.
        if (selectedIds.isEmpty()) {
            CommonToast.showToast("请选择要删除的记录");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The ids value is the Gson JSON text of the list, stored as a string. For IDs a and b
            // it is the string ["a","b"], not a nested JSON array.
            jsonObject.put("ids", new Gson().toJson(selectedIds));
            jsonObject.put("from", 2);
            // The loading panel shown here is hidden again in both callbacks.
            showLoading6();
            RequestBody body = RequestBody.create(
                    MediaType.parse("application/json"), jsonObject.toString());


            ApiClient.getInstance().syncBody(body,new ResultCallback<Object>() {
                @Override
                public void onSuccess(Object data) {
                    hideLoading5();
                    CommonToast.showToast("删除成功");

                    // 退出编辑模式
                    setEditMode(false);
                    selectedCount = 0;

                    // 通知宿主 Activity 退出编辑
                    if (getHostActivity() instanceof HistoryActivity) {
                        ((HistoryActivity) getHostActivity()).setEditMode(false);
                    }

                    // 重新加载历史
                    page = 1;
                    // A short last page earlier closed load-more, so it is reopened here, and page
                    // is reset so the history is fetched again from the start.
                    if (refreshLayout != null) refreshLayout.resetNoMoreData();
                    showLoading6();
                    loadHistory();
                }

                @Override
                public void onFailure(int code, String msg) {
                    // On failure only the loading panel is hidden. Edit mode and the selection
                    // stay, so the user can retry.
                    hideLoading5();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void hideLoading5() {
        ViewVisibilityUtils.hideViews(loadingView);
    }

    /**
     * 全选逻辑。
     */
    private void selectAll() {
        // Marks every loaded row as checked and sets the count to the list size. selectedIds is
        // rebuilt from scratch, so earlier single taps leave no duplicate IDs. With 3 rows loaded,
        // the delete button reads 删除(3).
        if (adapter == null) return;
        for (int i = 0; i < historyList.size(); i++) {
            historyList.get(i).setChecked(true);
        }
        adapter.notifyDataSetChanged();
        selectedCount = historyList.size();
        btnDelete.setText("删除(" + selectedCount + ")");
        btnDelete.setTextColor(getResources().getColor(2131099746));
        selectedIds.clear();
        for (int i = 0; i < historyList.size(); i++) {
            selectedIds.add(historyList.get(i).getCid());
        }
    }

    // 反选（全不选）
    private void deselectAll() {
        // Called from applyEditMode(false), so leaving edit mode never leaves hidden checks or IDs
        // behind. It uses btnDelete, so the binding must already have run.
        if (adapter == null) return;
        for (int i = 0; i < historyList.size(); i++) {
            historyList.get(i).setChecked(false);
        }
        adapter.notifyDataSetChanged();
        btnDelete.setText("删除");
        btnDelete.setTextColor(getResources().getColor(2131099876));
        selectedCount = 0;
        selectedIds.clear();
    }

    private void showLoading6() {
        ViewVisibilityUtils.showViews(loadingView);
    }


    /**
     * Leaving edit mode also clears every selection. Entering it keeps the current check states.
     */
    private void applyEditMode(boolean isEdit) {
        normalMode = isEdit;
        if (isEdit) {
            editMode = true;
        } else {
            editMode = false;
            deselectAll();
        }
        if (adapter != null) {
            // The adapter receives normalMode, which holds the same value as isEdit.
            adapter.setEditMode(normalMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void lazyLoad() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Sets a 20dp gap between rows, converted to pixels.
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dp2px(20.0F)));
        adapter = new VodHistoryListAdapter();
        recyclerView.setAdapter(adapter);

        // 设置adapter监听器
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In edit mode a tap toggles the row instead of opening it. position indexes
                // historyList, which holds the same items in the same order as the adapter.
                if (editMode) {
                    WatchHistory item = historyList.get(position);

                    if (!item.isChecked()) {
                        selectedCount++;
                        item.setChecked(true);
                        selectedIds.add(item.getCid());
                    } else {
                        item.setChecked(false);
                        selectedCount--;

                        // Unchecking removes the first matching cid, keeping selectedIds in step
                        // with selectedCount.
                        selectedIds.remove(item.getCid());
                    }

                    // Example with 10 rows: 0 checked gives 全选 / 删除, 10 checked gives 取消全选 /
                    // 删除(10), and 4 checked gives 全选 / 删除(4).
                    if (selectedCount == 0) {
                        btnSelectAll.setText("全选");
                        btnDelete.setText("删除");
                        btnDelete.setTextColor(getResources().getColor(2131099876));
                    } else if (selectedCount == historyList.size()) {
                        btnSelectAll.setText("取消全选");
                        btnDelete.setText("删除(" + selectedCount + ")");
                        btnDelete.setTextColor(getResources().getColor(2131099746));
                    } else {
                        btnSelectAll.setText("全选");
                        btnDelete.setText("删除(" + selectedCount + ")");
                        btnDelete.setTextColor(getResources().getColor(2131099746));
                    }
                } else {
                    // When flagThree is set, a dialog is shown and the tap ends there, with no
                    // navigation and no analytics.
                    if (AccessConfig.getInstance().flagThree) {
                        HideModuleDialogHelper.showHideModuleDialog(getHostActivity(),
                                AccessConfig.getInstance().tertiaryModule,
                                getParentFragmentManager());
                        return;
                    }

                    FavoriteVideoData videoData = new FavoriteVideoData();
                    WatchHistory data = historyList.get(position);
                    videoData.setId(data.getCid());
                    // Image and name are copied only when non-empty. Otherwise FavoriteVideoData
                    // keeps its own defaults.
                    if (!TextUtils.isEmpty(data.getImg())) {
                        videoData.setImg(data.getImg());
                    }
                    if (!TextUtils.isEmpty(data.getName())) {
                        videoData.setName(data.getName());
                    }

                    videoData.setType((int) data.getType());

                    // Type 1 logs a channel_click event and opens LiveNewActivity. Every other
                    // type opens VodActivity.
                    if (data.getType() == 1) {
                        //click event
                        Map<String, Object> props = new HashMap<>();
                        props.put("group_name", "");
                        props.put("channel_name", data.getName());
                        props.put("channelclick_source", "历史记录");
                        EventLogger.logEvent("channel_click", props);

                        LiveNewActivity.launch(getActivity(), data.getCid(), videoData);
                    } else {
                        VodActivity.launch(getActivity(), data.getCid(), videoData, "播放历史", "");
                    }

                    // This second event is logged for both types, and any exception from it is
                    // swallowed.
                    try {
                        //click event
                        Map<String, Object> prop = new HashMap<>();
                        prop.put("show_name", data.getName());
                        prop.put("show_type", data.getType() == 1 ? "直播" : "点播");
                        EventLogger.logEvent("mypage_history_click", prop);
                    } catch (Exception e) {
                    }
                }

                // Runs in both branches, so a toggled check mark is redrawn right away.
                adapter.notifyDataSetChanged();
            }
        });

        showLoading6();
        loadHistory();
    }

    public void loadHistory() {
        // Any earlier error view is cleared before either request starts.
        hideError();

        if (!SettingsPrefs.getInstance().isLoggedIn()) {
            // 未登录：一次性加载全部记录
            ApiClient.getInstance().getWatchHistory(2, true, new ResultCallback<List<WatchHistory>>() {
                @Override
                public void onSuccess(List<WatchHistory> data) {
                    hideLoading5();
                    // An empty result shows the no-history error. Otherwise historyList is
                    // replaced with the full result.
                    if (data.size() == 0) {
                        showError(R.drawable.ic_no_collect_data, R.string.page_error_no_history);
                    } else {
                        hideError();
                        historyList.clear();
                        historyList.addAll(data);

                        adapter.setNewData(historyList);

                        // The whole history arrived in one response, so load-more is closed both
                        // in the refresh layout and in the adapter.
                        if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
                        adapter.loadMoreEnd();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading5();
                    showError(R.drawable.ic_no_collect_data, R.string.page_error_no_history);
                }
            });
        } else {
            // 已登录：接口分页
            ApiClient.getInstance().getWatchHistoryPage(page, pageSize, new ResultCallback<WatchHistoryData>() {
                @Override
                public void onSuccess(WatchHistoryData data) {

                    List<WatchHistory> msgs = data.getRecords();
                    hideLoading5();
                    // Every response ends the load-more spinner and hides the footer, whether or
                    // not the page had records.
                    if (refreshLayout != null) refreshLayout.finishLoadMore();
                    ViewVisibilityUtils.hideViews(footer);
                    if (msgs != null && msgs.size() > 0) {
                        // Page 1 replaces historyList and the adapter data and scrolls to the top.
                        // Later pages append to both, so positions in historyList keep matching
                        // the rows.
                        if (page == 1) historyList.clear();
                        historyList.addAll(msgs);

                        if (page == 1) {
                            hideError();
                            adapter.setNewData(msgs);
                            recyclerView.scrollToPosition(0);
                        } else {
                            adapter.addData(msgs);
                            adapter.loadMoreComplete();
                        }
                    } else if (page == 1) {
                        showError(R.drawable.ic_no_collect_data, R.string.page_error_no_history);
                    } else {
                        adapter.loadMoreEnd();
                    }

                    // A short page ends paging. With pageSize 10, a page of 7 closes load-more. A
                    // full page of 10 keeps it open, and the next, empty page then ends it through
                    // the branch above.
                    if (msgs == null || msgs.size() < pageSize) {
                        adapter.loadMoreEnd();
                        if (refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    hideLoading5();
                    if (refreshLayout != null) refreshLayout.finishLoadMore();
                    ViewVisibilityUtils.hideViews(footer);
                    // A failed first page shows the error view. A failed later page rolls page
                    // back, so the next load-more asks for the same page.
                    if (page == 1) {
                        showError(R.drawable.ic_no_collect_data, R.string.page_error_no_history);
                    } else {
                        page--;
                    }
                }
            });
        }
    }

    /**
     * 设置编辑模式。
     * 控制编辑栏显示及刷新控件
     */
    public void setEditMode(boolean editMode) {
        // Load-more is off while editing, so no new page arrives while the user is selecting, and
        // it is switched back on when editing ends.
        if (editMode) {
            ViewVisibilityUtils.showViews(llEdit);
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(false);
            }
        } else {
            ViewVisibilityUtils.hideViews(llEdit);
            if (refreshLayout != null) {
                refreshLayout.setEnableLoadMore(true);
            }
        }

        applyEditMode(editMode);
        // selectedIds is emptied both on entering and on leaving edit mode.
        selectedIds.clear();
    }

    @Override
    protected int getFragmentLayoutResId() {
        return R.layout.fragment_history_list_vod;
    }

    /**
     * 初始化控件：绑定 RecyclerView、刷新布局及 footer。
     */
    @Override
    protected void initViews(View root) {
        super.initViews(root);
        recyclerView = root.findViewById(R.id.rv_list);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        footer = root.findViewById(R.id.footer);
        loadingView = root.findViewById(R.id.ll_loading);

        // Pull-to-refresh is disabled; only load-more is used, which shows the footer, advances
        // page and loads the next page.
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


    /**
     * 点击事件：全选/删除。
     */
    @OnClick({R.id.btn_select_all, R.id.btn_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_select_all) {
            CharSequence currentText = btnSelectAll.getText();
            // The button's current label decides the action, and the label is flipped after the
            // selection changes.
            if (currentText.equals("全选")) {
                selectAll();
                btnSelectAll.setText("取消全选");
            } else {
                deselectAll();
                btnSelectAll.setText("全选");
            }
        } else if (id == R.id.btn_delete) {
            StringBuilder sb = new StringBuilder();
            sb.append("idList:").append(selectedIds.toString());
            deleteSelected();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus registration is tied to onStart/onStop, so subscriptions are only active while
        // the fragment is started.
        EventBusUtils.registerSafely(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusUtils.unregister(this);
    }
}
