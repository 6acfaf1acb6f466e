/*
 * Lists three decoder modes in a vertical RecyclerView. Tapping one saves its integer value as the
 * decode mode in settings and rebinds every row. initViews creates the adapter and initData fills
 * it, so initViews must run first or setNewData fails on a null adapter. Each resume resets
 * startTime, and each pause sends a page_view event with the time elapsed.
 */
package com.hv.overseas.hltv.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.base.BaseNewActivity;
import com.hv.overseas.hltv.model.bean.DecoderTypeData;
import com.hv.overseas.hltv.ui.adapter.DecoderAdapter;
import com.hv.overseas.hltv.util.ImmersiveModeUtils;
import com.telneria.playersdk.api.DecoderType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.session.SettingsPrefs;

import app.analytics.EventLogger;

public class DecoderActivity extends BaseNewActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.top_view)
    RelativeLayout topView;
    @BindView(R.id.rv_decoder)
    RecyclerView rvDecoder;

    /**
     * The order of this list defines the adapter positions that onDecoderSelected indexes into.
     */
    private List<DecoderTypeData> decoderTypes = new ArrayList<>();
    private DecoderAdapter adapter;
    private long startTime;
    private long pauseTime;

    private void initDecoderTypes() {
        // The guard keeps a repeated initData from adding the three entries a second time.
        if (decoderTypes.size() > 0) {
            return;
        }
        // Positions: 0 is the intelligent decoder, 1 is hardware, 2 is software.
        decoderTypes.add(new DecoderTypeData(DecoderType.INTELLIGENT_DECODER, "智能解码（推荐）"));
        decoderTypes.add(new DecoderTypeData(DecoderType.HARDWARE, "硬解码"));
        decoderTypes.add(new DecoderTypeData(DecoderType.SOFTWARE, "软解码"));
    }

    /**
     * The adapter parameter shadows the field, so the field is reached through this.adapter. For
     * example, tapping position 1 stores the integer value of HARDWARE.
     */
    private void onDecoderSelected(BaseQuickAdapter adapter, View view, int position) {
        SettingsPrefs.getInstance().setDecodeMode(decoderTypes.get(position).getType().toInt());
        // Every row is rebound after the stored mode changes, not only the tapped one.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
        initDecoderTypes();
        // The adapter receives the same list instance that holds the three entries.
        adapter.setNewData(decoderTypes);
    }

    @Override
    protected void initViews() {
        startTime = System.currentTimeMillis();
        ImmersiveModeUtils.setStatusBarColor(this, R.color.color_dark);
        getWindow().setNavigationBarColor(Color.parseColor("#141414"));
        rvDecoder.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Declares that item changes do not change the RecyclerView's own size.
        rvDecoder.setHasFixedSize(true);
        adapter = new DecoderAdapter();
        rvDecoder.setAdapter(adapter);

        adapter.setOnItemClickListener(this::onDecoderSelected);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_decoder;
    }

    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
        // Any exception while building or sending the event is swallowed, so onPause always
        // completes after super.onPause.
        try {
            Map<String, Object> events = new HashMap<>();
            events.put("page_name", "解码方式");
            // Whole seconds rounded up: 1500 ms is reported as 2, and 0 ms as 0. startTime is set
            // again on resume, so each pause measures from the last resume.
            int duration = (int) Math.ceil((pauseTime - startTime) / 1000f);
            events.put("duration", duration);
            EventLogger.track("page_view", events);
        } catch (Exception e) {
        }
    }
}
