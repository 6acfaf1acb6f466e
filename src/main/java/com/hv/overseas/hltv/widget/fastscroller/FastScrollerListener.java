/*
 * Callbacks for the start and the stop of fast scrolling.
 */
package com.hv.overseas.hltv.widget.fastscroller;

public interface FastScrollerListener {

    void onScrollStart();

    void onScrollStop();
}
