package app.player.aidl;

import android.os.IInterface;

/**
 * A bound client's listener, kept by MediaService in a RemoteCallbackList.
 */
public interface IMediaListener extends IInterface {
}
