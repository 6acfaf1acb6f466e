/*
 * Shows a bottom sheet listing one channel's programme guide for a chosen day, with seven day tabs
 * running from three days before today to three days after. showProgramList stores the caller's
 * channel, day label, selected row and listener, then builds and shows a CommonDialog whose view
 * binding calls bindView, which sets up the tabs and list and starts the first fetch. Each fetch
 * runs fetchTask on a new thread, which loads the EPG JSON through EpgManager and posts it, tagged
 * with the day it asked for, to resultHandler. The handler parses it into programs, rebuilds the
 * adapter and scrolls, and row taps report either a live programme or a replay time range to the
 * OnProgramClickListener and record the choice in LiveFragment.
 */
package com.hv.overseas.hltv.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.Program;
import com.hv.overseas.hltv.ui.adapter.ProgramListAdapter;
import com.hv.overseas.hltv.ui.fragment.LiveFragment;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.EpgManager;
import com.hv.overseas.hltv.widget.dialog.CommonDialog;
import com.hv.overseas.hltv.widget.dialog.CommonDialogViewHolder;
import com.hv.overseas.hltv.widget.itemdecoration.SimpleListItemSpacDecoration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import dates.DayTab;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramListDialog extends CommonDialog {

    /**
     * The dialog actually shown; this object configures it, and replay taps and the close button
     * dismiss it through this field.
     */
    private CommonDialog dialog;
    private Context context;
    private String channelCode;
    /**
     * yyyyMMdd date code of the day currently requested; fetchTask reads it when it starts and
     * resultHandler drops replies whose day no longer matches it.
     */
    private String selectedDay;
    /**
     * Row to highlight and scroll to; set to -1 after a live programme is tapped, so no row stays
     * marked as a replay choice.
     */
    private int selectedIndex = 0;
    private RecyclerView recyclerView;
    private List<DayTab> dayList = new ArrayList<>();
    private List<Program> programs = new ArrayList<>();
    /**
     * Compared with DateUtils2.getDayLabel output to preselect a tab, and with the literal "今天" in
     * initList to decide how the first day is found.
     */
    private String selectedTabText = "今天"; // 默认
   private ProgramListAdapter adapter;

    private OnProgramClickListener programClickListener;
    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that constructs this object, and the view work below runs there rather than on the
     * fetch thread.
     */
    @SuppressLint("HandlerLeak")
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Discards a late reply for a day the user has already left: tapping tab A then tab B
            // starts two threads, and only the reply whose "day" equals the current selectedDay is
            // applied.
            if (!TextUtils.equals(msg.getData().getString("day"), selectedDay)) return;
            String jsonMsg = msg.getData().getString("value");
            new StringBuilder().append("请求结果为-->").append(jsonMsg);
            // Expected shape: {"data": {"<channelCode>": {"programs": [...]}}}. On any parse
            // failure, including a null string, `programs` is cleared, so an empty list is shown.
            try {
                // ① 外层是一个 JSON 对象，拿到 data
                JSONObject root = new JSONObject(jsonMsg);
                JSONObject dataObj = root.getJSONObject("data");

                // ② 在 data 里取 channelCode 对应的那层 JSONObject
                JSONObject chObj = dataObj.getJSONObject(channelCode);
                JSONArray programsArr = chObj.getJSONArray("programs");  // 拿到 programs 数组

                // ③ Gson 反序列化成 List<Program>
                Gson gson = new Gson();
                Type programListType = new TypeToken<List<Program>>(){}.getType();
                programs = gson.fromJson(programsArr.toString(), programListType);
            } catch (Exception e) {
                programs = new ArrayList<>();
            }
            // Rebuilt on every reply and given the stored row and day label, so the highlight
            // matches what was chosen before the day's data arrived.
            adapter = new ProgramListAdapter();
            recyclerView.setAdapter(adapter);
            adapter.setSelectedPosition(selectedIndex);
            adapter.setCurrentId(selectedTabText);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                    // Programme times are compared in epoch seconds, hence the division by 1000.
                    // Example: at now = 1000, a show spanning 900–1100 is live, one ending at 950
                    // is replay, and one starting at 1050 matches neither branch, so tapping a
                    // future programme does nothing.
                    long currentTimeSec = System.currentTimeMillis() / 1000;
                    Program program = programs.get(position);
                    if (currentTimeSec >= program.getStartTime() && currentTimeSec <= program.getEndTime()) {
                        // 点击的是直播节目
                        if (programClickListener != null) programClickListener.onLiveProgramClicked();
                        // Live playback clears the row selection and leaves the dialog open.
                        selectedIndex = -1;
                        adapter.setSelectedPosition(-1);
                        adapter.setCurrentId(selectedTabText);
                        LiveFragment.setSelectedDayLabel(selectedTabText);
                        LiveFragment.setSelectedProgramIndex(position);
                    } else if (currentTimeSec > program.getEndTime()) {
                        // 点击的是回看节目
                        if (programClickListener != null)
                            programClickListener.onReplayProgramClicked(program.getStartTime(), program.getEndTime());
                        // A replay records the tapped row here and in LiveFragment, then closes
                        // the dialog.
                        selectedIndex = position;
                        adapter.setSelectedPosition(position);
                        adapter.setCurrentId(selectedTabText);
                        LiveFragment.setSelectedDayLabel(selectedTabText);
                        LiveFragment.setSelectedProgramIndex(position);
                        dialog.dismiss();
                    }
                }
            });
            adapter.setNewData(programs);
            // A saved row above 0 is shown with up to two rows above it (row 5 scrolls to 3, row 2
            // scrolls to 2); a saved row of 0 or -1 falls to the date checks, where today scrolls
            // near the programme airing now and any other day goes to the top.
            if (programs.size() > 0) {
                if(selectedIndex > 0){
                    if (selectedIndex > 2) {
                        recyclerView.scrollToPosition(selectedIndex - 2);
                    } else {
                        recyclerView.scrollToPosition(selectedIndex);
                    }
                }else if (selectedDay.equals(DateUtils2.getToday())) {
                    for (int i = 0; i < programs.size(); i++) {
                        Program program = programs.get(i);
                        long currentTimeSec = System.currentTimeMillis() / 1000;
                        if (currentTimeSec >= program.getStartTime() && currentTimeSec <= program.getEndTime()) {
                            // A live programme in the first three rows needs no scroll; if several
                            // rows match the current time, the last match decides the position.
                            if (i > 2) {
                                recyclerView.scrollToPosition(i - 2);
                            }
                        }
                    }
                } else {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    };
    Runnable fetchTask = new Runnable() {
        @Override
        public void run() {
            // Copies selectedDay before the blocking fetch so the reply is tagged with the day
            // actually requested, even if the user switches tabs meanwhile.
            String day = selectedDay;
            String s = EpgManager.getInstance().fetchEpgJson(context, channelCode, day);
            Message m = new Message();
            Bundle b = new Bundle();
            b.putString("value", s);
            b.putString("day", day);
            m.setData(b);
            resultHandler.sendMessage(m);
        }
    };

    /**
     * Adds tabs and dayList entries in the same order, today-3 through today+3, so a tab position
     * indexes straight into dayList.
     */
    private void initTabs(TabLayout tabLayout) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, -3); // 向前推 3 天
        for (int i = 0; i < 7; i++) {
            long dayMs = calendar.getTimeInMillis();
            // tabText —— 当天的标签文字，显示在 Tab 上
            String tabText = DateUtils2.getDayLabel(dayMs);
            // displayText —— MM-dd 格式的日期
            String displayText = DateUtils2.formatDate(dayMs, "MM-dd");
            // yyyyMMdd 格式，选中后作为日期参数传给 fetchEpgJson
            String dateForCache = DateUtils2.formatDate(dayMs, "yyyyMMdd");
            dayList.add(new DayTab(tabText, displayText, dateForCache));
            tabLayout.addTab(tabLayout.newTab().setText(tabText));
            // Moves the calendar one day forward; DAY_OF_MONTH arithmetic rolls across month and
            // year ends.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            // Selects the tab whose label equals the requested day; this runs before the listener
            // below is attached, so it starts no fetch itself.
            if (!TextUtils.isEmpty(selectedTabText) && selectedTabText.equals(tabText)) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                tabLayout.selectTab(tab);
            }
        }
        // initList starts the first fetch for the preselected day; every later fetch comes from a
        // tab selection.
        initList();
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                new StringBuilder().append("tab:").append(tab.getPosition());
                selectedTabText = dayList.get(tab.getPosition()).getLabel();
                selectedDay = dayList.get(tab.getPosition()).getDateCode();
                new Thread(fetchTask).start();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * recyclerView must be assigned before initTabs, since initTabs calls initList, which
     * configures it.
     */
    private void bindView(String mTitle, CommonDialogViewHolder holder) {
        recyclerView = holder.findView(R.id.rvPrograms);
        TextView tvTitle = holder.findView(R.id.tvPlayChannelTitle);
        tvTitle.setText(mTitle);
        TabLayout tabs = holder.findView(R.id.dayTabs);
        initTabs(tabs);
    }

    /**
     * Sets up the vertical list and picks the first day to load: the dayList entry whose label
     * matches selectedTabText, or DateUtils2.getToday() when the label is "今天".
     */
    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SimpleListItemSpacDecoration(DensityUtil.dpToPx(14.3f)));
        if (!selectedTabText.equals("今天")) {
            int position = -1;
            for (int i = 0; i < dayList.size(); i++) {
                if (dayList.get(i).getLabel().equals(selectedTabText)) {
                    position = i;
                    break;
                }
            }
            selectedDay = dayList.get(position).getDateCode();
        } else {
            selectedDay = DateUtils2.getToday();
        }
        new Thread(fetchTask).start();
    }

    private void dismissDialog(View view, CommonDialog dialog) {
        this.dialog.dismiss();
    }

    /**
     * Stores the caller's channel, day label, row and listener, then builds a full-width bottom
     * dialog of the given height; the context is cast to FragmentActivity, so it must be one.
     * Binding the view triggers bindView and so the first fetch, and the close icon dismisses the
     * dialog.
     */
    public void showProgramList(Context context, int dialogHeight, String mTitle, String channelCode, String selectedTabText, int selectedIndex, OnProgramClickListener listener) {
        this.context = context;
        this.selectedTabText = selectedTabText;
        this.selectedIndex = selectedIndex;
        this.channelCode = channelCode;
        this.programClickListener = listener;
        dialog = new CommonDialog.Builder((FragmentActivity) context)
                .setTag("UserVipHintDueTimerDialog")
                .setLayoutResId(R.layout.dialog_program_list)
                .setShowGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCancelableOutside(true)
                .setDimAmount(0.4f)
                .setAnim(R.style.AnimOverseasUpDown)
                .setDialogWidth(DensityUtil.getScreenWidth())
                .setDialogHeight(dialogHeight)
                .setOnViewHolderBindListener(holder -> bindView(mTitle, holder))
                .addOnClick(R.id.ivClose)
                .setOnClickListener((view, clickedDialog) -> dismissDialog(view, clickedDialog))
                .create();
        dialog.show();
    }

    public void setOnProgramClickListener(OnProgramClickListener listener) {
        this.programClickListener = listener;
    }

    /**
     * Replay times are the programme's start and end in epoch seconds, the same values compared
     * against the clock in the handler.
     */
    public interface OnProgramClickListener {
        void onLiveProgramClicked();
        void onReplayProgramClicked(long timeFrom, long timeTo);
    }
}
