/*
 * Rebuilds a MediaStatus from a Parcel of numbered fields. createFromParcel reads each header
 * until the parcel position reaches the end bound from Oooo0O0, stores ids 2 to 22 into locals of
 * matching type and hands any other id to Oooo0. It then passes end to OooOo00 and calls the
 * 21-argument MediaStatus constructor. Nested MediaInfo, AdBreakStatus, VideoInfo,
 * MediaLiveSeekableRange and MediaQueueData values are read through their own CREATOR, and queue
 * items through MediaQueueItem.CREATOR into a list.
 */
package app.cast2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.AdBreakStatus;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLiveSeekableRange;
import com.google.android.gms.cast.MediaQueueData;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.VideoInfo;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class MediaStatusCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new MediaStatus[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.Oooo0O0(parcel);
        // Local names do not follow the ids: for example i holds id 7 and i5 holds id 4, so check
        // the switch before renaming or reordering anything.
        boolean z = false;
        long[] jArr = null;
        String str = null;
        ArrayList arrayList = null;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        MediaInfo mediaInfo = null;
        AdBreakStatus adBreakStatus = null;
        VideoInfo videoInfo = null;
        MediaLiveSeekableRange mediaLiveSeekableRange = null;
        MediaQueueData mediaQueueData = null;
        // Defaults apply to absent ids, so a parcel with no fields gives null objects and array,
        // zero numbers and false flags.
        double d = 0.0d;
        double d2 = 0.0d;
        int i6 = 0;
        long j2 = 0;
        long j3 = 0;
        int i5 = 0;
        long j4 = 0;
        boolean z2 = false;
        // Each read must move the parcel position forward, or this loop would never reach end.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.OooOoOO(parcel);
            switch (SafeParcelReader.OooOo0(header)) {
                case 2:
                    // A repeated id replaces the earlier value, so the last one in the parcel
                    // wins.
                    mediaInfo = SafeParcelReader.OooOOO(parcel, header, MediaInfo.CREATOR);
                    break;
                case 3:
                    j4 = SafeParcelReader.OooOooo(parcel, header);
                    break;
                case 4:
                    i5 = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 5:
                    d = SafeParcelReader.OooOo(parcel, header);
                    break;
                case 6:
                    i6 = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 7:
                    i = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 8:
                    j2 = SafeParcelReader.OooOooo(parcel, header);
                    break;
                case 9:
                    j3 = SafeParcelReader.OooOooo(parcel, header);
                    break;
                case 10:
                    d2 = SafeParcelReader.OooOo(parcel, header);
                    break;
                case 11:
                    z = SafeParcelReader.OooOo0O(parcel, header);
                    break;
                case 12:
                    jArr = SafeParcelReader.OooOO0O(parcel, header);
                    break;
                case 13:
                    i2 = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 14:
                    i3 = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 15:
                    str = SafeParcelReader.OooOOOO(parcel, header);
                    break;
                case 16:
                    i4 = SafeParcelReader.OooOoo(parcel, header);
                    break;
                case 17:
                    // If id 17 is absent, the list stays null rather than empty.
                    arrayList = SafeParcelReader.OooOOoo(parcel, header, MediaQueueItem.CREATOR);
                    break;
                case 18:
                    z2 = SafeParcelReader.OooOo0O(parcel, header);
                    break;
                case 19:
                    adBreakStatus = SafeParcelReader.OooOOO(parcel, header, AdBreakStatus.CREATOR);
                    break;
                case 20:
                    videoInfo = SafeParcelReader.OooOOO(parcel, header, VideoInfo.CREATOR);
                    break;
                case 21:
                    mediaLiveSeekableRange = SafeParcelReader.OooOOO(parcel, header, MediaLiveSeekableRange.CREATOR);
                    break;
                case 22:
                    mediaQueueData = SafeParcelReader.OooOOO(parcel, header, MediaQueueData.CREATOR);
                    break;
                default:
                    SafeParcelReader.Oooo0(parcel, header);
                    break;
            }
        }
        SafeParcelReader.OooOo00(parcel, end);
        // Arguments run in ascending id order, 2 through 22, so this call lists j4 (id 3) and i5
        // (id 4) before i (id 7).
        return new MediaStatus(mediaInfo, j4, i5, d, i6, i, j2, j3, d2, z, jArr, i2, i3, str, i4, arrayList, z2, adBreakStatus, videoInfo, mediaLiveSeekableRange, mediaQueueData);
    }
}
