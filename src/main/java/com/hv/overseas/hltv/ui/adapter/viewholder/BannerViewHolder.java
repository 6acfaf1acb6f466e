/*
 * Shows a BannerItem's BannerInfo list in an UltraViewPager that the constructor sets up once as
 * an infinitely looping carousel, with the neighbouring pages visible at the sides. Each bind
 * installs a new page-change listener and a new BannerPagerAdapter. Shortly after attaching the
 * adapter, it moves the pager to item 1.
 */
package com.hv.overseas.hltv.ui.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.AbsMultiListItem;
import com.hv.overseas.hltv.model.pagedata.BannerInfo;
import com.hv.overseas.hltv.model.pagedata.BannerItem;
import com.hv.overseas.hltv.ui.adapter.BannerPagerAdapter;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.TelneRiaLogger;
import com.hv.overseas.hltv.widget.ultraviewpager.UltraViewPager;
import com.hv.overseas.hltv.widget.ultraviewpager.transformer.ScaleTransformer;

import java.util.List;

public class BannerViewHolder extends BaseHomeCardViewHolder {
    private UltraViewPager viewPager;
    private String tag = "BannerViewHolder";

    public BannerViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.viewPager);
        // Keeps up to two pages built on each side of the current one, so the neighbours that show
        // past the unclipped edges are ready.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAutoMeasureHeight(false);
        viewPager.setPageTransformer(false, new ScaleTransformer(1.0f));
        viewPager.setInfiniteLoop(true);

        // With clipping turned off, pages lying in the padding and margins beside the current page
        // stay visible, which the item and scroll margins below depend on.
        viewPager.setClipToPadding(false);
        viewPager.setClipChildren(false);
        viewPager.setPageRatio(0,1);
        viewPager.setItemMargin(DensityUtil.dp2px(7.5f), 0, DensityUtil.dp2px(7.5f), 0);//一页多显示
        viewPager.setInfiniteRatio(1);
        viewPager.setScrollMargin(DensityUtil.dp2px(30f),DensityUtil.dp2px(30f));

    }

    @Override
    public void bindItem(AbsMultiListItem item) {
        if (item instanceof BannerItem) {
            // Any Throwable raised while building or attaching the adapter is caught and dropped.
            // A bind that fails part way keeps whatever was set before the failure.
            try {
                List<BannerInfo> bannerInfoList = ((BannerItem) item).getBannerInfoList();
                // This listener replaces the one from any earlier bind. Only scroll events are
                // logged.
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        TelneRiaLogger.logWithTag(tag, "onPageScrolled-----> position:" + position
                                + ",positionOffset:" + positionOffset
                                + ",positionOffsetPixels:" + positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(context, bannerInfoList);
                bannerPagerAdapter.setOnBannerClickListener((view, position) -> {
                    onItemClick(view, position);
                });
                viewPager.setAdapter(bannerPagerAdapter);
                // The move to item 1 runs 80 ms after the adapter is set, not in the same call.
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(1);
                    }
                },80);
            } catch (Throwable throwable) {
            }
        }
    }

    private static void onItemClick(View view, int position) {
    }
}
