/*
 * Shows a one-row language picker, and on a tap switches the app locale and restarts the app.
 * initViews finds the list and back button and wires back to finish. initData, which uses the list
 * found by initViews, attaches an adapter over the shared languages list and then fills it. Each
 * bound row shows a check mark only when its code equals the language AppUtils reports as current.
 */
package com.hv.overseas.hltv.ui.activity;


import com.hv.overseas.hltv.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.base.BaseActivity;
import com.hv.overseas.hltv.model.pagedata.SetBean;
import com.hv.overseas.hltv.util.AdapterUtils;
import com.hv.overseas.hltv.util.AppUtils;
import com.hv.overseas.hltv.util.RestartUtils;
import com.hv.overseas.hltv.util.StatusBarUtils;
import com.hv.overseas.hltv.widget.safewidget.SafeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import language.LanguageHelper;

public class LanguageActivity extends BaseActivity {
    private RecyclerView.Adapter<AdapterUtils.RecyclerViewHolder> adapter;
    private ImageView backButton;
    private SafeRecyclerView languageList;
    /**
     * The adapter reads this same list instance, so rows added later appear only after
     * notifyDataSetChanged.
     */
    private List<SetBean> languages = new ArrayList();
    private RelativeLayout titleBar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        StatusBarUtils.setTranslucentStatus(this);
        StatusBarUtils.setLightStatusBar(this, true);
    }

    @Override
    protected void initViews() {
        super.initViews();
        this.languageList = (SafeRecyclerView) findViewById(R.id.rv_list);
        ImageView imageView = (ImageView) findViewById(R.id.back);
        this.backButton = imageView;
        imageView.setOnClickListener(view -> onBackClick(view));
        this.titleBar = (RelativeLayout) findViewById(R.id.top_view);
    }

    @Override
    protected void initData() {
        super.initData();
        // This needs languageList, which initViews assigns, so it relies on initViews having run
        // first.
        this.languageList.setLayoutManager(new LinearLayoutManager(this.activityContext));
        this.adapter = AdapterUtils.createAdapter(this.activityContext, this.languages, R.layout.item_language,
                (AdapterUtils.OnItemBindListener<SetBean>) (i, recyclerViewHolder, setBean) -> bindLanguageItem(i, recyclerViewHolder, setBean));
        this.languageList.setAdapter(this.adapter);
        // The list has exactly one entry, with code "zh". The code is compared against AppUtils'
        // current language and passed to Locale.
        SetBean setBean = new SetBean();
        setBean.setIcon(R.mipmap.icon_language_in);
        setBean.setCode("zh");
        setBean.setName("简体中文");
        this.languages.add(setBean);
        this.adapter.notifyDataSetChanged();
    }

    private void bindLanguageItem(int i, AdapterUtils.RecyclerViewHolder recyclerViewHolder, SetBean setBean) {
        ImageView imageView = (ImageView) recyclerViewHolder.findView(R.id.iv_image);
        TextView textView = (TextView) recyclerViewHolder.findView(R.id.tv_name);
        ImageView imageView2 = (ImageView) recyclerViewHolder.findView(R.id.iv_select);
        textView.setText(setBean.getName());
        imageView.setImageDrawable(getResources().getDrawable(setBean.getIcon()));
        // Check mark only on the language currently in use
        imageView2.setVisibility(AppUtils.getSupportedLanguage().equals(setBean.getCode()) ? 0 : 8);
        // The click listener is set again on every bind because row holders are reused for
        // different items.
        recyclerViewHolder.itemView.setOnClickListener(view -> onLanguageSelected(setBean, view));
    }

    private void onLanguageSelected(SetBean setBean, View view) {
        // The restart happens only when LanguageHelper.setLocale returns true. A false result
        // leaves the screen open with nothing else happening.
        if (LanguageHelper.setLocale(this.activityContext, new Locale(setBean.getCode()))) {
            Context context = this.activityContext;
            if (context != null) {
                RestartUtils.restartApp(context);
            }
        }
    }

    private void onBackClick(View view) {
        finish();
    }
}
