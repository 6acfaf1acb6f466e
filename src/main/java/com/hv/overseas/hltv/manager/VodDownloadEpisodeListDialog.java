/*
 * Shows a bottom sheet that lists an item's episode download tasks, lets the user start, pause or
 * resume one download, and keeps the rows current as downloads change state. showDialog stores its
 * inputs, registers taskListener with the DownloadManager singleton and builds the dialog. The
 * dialog's bind callback finds the views and calls setupList, which fills the adapter and asks
 * DownloadManager for stored task infos through batchListener. Every download event and each
 * matching stored info goes through sendUpdate to uiHandler, which refreshes the adapter row. Item
 * taps go through onItemClick, which blocks a second concurrent download and disables the download
 * entry for two seconds after each action.
 */
package com.hv.overseas.hltv.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.TelneRiaApp;
import com.hv.overseas.hltv.model.bean.VodInfoData;
import com.hv.overseas.hltv.ui.activity.DownloadActivity;
import com.hv.overseas.hltv.ui.adapter.VodDownloadEpisodeListAdapter;
import com.hv.overseas.hltv.util.ActivityNavigator;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.LogUtil;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;
import com.hv.overseas.hltv.widget.toast.CommonToast;
import com.jeffmony.downloader.model.VideoTaskItem;

import java.util.List;

import download.DownloadManager;

import downloadcallback.DownloadCallback;
import downloadcallback.DownloadBatchListener;

/**
 * vod download episode list dialog
 */
public class VodDownloadEpisodeListDialog extends CommonDialog {
    /**
     * The tasks shown as rows; the first entry's cid is also the filter for stored infos in
     * batchListener.
     */
    private List<VideoTaskItem> taskList;
    private String category;
    private RecyclerView recyclerView;
    private VodDownloadEpisodeListAdapter adapter;
    private CommonDialog dialog;
    private Context context;
    private VodInfoData vodInfo;
    private String vodId;
    private LinearLayout downloadEntry;
    private TextView tipView;
    /**
     * Time of the last progress event that was forwarded. It starts at 0, so the first progress
     * event always passes the throttle.
     */
    private long lastProgressTime;

