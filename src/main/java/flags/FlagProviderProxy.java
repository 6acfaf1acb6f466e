/*
 * Client proxy for the IFlagProvider binder. Every getter writes the name, then the default value,
 * then the source. It sends a fixed transaction code (init 1, boolean 2, int 3, long 4, string 5),
 * reads one value of the matching type from the reply and recycles the reply. The argument order
 * and codes must match what the provider reads, or values will be misread.
 */
package flags;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.cast.OooO00o_2;
import com.google.android.gms.internal.cast.o0000O0_2;

import app.flags.ParcelUtils;
import wrapper.ObjectWrapper;

public final class FlagProviderProxy extends OooO00o_2 implements FlagProvider {
  FlagProviderProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.flags.IFlagProvider");
  }

  @Override
  public void init(ObjectWrapper objectWrapper) throws RemoteException {
    Parcel data = createRequestParcel();
    // init only sends the wrapper as a binder and reads no result.
    o0000O0_2.writeStrongInterface(data, objectWrapper);
    transactVoid(1, data);
  }

  @Override
  public boolean getBooleanFlagValue(String name, boolean defaultValue, int source) throws RemoteException {
    Parcel data = createRequestParcel();
    data.writeString(name);
    // Booleans go through ParcelUtils in both directions, so the encoding the provider uses must
    // match these helpers.
    ParcelUtils.writeBoolean(data, defaultValue);
    data.writeInt(source);
    Parcel reply = transactForResult(2, data);
    boolean value = ParcelUtils.readBoolean(reply);
    // The reply is recycled only after its value has been copied out.
    reply.recycle();
    return value;
  }

  @Override
  public int getIntFlagValue(String name, int defaultValue, int source) throws RemoteException {
    Parcel data = createRequestParcel();
    data.writeString(name);
    data.writeInt(defaultValue);
    data.writeInt(source);
    Parcel reply = transactForResult(3, data);
    // The int is read back with the same width the default was written with.
    int value = reply.readInt();
    reply.recycle();
    return value;
  }

  @Override
  public long getLongFlagValue(String name, long defaultValue, int source) throws RemoteException {
    Parcel data = createRequestParcel();
    data.writeString(name);
    data.writeLong(defaultValue);
    data.writeInt(source);
    Parcel reply = transactForResult(4, data);
    // Both the default and the result use 64-bit writes and reads to match the long type.
    long value = reply.readLong();
    reply.recycle();
    return value;
  }

  @Override
  public String getStringFlagValue(String name, String defaultValue, int source) throws RemoteException {
    Parcel data = createRequestParcel();
    data.writeString(name);
    data.writeString(defaultValue);
    data.writeInt(source);
    Parcel reply = transactForResult(5, data);
    // The string is read straight from the reply, so the result is whatever string the provider
    // wrote.
    String value = reply.readString();
    reply.recycle();
    return value;
  }
}
