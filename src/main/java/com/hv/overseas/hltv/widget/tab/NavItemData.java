/*
 * Item record: an opaque payload plus the view type NavAdapter reports.
 */
package com.hv.overseas.hltv.widget.tab;

public class NavItemData {
    //用于扩展
    public Object innerData = null;
    //用于扩展
    public int viewType = 0;
}
