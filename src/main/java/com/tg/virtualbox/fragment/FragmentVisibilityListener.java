/*
 * A single-method listener for a boolean visibility change, which @RestrictTo limits to
 * library-internal use.
 */
package com.tg.virtualbox.fragment;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface FragmentVisibilityListener {
    void onFragmentVisibilityChanged(boolean z);
}
