// Stand-in for the banner library (a renamed Youth Banner 1.4 fork, not served here): a
// ViewPager of images that turns by itself, with a title, a sub-title and page dots over its
// bottom edge. Set it up with the setters, then call start(); pages and clicks count from 0.
package com.evroren.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evroren.banner.loader.ImageLoader;
import com.evroren.banner.view.BannerViewPager;

import java.util.ArrayList;
import java.util.List;

import app.event.OnValueListener;

/**
 * Builds a pager of image pages with a dark strip along its bottom for a title, a sub-title, a
 * page number and dots, which the style picks between. The setters only store settings. start()
 * rebuilds the dots, sets a new adapter, shows page 0 and schedules turnPage. turnPage re-posts
 * itself every delayTime milliseconds while there is more than one page. A touch or a detach
 * cancels it, and a touch ending or a re-attach schedules it again.
 */
public class Banner extends FrameLayout {

    private final BannerViewPager viewPager;
    private final TextView titleView;
    private final TextView subTitleView;
    private final TextView numIndicator;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> images = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<String> subTitles = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnValueListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int bannerStyle = 1;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private boolean autoPlay = true;
    private boolean showIndicator = true;
    private int delayTime = 2000;
    private boolean started;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1) {
                // From the last page this jumps straight back to page 0 with no scroll animation.
                // Youth Banner instead adds a copy page at each end, so its loop keeps sliding the
                // same way.
                int next = (viewPager.getCurrentItem() + 1) % count;
                viewPager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        viewPager.setId(R.id.bannerViewPager);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setPadding(dp(10), dp(4), dp(10), dp(6));
        bottom.setBackgroundColor(0x66000000);
        titleView = text(context, R.id.bannerTitle, 14);
        subTitleView = text(context, R.id.bannerSubTitle, 12);
        numIndicator = text(context, R.id.numIndicator, 12);
        indicator = new LinearLayout(context);
        indicator.setId(R.id.circleIndicator);
        indicator.setGravity(Gravity.CENTER_VERTICAL);
        bottom.addView(titleView);
        bottom.addView(subTitleView);
        bottom.addView(numIndicator);
        bottom.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * 0 no indicator, 1 dots, 2 page number, 3 page number and title, 4 dots and title,
     * 5 dots with the title beside them.
     */
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The entries, one page each; the image loader turns each into its view. */
    public Banner setImages(List<?> images) {
        this.images.clear();
        if (images != null) this.images.addAll(images);
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) this.titles.addAll(titles);
        return this;
    }

    /** A second, smaller line under each page's title. */
    public Banner setMatchTitles(List<String> subTitles) {
        this.subTitles.clear();
        if (subTitles != null) this.subTitles.addAll(subTitles);
        return this;
    }

    /** 5 left, 6 centre, 7 right. */
    public Banner setIndicatorGravity(int type) {
        indicatorGravity = type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setShowIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        return this;
    }

    /** Milliseconds each page stays before the next one turns in. */
    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    /** Called with the position of the page tapped. */
    public Banner setOnBannerClickListener(OnValueListener listener) {
        clickListener = listener;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    /** Shows the entries given so far from the first page, and turns the pages if auto-play is on. */
    public Banner start() {
        handler.removeCallbacks(turnPage);
        boolean dots = bannerStyle == 1 || bannerStyle == 4 || bannerStyle == 5;
        indicator.removeAllViews();
        if (dots && showIndicator && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), dp(3), dp(3), dp(3));
                indicator.addView(dot, lp);
            }
        }
        ((LinearLayout.LayoutParams) indicator.getLayoutParams()).gravity = indicatorGravity;
        indicator.setVisibility(indicator.getChildCount() > 0 ? VISIBLE : GONE);
        viewPager.setAdapter(new Pages());
        viewPager.setScrollable(images.size() > 1);
        viewPager.setCurrentItem(0, false);
        showPage(0);
        started = true;
        startAutoPlay();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnPage);
        super.onDetachedFromWindow();
    }

    private void startAutoPlay() {
        handler.removeCallbacks(turnPage);
        if (started && autoPlay && images.size() > 1) handler.postDelayed(turnPage, delayTime);
    }

    private void showPage(int position) {
        boolean withTitle = bannerStyle >= 3 && bannerStyle <= 5;
        setLine(titleView, withTitle ? at(titles, position) : null);
        setLine(subTitleView, withTitle ? at(subTitles, position) : null);
        boolean number = (bannerStyle == 2 || bannerStyle == 3) && showIndicator && !images.isEmpty();
        setLine(numIndicator, number ? (position + 1) + "/" + images.size() : null);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? Color.WHITE : 0x80AAAAAA);
            indicator.getChildAt(i).setBackground(shape);
        }
        View bottom = (View) titleView.getParent();
        bottom.setVisibility(titleView.getVisibility() == VISIBLE || subTitleView.getVisibility() == VISIBLE
                || numIndicator.getVisibility() == VISIBLE || indicator.getVisibility() == VISIBLE ? VISIBLE : GONE);
    }

    private static String at(List<String> list, int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    private static void setLine(TextView view, String text) {
        view.setText(text);
        view.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    private TextView text(Context context, int id, int sp) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setTextColor(Color.WHITE);
        view.setTextSize(sp);
        view.setSingleLine(true);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            Object entry = images.get(position);
            ImageView view = imageLoader != null ? imageLoader.createImageView(getContext(), entry) : null;
            if (view == null) view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(view, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.displayImage(getContext(), entry, view);
            view.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onValue(position);
            });
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
