/*
 * Pages a list of banners through a ViewPager, each page showing a 16:9 image with a one-line
 * title laid over its bottom edge. instantiateItem builds the page, adds it to the container and
 * wires its click to the listener from setOnBannerClickListener, which receives the page view and
 * its position. destroyItem removes the view again. Because the page view is returned as its own
 * key, isViewFromObject compares by identity.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.pagedata.BannerInfo;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.ImageSizeUtils;

import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader2;

import app.display.ScreenMetrics;

public class BannerPagerAdapter extends PagerAdapter {
  /**
   * Null until setOnBannerClickListener is called, and clicks before then are dropped.
   */
  private OnBannerClickListener clickListener;
  /**
   * When false, each page is narrowed by 75dp and uses the fully rounded title background. When
   * true, the page spans the full screen width and uses the top-rounded background.
   */
  private boolean fullWidth = false;
  private LayoutInflater inflater;
  /**
   * A null list yields zero pages.
   */
  private List<BannerInfo> banners;

  public interface OnBannerClickListener {
    void onBannerClick(View view, int i);
  }

  public BannerPagerAdapter(Context context, List<BannerInfo> listList) {
    this.inflater = LayoutInflater.from(context);
    this.banners = listList;
  }

  private void bindItemClick(View view, int i) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public void onClick(View view2) {
        if (BannerPagerAdapter.this.clickListener != null) {
          // The position is the adapter index captured when the page was built, so it maps back
          // into banners.
          BannerPagerAdapter.this.clickListener.onBannerClick(view, i);
        }
      }
    });
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
    viewGroup.removeView((View) obj);
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public int getCount() {
    List<BannerInfo> list = this.banners;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  @NonNull
  @SuppressLint({"InflateParams", "MissingInflatedId"})
  public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
    View inflate = this.inflater.inflate(R.layout.item_banner_2, (ViewGroup) null);
    BannerInfo bannerInfo = this.banners.get(i);
    ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
    // Example: on a 1080 px screen where 75dp comes to 240 px, the width is 840 and the height is
    // 840*9/16 = 472 (472.5 floored).
    int screenWidth = ScreenMetrics.getScreenWidth() - DensityUtil.dp2px(this.fullWidth ? 0.0f : 75.0f);
    int i2 = (screenWidth * 9) / 16;
    ImageSizeUtils.setSize(imageView, screenWidth, i2);
    ImageLoader2.getInstance().display(imageView, new DisplayOptions.DisplayOptionsBuilder().setText(bannerInfo.getImage()).setLoadingResId(R.drawable.default_cover_10).setSize(screenWidth, i2).setErrorResId(DensityUtil.dp2px(!this.fullWidth ? 10.0f : 0.0f)).setLoadingResId(R.drawable.default_cover_10).build());
    FrameLayout frameLayout = (FrameLayout) inflate.findViewById(R.id.title_layout_fl);
    // A new title view is created for each page, and each page's title container comes from a
    // fresh inflate, so titles never pile up.
    TextView textView = new TextView(inflate.getContext());
    textView.setTextSize(16.0f);
    textView.setTextColor(Color.parseColor("#ffffff"));
    textView.setMaxLines(1);
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setPadding(DensityUtil.dp2px(15.0f), 0, DensityUtil.dp2px(15.0f), 0);
    textView.setMaxEms(20);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
    layoutParams.gravity = 8388691;
    layoutParams.bottomMargin = DensityUtil.dp2px(20.0f);
    frameLayout.addView(textView, layoutParams);
    frameLayout.setBackgroundResource(this.fullWidth ? R.drawable.shape_top_round_title_bg_dark : R.drawable.shape_round_title_bg_dark);
    ImageSizeUtils.setSize(frameLayout, screenWidth, -2);
    textView.setText(bannerInfo.getName());
    // Unlike BannerAdapter, the page is added with an explicit width and height equal to the image
    // box.
    viewGroup.addView(inflate, new ViewGroup.LayoutParams(screenWidth, i2));
    // The click handler reads clickListener when the click happens, so a listener set after pages
    // exist still receives their clicks.
    bindItemClick(inflate, i);
    return inflate;
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  @SuppressLint({"InflateParams"})
  public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
    return view == obj;
  }

  public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
    this.clickListener = onBannerClickListener;
  }
}
