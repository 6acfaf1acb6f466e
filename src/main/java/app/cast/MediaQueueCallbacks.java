/*
 * Callback set for media queue events: connection, errors, status and metadata updates, items
 * inserted, removed, reordered or changed, queue loads, clears and changes. Item positions and
 * identifiers arrive as int arrays.
 */
package app.cast;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.cast.MediaQueueItem;

import java.util.List;

public interface MediaQueueCallbacks {
    void onStatusUpdated();

    void onConnected();

    void onError(MediaError mediaError);

    void onItemsInserted(MediaQueueItem[] mediaQueueItemArray);

    void onItemsRemoved(int[] iArr);

    void onItemsInsertedAt(int[] iArr, int index);

    void onQueueLoaded();

    void onItemsReordered(int[] iArr);

    void onMetadataUpdated();

    void onItemsChanged(int[] iArr);

    void onQueueStatus(List itemList, List indexList, int value);

    void onMediaStatusCleared();

    void onQueueChanged();
}
