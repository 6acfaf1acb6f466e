/*
 * Default focus offset: with gravity 2 the left edge goes where the item is centred, e.g. nav 1000
 * px and item 200 px give 400; any other gravity gives 0.
 */
package com.hv.overseas.hltv.widget.tab;

import android.view.View;

public class NavDefaultFocusItemOffsetListener implements RecyclerNav.NavFocusItemOffsetListener {
    // 2：居中，1：靠左
    public int gravity = 2;

    /**
     * 获取应该显示在屏幕中的位置
     */
    @Override
    public int getFocusItemOffset(View view, RecyclerNav navView) {
        if (gravity == 2) {
            return (navView.getWidth() - view.getWidth()) / 2;
        } else if (gravity == 1) {
            return 0;
        }
        return 0;
    }
}
