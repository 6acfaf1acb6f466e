/*
 * Orders Google Sign-In Scope objects by comparing the strings each returns from OooOOOo, through
 * one shared INSTANCE. Both arguments are cast to Scope, so any other type throws
 * ClassCastException.
 */
package app.auth2;

import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Comparator;

public final class ScopeComparator implements Comparator {
    public static final ScopeComparator INSTANCE = new ScopeComparator();

    private ScopeComparator() {
    }

    @Override
    public final int compare(Object o, Object o1) {
        Scope scope = (Scope) o;
        Scope scope2 = (Scope) o1;
        Parcelable.Creator<GoogleSignInAccount> creator = GoogleSignInAccount.CREATOR;
        return scope.OooOOOo().compareTo(scope2.OooOOOo());
    }
}
