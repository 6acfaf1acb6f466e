/*
 * Pages a list of cards through a ViewPager, one image per page. instantiateItem inflates a page,
 * sizes its image to a 16:9 box derived from the screen width, starts loading the image from the
 * card's post URL, and adds the page to the container. destroyItem removes that same view.
 * isViewFromObject matches pages by identity because the page view itself is the key object.
 */
package com.hv.overseas.hltv.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.hv.overseas.hltv.R;
import com.hv.overseas.hltv.model.bean.TabDetailData;
import com.hv.overseas.hltv.util.DensityUtil;
import com.hv.overseas.hltv.util.ImageSizeUtils;

import java.util.List;

import imageloader.DisplayOptions;
import imageloader.ImageLoader2;

import app.display.ScreenMetrics;

public class BannerAdapter extends PagerAdapter {
  /**
   * May be null, in which case getCount reports zero pages and instantiateItem is never reached.
   */
  private List<TabDetailData.HomeDetail.HorizontalData.CardData> cards;
  private LayoutInflater inflater;
  /**
   * Stays false unless it is set within this class; while it is false, each page is 75dp narrower
   * than the screen.
   */
  private boolean fullWidth;

  public BannerAdapter(Context context, List<TabDetailData.HomeDetail.HorizontalData.CardData> cards) {
    this.inflater = LayoutInflater.from(context);
    this.cards = cards;
  }

  private void bindItemClick(View view, int i) {
    view.setOnClickListener(new View.OnClickListener() {
      @Override // android.view.View.OnClickListener
      public void onClick(View view2) {
        BannerAdapter.this.getClass();
      }
    });
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
    viewGroup.removeView((View) obj);
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  public int getCount() {
    List<TabDetailData.HomeDetail.HorizontalData.CardData> list = this.cards;
    if (list == null) {
      return 0;
    }
    return list.size();
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  @NonNull
  @SuppressLint({"InflateParams", "MissingInflatedId"})
  public Object instantiateItem(@NonNull ViewGroup viewGroup, int i) {
    // Inflated with no parent, so the page has no layout params until addView gives it default
    // ones.
    View inflate = this.inflater.inflate(R.layout.item_banner_2, (ViewGroup) null);
    TabDetailData.HomeDetail.HorizontalData.CardData cardData = this.cards.get(i);
    ImageView imageView = (ImageView) inflate.findViewById(R.id.image);
    // Example: on a 1000 px screen where 75dp comes to 200 px, the image is 800 wide and 800*9/16
    // = 450 high. Integer division floors any fraction.
    int screenWidth = ScreenMetrics.getScreenWidth() - DensityUtil.dp2px(this.fullWidth ? 0.0f : 75.0f);
    int i2 = (screenWidth * 9) / 16;
    ImageSizeUtils.setSize(imageView, screenWidth, i2);
    // The image is requested at the same width and height just set on the view.
    ImageLoader2.getInstance().display(imageView, new DisplayOptions.DisplayOptionsBuilder().setText(cardData.getPostUrl()).setLoadingResId(R.drawable.default_cover_10).setSize(screenWidth, i2).setErrorResId(DensityUtil.dp2px(!this.fullWidth ? 10.0f : 0.0f)).setLoadingResId(R.drawable.default_cover_10).build());
    bindItemClick(inflate, i);
    // The page must be in the container before it is returned, since ViewPager expects
    // instantiateItem to have added it.
    viewGroup.addView(inflate);
    return inflate;
  }

  @Override // androidx.viewpager.widget.PagerAdapter
  @SuppressLint({"InflateParams"})
  public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
    return view == obj;
  }

  public void setOnBannerClickListener(OnBannerClickListener onBannerClickListener) {
  }

  public interface OnBannerClickListener {
  }
}
