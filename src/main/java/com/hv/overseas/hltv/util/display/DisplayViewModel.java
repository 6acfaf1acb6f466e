/*
 * Pairs a LiveData of Configuration values with a list of weakly referenced ConfigurationObserver
 * entries, each tagged with a Marker. Unregistering by marker removes the matching entry from the
 * list and detaches it from the LiveData.
 */
package com.hv.overseas.hltv.util.display;

import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

import app.display.Marker;

public class DisplayViewModel extends ViewModel {
    private final MutableLiveData<Configuration> configLiveData = new MutableLiveData<Configuration>();
    private final LinkedList<WeakReference<ConfigurationObserver>> observers = new LinkedList<>();

    public static class ConfigurationObserver implements Observer<Configuration> {
        private final Marker marker;

        public ConfigurationObserver(Marker marker) {
            this.marker = marker;
        }

        @Override
        public void onChanged(Configuration configuration) {

        }

    }

    public void unregisterOnConfigurationChangeListener(@NonNull Marker marker) {
        // Locking on the list guards iteration and removal against other threads that also lock
        // it.
        synchronized (observers) {
            for (Iterator<WeakReference<ConfigurationObserver>> it = this.observers.iterator(); it.hasNext();) {
                ConfigurationObserver observer = it.next().get();
                // Entries whose observer has been garbage collected are pruned as the scan passes
                // them. The scan stops at the first marker match, so stale entries after that
                // point remain.
                if (observer == null) {
                    it.remove();
                } else if (marker.equals(observer.marker)) {
                    it.remove();
                    this.configLiveData.removeObserver(observer);
                    return;
                }
            }
        }
    }
}
