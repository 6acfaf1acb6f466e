/*
 * Wraps a ViewPager in a RelativeLayout to make a banner pager. LoopAdapter adds one extra
 * position at each end and repeats the caller's pages infiniteRatio times. When scrolling settles
 * on an end position, the page-change listener jumps the pager to the matching inner position.
 * LoopPager measures its height from a width ratio, the current page or the tallest page, and
 * padding supplies the side margins where neighbouring pages show. Changing loop settings notifies
 * the adapter, which rebuilds every page.
 */
package com.hv.overseas.hltv.widget.ultraviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager: a ViewPager inside a RelativeLayout that can loop (position 0 stands for the last
 * page, the last position for the first; the pager jumps back once it settles there), shows the
 * neighbouring pages in the side margins and, unless its height is fixed, is as tall as its
 * tallest page.
 */
public class UltraViewPager extends RelativeLayout {
    private final LoopPager pager;
    private LoopAdapter loopAdapter;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private boolean infiniteLoop;
    private int infiniteRatio = 1;
    private boolean autoMeasureHeight;
    private int ratioWidth;
    private int ratioHeight;
    private int itemLeft, itemTop, itemRight, itemBottom;
    private int scrollLeft, scrollRight;

    public UltraViewPager(Context context) {
        this(context, null);
    }

    public UltraViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new LoopPager(context);
        // Pages in the padding area are still drawn, which is what makes the neighbours visible in
        // the scroll margins.
        pager.setClipToPadding(false);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Example with 3 pages and ratio 1: count is 5. Position 0 shows page 2 and jumps
                // to 3, which also shows page 2. Position 4 shows page 0 and jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE && loopAdapter != null && loopAdapter.looping()) {
                    int count = loopAdapter.getCount();
                    int current = pager.getCurrentItem();
                    if (current == 0) {
                        // The jump is not animated, so the same page stays on screen.
                        pager.setCurrentItem(count - 2, false);
                    } else if (current == count - 1) {
                        pager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setAdapter(PagerAdapter adapter) {
        if (loopAdapter != null) {
            // Unregisters from the old adapter so its changes no longer refresh this pager.
            loopAdapter.detach();
        }
        loopAdapter = adapter == null ? null : new LoopAdapter(adapter);
        pager.setAdapter(loopAdapter);
        if (loopAdapter != null && loopAdapter.looping()) {
            // Position 1 shows the first real page when looping.
            pager.setCurrentItem(1, false);
        }
    }

    public void setCurrentItem(int item) {
        // Takes a pager position, so with looping the real page is item minus one, modulo the page
        // count.
        pager.setCurrentItem(item);
    }

    public void setOffscreenPageLimit(int limit) {
        pager.setOffscreenPageLimit(limit);
    }

    public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(reverseDrawingOrder, transformer);
    }