    /**
     * Receives the stored task infos queried in setupList. It forwards only items whose cid is
     * contained in the cid of taskList's first entry, so taskList must be set and non-empty before
     * the result arrives.
     */
    private DownloadBatchListener batchListener = new DownloadBatchListener() {
        @Override
        public void onDownloadInfos(List<VideoTaskItem> taskItems) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadInfos: " + taskItems.size());
            for (VideoTaskItem item : taskItems) {
                if (taskList.get(0).getCid().contains(item.getCid())) {
                    sendUpdate(item);
                }
            }
        }
    };

    /**
     * Listener registered in showDialog. Each state change is forwarded to sendUpdate so the
     * matching row redraws, and progress events are throttled.
     */
    private DownloadCallback taskListener = new DownloadCallback() {
        @Override
        public void onDownloadDefault(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadDefault: " + item);
            sendUpdate(item);
        }

        @Override
        public void onDownloadError(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadError: " + item.getUrl());
            // Errors also show a toast with the task title, then still refresh the row so it shows
            // the failed state.
            CommonToast.showToast(item.getTitle() + ",下载失败,无法下载");
            sendUpdate(item);
        }

        @Override
        public void onDownloadPause(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadPause: " + item.getUrl());
            sendUpdate(item);
        }

        @Override
        public void onDownloadPending(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadPending: " + item);
            sendUpdate(item);
        }

        @Override
        public void onDownloadProgress(VideoTaskItem item) {
            // refresh the list at most once per second
            long curTime = System.currentTimeMillis();
            // The test is strict and uses one timestamp for every task. With lastProgressTime =
            // 5000, events at 5800 and 6000 are dropped and one at 6001 passes, so a second
            // episode's progress inside that window is skipped too. State events other than
            // progress are never throttled.
            if (curTime - lastProgressTime > 1000) {
                LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadProgress: "
                        + item.getPercentString() + ", curTs=" + item.getCurTs() + ", totalTs=" + item.getTotalTs());
                sendUpdate(item);
                lastProgressTime = curTime;
            }
        }

        @Override
        public void onDownloadPrepare(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadPrepare: " + item);
            sendUpdate(item);
        }

        @Override
        public void onDownloadStart(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadStart: " + item);
            sendUpdate(item);
        }

        @Override
        public void onDownloadSuccess(VideoTaskItem item) {
            LogUtil.logWithTag("VodDownloadEpisodeListDialog", "onDownloadSuccess: " + item);
            sendUpdate(item);
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1 && adapter != null) {
                VideoTaskItem item = (VideoTaskItem) msg.obj;
                // Hands the adapter its whole data list together with the changed task, so the
                // adapter can locate the row to redraw.
                adapter.updateItem(adapter.getData(), item);
            }
        }
    };

    private void setupList() {
        // The category "综艺" gets a two-column grid; any other value gets four columns. category
        // must be non-null here.
        GridLayoutManager layoutManager = category.equals("综艺") ? new GridLayoutManager(context, 2) : new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new VodDownloadEpisodeListAdapter();
        recyclerView.setAdapter(adapter);
        // The rows are filled before the stored-info query starts, so updates from batchListener
        // have list data to apply to.
        adapter.setNewData(taskList);
        adapter.setOnItemClickListener(this::onItemClick);
        DownloadManager.getInstance().queryDownloadInfos(batchListener);
    }

    private void bindViews(CommonDialogViewHolder holder) {
        recyclerView = holder.findView(R.id.rv_episodes);
        tipView = holder.findView(R.id.tv_tip);
        downloadEntry = holder.findView(R.id.ll_download_entry);
        tipView.setVisibility(View.GONE);
        setupList();
    }

    /**
     * Posted after each item action to undo the disabling done in onItemClick.
     */
    private void enableDownloadButton() {
        downloadEntry.setEnabled(true);
    }

    private void onViewClick(View view, CommonDialog loader) {
        int viewId = view.getId();
        if (viewId == R.id.dialog_close) {
            dialog.dismiss();
        } else if (viewId == R.id.ll_download_entry) {
            ActivityNavigator.startActivity(TelneRiaApp.getInstance(), DownloadActivity.class);
        }
    }

    /**
     * The checks run in this order: a task with no URL, then an already completed task, then a
     * busy queue, each ending with a toast. Only a task that passes all three changes state.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        VideoTaskItem taskItem = (VideoTaskItem) adapter.getItem(position);
        if (TextUtils.isEmpty(taskItem.getUrl())) {
            CommonToast.showToast("暂无可下载的资源，先看看其他的内容吧~");
            return;
        }

        if (taskItem.isCompleted()) {
            CommonToast.showToast("当前已下载完成，请勿重复下载");
            return;
        }

        // only one download may run at a time
        if (!taskItem.isRunningTask() && !DownloadManager.getInstance().taskQueue.getDownloadingTasks().isEmpty()) {
            CommonToast.showToast("当前已有任务，请等待任务完成");
            return;
        }

        // The entry stays disabled for 2000 ms, even when the task is in none of the three states
        // below and no action is taken.
        downloadEntry.setEnabled(false);
        if (taskItem.isInitialTask()) {
            DownloadManager.getInstance().startDownload(taskItem);
            CommonToast.showToast("正在开始下载...");
        } else if (taskItem.isRunningTask()) {
            DownloadManager.getInstance().pauseDownload(taskItem.getUrl());
        } else if (taskItem.isInterruptTask()) {
            DownloadManager.getInstance().resumeDownload(taskItem.getUrl());
        }
        downloadEntry.postDelayed(this::enableDownloadButton, 2000);
    }

    // hands the changed task to the main thread for the adapter refresh
    private void sendUpdate(VideoTaskItem taskItem) {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = taskItem;
        uiHandler.sendMessage(msg);
    }

    /**
     * context must be a FragmentActivity, because the builder call casts it. The adapter field
     * outlives the dialog, so on a repeat call the old adapter is notified right after show().
     */
    public void showDialog(Context context, int height, String category, List<VideoTaskItem> taskList, VodInfoData vodInfo, String vodId) {
        this.context = context;
        this.taskList = taskList;
        this.category = category;
        this.vodInfo = vodInfo;
        this.vodId = vodId;
        DownloadManager.getInstance().setDownloadListener(taskListener);
        dialog = new CommonDialog.Builder((FragmentActivity) context).setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.dialog_download_episode_list)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setDimAmount(0.4f)
                .setAnim(R.style.anim_bottom_dialog_fragment)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(height)
                .setOnViewHolderBindListener(this::bindViews)
                .addOnClick(R.id.dialog_close, R.id.ll_download_entry)
                .setOnClickListener(this::onViewClick)
                .create();
        dialog.show();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
