/*
 * Builds the main and sub label text for a handle Y position, given the list adapter.
 */
package com.hv.overseas.hltv.widget.fastscroller;

import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

public interface ITimeLineFloatLabelCreator {
    Pair<String, String> createFloatLabel(RecyclerView.Adapter<?> adapter, float handleY);
}
