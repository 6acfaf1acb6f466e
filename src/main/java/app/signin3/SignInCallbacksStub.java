/*
 * Receives binder transactions for the sign-in callbacks interface. The constructor passes the
 * interface descriptor string to BinderStub. dispatchTransaction switches on the transaction code
 * and reads, in order, the parcelables each code carries. It hands only the zak response to
 * onSignInResponse, which subclasses supply.
 */
package app.signin3;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import app.common.BinderStub;
import com.google.android.gms.internal.cast.o0000O0_2;

public abstract class SignInCallbacksStub extends BinderStub implements SignInCallbacks {
    public SignInCallbacksStub() {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 3:
                // Only sign-in responses (code 8) are forwarded; other payloads are read and dropped
                ConnectionResult connectionResult = o0000O0_2.readParcelable(data, ConnectionResult.CREATOR);
                // Values come off the parcel in sequence, so ConnectionResult must be read before
                // zaa.
                zaa accountResult = o0000O0_2.readParcelable(data, zaa.CREATOR);
                break;
            case 4:
            case 6:
                Status status = o0000O0_2.readParcelable(data, Status.CREATOR);
                break;

            case 7:
                // Case 7 reuses the status variable declared under case 4, since every case shares
                // the switch's scope.
                status = o0000O0_2.readParcelable(data, Status.CREATOR);
                GoogleSignInAccount acct = o0000O0_2.readParcelable(data, GoogleSignInAccount.CREATOR);
                break;
            case 8:
                zak response = o0000O0_2.readParcelable(data, zak.CREATOR);
                onSignInResponse(response);
                break;
            case 9:
                zag info = o0000O0_2.readParcelable(data, zag.CREATOR);
                break;
            default:
                // Codes not listed, such as 5, return false without writing anything to reply.
                return false;
        }
        // Each handled code, including those whose payload is dropped, answers with a no-exception
        // reply.
        reply.writeNoException();
        return true;
    }
}
