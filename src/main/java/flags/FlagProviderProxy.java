package flags;

import android.os.IBinder;

import flagsupport.RemoteProxy;

/**
 * The descriptor must equal the service's exact string, or calls are rejected.
 */
public final class FlagProviderProxy extends RemoteProxy implements FlagProvider {
  FlagProviderProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.flags.IFlagProvider");
  }
}
