/*
 * Draws date group headers for a RecyclerView whose adapter is a MatchAdapter, plus one header
 * pinned to the top that the next group pushes up as it arrives. getItemOffsets leaves a gap above
 * every item: the full header height above the first item of a group and 4 px above the rest.
 * onDraw paints the headers and strips into those gaps, and onDrawOver then paints the pinned
 * header over the finished list. All three do nothing unless the adapter is a MatchAdapter, and
 * onDrawOver also needs a LinearLayoutManager. The two paints and textRect are shared by every
 * draw, and each text measurement overwrites textRect.
 */
package com.hv.overseas.hltv.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hv.overseas.hltv.ui.adapter.MatchAdapter;
import com.hv.overseas.hltv.util.DateUtils2;
import com.hv.overseas.hltv.util.DensityUtil;

/**
 * 描述：顶部吸顶的Decoration
 */
public class StickyTopDecoration extends RecyclerView.ItemDecoration {

    /**
     * Fills both the group header band and the thin strip between items; its color is read once,
     * in the constructor.
     */
    private final Paint headPaint;
    private final Paint textPaint;
    /**
     * Reused buffer for title measurements, so no Rect is allocated per frame; it holds only the
     * bounds of the most recently measured title.
     */
    private final Rect textRect;
    // RecyclerView中Item的分区标题高度
    private final int groupHeaderHeight = DensityUtil.dp(38.0F);

    public StickyTopDecoration(Context context) {
        // 初始化分区标题背景色画笔
        headPaint = new Paint();
        headPaint.setColor(context.getResources().getColor(2131099750));
        // 初始化分区标题字体样式
        textPaint = new Paint();
        textPaint.setTextSize(DensityUtil.dp(12.0F));
        textPaint.setColor(context.getResources().getColor(2131099876));
        textRect = new Rect();
    }

    private int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density * 0.5f);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getAdapter() instanceof MatchAdapter) {
            MatchAdapter adapter = (MatchAdapter) parent.getAdapter();
            // 对视图的位置进行判断，如果是当前分组的第一个位置，则需要偏移出一个悬浮框的高度
            if (adapter.shouldShowHeader(parent.getChildLayoutPosition(view))) { // 判断是否为每组第一个
                // This gap equals groupHeaderHeight, and onDraw fills it with the header for that
                // group.
                outRect.set(0, groupHeaderHeight, 0, 0);
            } else {
                // A raw 4 px (not converted from dp) that matches the strip height onDraw paints
                // above items that are not group starts.
                outRect.set(0, (int) 4, 0, 0);
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (parent.getAdapter() instanceof MatchAdapter) {
            MatchAdapter adapter = (MatchAdapter) parent.getAdapter();
            // Only attached children are walked, so items scrolled off screen get no header or
            // strip.
            final int childCount = parent.getChildCount();// 当前显示的Item数量
            // 拿到除去padding的有效区域
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            // 遍历每一个显示的Item，在其上方的偏移区域中绘制
            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                // A header or strip is painted only when the full groupHeaderHeight band above the
                // item lies below the top padding. For example, with paddingTop 0 and a 114 px
                // header, an item whose top is at 80 px gets nothing, and that area is left to the
                // pinned header from onDrawOver.
                int position = parent.getChildLayoutPosition(view);// 拿到当前的位置
                // 判断是否为每组第一个
                if (adapter.shouldShowHeader(position) && view.getTop() - groupHeaderHeight - parent.getPaddingTop() >= 0) {
                    // 绘制背景
                    c.drawRect(left, view.getTop() - groupHeaderHeight, right, view.getTop(), headPaint);
                    // 绘制组标题
                    String title = DateUtils2.getDateLabel(DateUtils2.parseDayToMillis(adapter.getDateTitle(position))) + " " + DateUtils2.formatWeekday(DateUtils2.parseDayToMillis(adapter.getDateTitle(position)));
                    // Centers the text horizontally: x is half the parent width minus half the
                    // measured title width.
                    textPaint.getTextBounds(title, 0, title.length(), textRect);
                    // The baseline is the middle of the header band plus half the text height,
                    // then raised by 5 dp. For example, with item top 300, header 114 and text
                    // height 30, that is 300 - 57 + 15 = 258, minus dp(5).
                    c.drawText(title, parent.getWidth() / 2 - textRect.width() / 2, view.getTop() - (float) groupHeaderHeight / 2 + (float) textRect.height() / 2 - DensityUtil.dp(5.0F), textPaint);
                } else if (view.getTop() - groupHeaderHeight - parent.getPaddingTop() >= 0) {
                    // 不是每个组的第一个，则绘制一条矮一点的背景
                    c.drawRect(left, view.getTop() - (float) 4, right, view.getTop(), headPaint);
                }
            }
        }
    }

    /**
     * Runs after the items are drawn, so the pinned header covers any item content that scrolls
     * under the top padding.
     */
    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (parent.getAdapter() instanceof MatchAdapter) {
            MatchAdapter adapter = (MatchAdapter) parent.getAdapter();
            // 获取布局管理器
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
            // 获取当前RecyclerView最顶部显示的Item的位置
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            // 获取ViewHolder
            RecyclerView.ViewHolder viewHolder = parent.findViewHolderForAdapterPosition(position);
            // If no holder is bound at that position, for example when the list is empty, nothing
            // is pinned.
            if (viewHolder == null) {
                return;
            }
            // 获取ViewHolder绑定的View
            View view = viewHolder.itemView;
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int top = parent.getPaddingTop();
            // 下一个Item是新分组的第一个时，吸顶标题随当前Item的底部一起被顶上去
            if (adapter.shouldShowHeader(position + 1)) {
                // The min keeps the header at full height until the item's bottom comes within
                // groupHeaderHeight of the top padding. For example, with header 114, paddingTop 0
                // and item bottom 80, bottom becomes 80 and the band shrinks to 0..80.
                int bottom = top + Math.min(groupHeaderHeight, view.getBottom() - parent.getPaddingTop());
                c.drawRect(left, top, right, bottom, headPaint);
                String title = DateUtils2.getDateLabel(DateUtils2.parseDayToMillis(adapter.getDateTitle(position))) + " " + DateUtils2.formatWeekday(DateUtils2.parseDayToMillis(adapter.getDateTitle(position)));
                textPaint.getTextBounds(title, 0, title.length(), textRect);
                // The baseline is measured from the clipped bottom rather than from top, so the
                // title slides up together with the shrinking band.
                c.drawText(title, parent.getWidth() / 2 - textRect.width() / 2, bottom - (float) groupHeaderHeight / 2 + (float) textRect.height() / 2 - DensityUtil.dp(5.0F), textPaint);
            } else { // 否则在顶部固定绘制完整的分组标题
                // 绘制背景
                c.drawRect(left, top, right, top + groupHeaderHeight, headPaint);
                // 绘制分组标题
                String title = DateUtils2.getDateLabel(DateUtils2.parseDayToMillis(adapter.getDateTitle(position))) + " " + DateUtils2.formatWeekday(DateUtils2.parseDayToMillis(adapter.getDateTitle(position)));
                textPaint.getTextBounds(title, 0, title.length(), textRect);
                c.drawText(title, parent.getWidth() / 2 - textRect.width() / 2, top + (float) groupHeaderHeight / 2 + (float) textRect.height() / 2 - DensityUtil.dp(5.0F), textPaint);
            }
        }
    }
}
