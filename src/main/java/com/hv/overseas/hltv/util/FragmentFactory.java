package com.hv.overseas.hltv.util;

import androidx.fragment.app.Fragment;

/** Makes a fragment from its class's simple name, for the pages that are named that way. */
public class FragmentFactory {
    private static final String[] PACKAGES = {
            "com.hv.overseas.hltv.ui.fragment.", "com.hv.overseas.hltv.ui.fragment.sub."};

    /** A new instance of the named fragment, or null when no such fragment exists. */
    public static Fragment createFragment(String simpleName) {
        for (String pkg : PACKAGES) {
            try {
                return (Fragment) Class.forName(pkg + simpleName).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException ignored) {
                // not in this package
            }
        }
        return null;
    }
}
