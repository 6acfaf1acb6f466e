/*
 * Binder callback interface for events from a cast device controller: application connect,
 * disconnect, status and stop failure, text and binary messages, volume, standby, device setup and
 * status, session stop, and errors. Every method may throw RemoteException.
 * CastDeviceControllerListenerStub decodes incoming transactions into these calls.
 */
package app.cast;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zza;
import com.google.android.gms.cast.internal.zzab;

public interface CastDeviceControllerListener extends IInterface {
    void onApplicationConnected(ApplicationMetadata applicationMetadata, String str, String str2, boolean z) throws RemoteException;

    void onApplicationDisconnected(int i) throws RemoteException;

    void onApplicationStatus(zzab applicationStatus) throws RemoteException;

    void onApplicationStatusChanged(int i) throws RemoteException;

    void onApplicationStopFailed(int i) throws RemoteException;

    void onBinaryMessageReceived(String str, byte[] bArr) throws RemoteException;

    void onDeviceSetupChanged(int i) throws RemoteException;

    void onDeviceStatusChanged(zza deviceStatus) throws RemoteException;

    void onError(int i) throws RemoteException;

    void onMessageStatus(String str, long j, int i) throws RemoteException;

    void onNamespaceAcknowledged(String str, long j) throws RemoteException;

    void onSessionStopped(int i) throws RemoteException;

    void onStandbyChanged(int i) throws RemoteException;

    void onTextMessageReceived(String str, String str2) throws RemoteException;

    void onVolumeChanged(String str, double d, boolean z) throws RemoteException;
}
