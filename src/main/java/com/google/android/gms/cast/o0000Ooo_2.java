/*
 * Rebuilds a MediaQueueData from a parcel with ten fields numbered 2 to 11: strings, ints, a long,
 * a boolean, a nested container metadata and a MediaQueueItem list, passed to the constructor in
 * field-number order.
 */
package com.google.android.gms.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class o0000Ooo_2 implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.Oooo0O0(in);
        String entityId = null, queueType = null, queueName = null;
        long startTimeMillis = 0;
        MediaQueueContainerMetadata mediaQueueContainerMetadata = null;
        ArrayList mediaQueueItemList = null;
        // Ints start at 0, the long at 0 and the boolean at false; these are what the constructor
        // sees when a field is absent.
        int repeatMode = 0, startIndex = 0, queueSize = 0;
        boolean isQueueOrderShuffled = false;
        while (in.dataPosition() < end) {
            int mask = SafeParcelReader.OooOoOO(in);
            switch (SafeParcelReader.OooOo0(mask)) {
                case 2 -> entityId = SafeParcelReader.OooOOOO(in, mask);
                case 3 -> queueType = SafeParcelReader.OooOOOO(in, mask);
                case 4 -> repeatMode = SafeParcelReader.OooOoo(in, mask);
                case 5 -> queueName = SafeParcelReader.OooOOOO(in, mask);
                // Field 6 is one object read with the MediaQueueContainerMetadata creator, field 8
                // a list built with the MediaQueueItem creator; both stay null if absent.
                case 6 -> mediaQueueContainerMetadata = SafeParcelReader.OooOOO(in, mask, MediaQueueContainerMetadata.CREATOR);
                case 7 -> startIndex = SafeParcelReader.OooOoo(in, mask);
                case 8 -> mediaQueueItemList = SafeParcelReader.OooOOoo(in, mask, MediaQueueItem.CREATOR);
                case 9 -> queueSize = SafeParcelReader.OooOoo(in, mask);
                case 10 -> startTimeMillis = SafeParcelReader.OooOooo(in, mask);
                case 11 -> isQueueOrderShuffled = SafeParcelReader.OooOo0O(in, mask);
                // Other numbers go to Oooo0 and change nothing.
                default -> SafeParcelReader.Oooo0(in, mask);
            }
        }
        SafeParcelReader.OooOo00(in, end);
        return new MediaQueueData(entityId, queueType, repeatMode, queueName, mediaQueueContainerMetadata, startIndex, mediaQueueItemList, queueSize, startTimeMillis, isQueueOrderShuffled);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MediaQueueData[size];
    }
}