    /** Replaces the listener set before; positions are the pager's own (loop positions included). */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = listener;
        if (listener != null) {
            pager.addOnPageChangeListener(listener);
        }
    }

    public void setInfiniteLoop(boolean infiniteLoop) {
        this.infiniteLoop = infiniteLoop;
        if (loopAdapter != null) {
            // The count depends on infiniteLoop, so the wrapper has to report a change.
            loopAdapter.notifyDataSetChanged();
        }
    }

    /** How many times the pages repeat between the two loop ends (at least once). */
    public void setInfiniteRatio(int infiniteRatio) {
        this.infiniteRatio = Math.max(1, infiniteRatio);
        if (loopAdapter != null) {
            loopAdapter.notifyDataSetChanged();
        }
    }

    /** True: the height follows the current page; false: the tallest page, unless the height is fixed. */
    public void setAutoMeasureHeight(boolean autoMeasureHeight) {
        this.autoMeasureHeight = autoMeasureHeight;
        requestLayout();
    }

    /** Height = width * height / width of the pages; a zero part turns the ratio off. */
    public void setPageRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    /** Space around each page; neighbouring pages are left + right apart. */
    public void setItemMargin(int left, int top, int right, int bottom) {
        itemLeft = left;
        itemTop = top;
        itemRight = right;
        itemBottom = bottom;
        applyMargins();
    }

    /** Room at the sides where the neighbouring pages show. */
    public void setScrollMargin(int left, int right) {
        scrollLeft = left;
        scrollRight = right;
        applyMargins();
    }

    private void applyMargins() {
        // For example, scroll margins of 40 and item margins of 8 each give 48 px of padding per
        // side and a 16 px gap between pages.
        pager.setPadding(scrollLeft + itemLeft, itemTop, scrollRight + itemRight, itemBottom);
        pager.setPageMargin(itemLeft + itemRight);
    }

    @Override
    public void setClipChildren(boolean clipChildren) {
        super.setClipChildren(clipChildren);
        // pager is still null if this runs from the superclass constructor.
        if (pager != null) {
            pager.setClipChildren(clipChildren);
        }
    }

    @Override
    public void setClipToPadding(boolean clipToPadding) {
        super.setClipToPadding(clipToPadding);
        if (pager != null) {
            pager.setClipToPadding(clipToPadding);
        }
    }

    private class LoopPager extends ViewPager {
        LoopPager(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int pageWidth = width - getPaddingLeft() - getPaddingRight();
            // For example, width 1080 with 48 px side padding gives a 984 px page; at 16:9 that is
            // 553 px plus top and bottom padding. An UNSPECIFIED width has no usable size, so it
            // is skipped.
            if (ratioWidth > 0 && ratioHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
                int height = pageWidth * ratioHeight / ratioWidth + getPaddingTop() + getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                // Let the pager add its pages, then take the height of the current (or tallest) one.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY));
                int height = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    // With autoMeasureHeight only the current page counts; otherwise the tallest
                    // of the pages that currently exist wins.
                    if (autoMeasureHeight && !isCurrent(child)) {
                        continue;
                    }
                    // Measuring at the exact page width with unlimited height gives each page's
                    // natural height.
                    child.measure(MeasureSpec.makeMeasureSpec(Math.max(pageWidth, 0), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    height = Math.max(height, child.getMeasuredHeight());
                }
                // With no pages this leaves only the padding.
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        private boolean isCurrent(View child) {
            // Pages are keyed by pager position, so the current item's object is found directly.
            Object page = loopAdapter == null ? null : loopAdapter.pageAt(getCurrentItem());
            return page != null && loopAdapter.isViewFromObject(child, page);
        }
    }

    /** Wraps the caller's adapter; with looping, position p shows page (p - 1) mod n. */
    private class LoopAdapter extends PagerAdapter {
        private final PagerAdapter adapter;
        private final android.util.SparseArray<Object> pages = new android.util.SparseArray<>();

        private final DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                // Passes the inner adapter's changes on, so the count and pages are rebuilt.
                notifyDataSetChanged();
            }
        };

        LoopAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            adapter.registerDataSetObserver(observer);
        }

        void detach() {
            adapter.unregisterDataSetObserver(observer);
        }

        boolean looping() {
            // A single page never loops, so it gets no extra end positions.
            return infiniteLoop && adapter.getCount() > 1;
        }

        int toReal(int position) {
            int n = adapter.getCount();
            // Java's % can be negative: with n = 3, position 0 gives (-1 % 3 + 3) % 3 = 2.
            return looping() ? ((position - 1) % n + n) % n : position;
        }

        Object pageAt(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            // With 3 pages and ratio 2 this is 8 positions: 0 and 7 are the loop ends.
            return looping() ? adapter.getCount() * infiniteRatio + 2 : adapter.getCount();
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            adapter.startUpdate(container);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Two pager positions can map to the same real page, for example 1 and 4 with 3 pages,
            // so the inner adapter may be asked for one index twice.
            Object page = adapter.instantiateItem(container, toReal(position));
            pages.put(position, page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            pages.remove(position);
            adapter.destroyItem(container, toReal(position), object);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            adapter.finishUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return adapter.isViewFromObject(view, object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Every page is destroyed and recreated on each notifyDataSetChanged, so no page keeps
            // a stale position after the count changes.
            return POSITION_NONE;
        }
    }
}
