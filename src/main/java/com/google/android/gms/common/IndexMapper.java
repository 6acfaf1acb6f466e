package com.google.android.gms.common;

final class IndexMapper {
    // Maps a zero-based index to its one-based value; unknown indices map to 1
    static int toValue(int value) {
        int[] intToString = {1, 2, 3};
        for (int i = 0; i < 3; i++) {
            int val = intToString[i];
            if (val == 0) {
                throw null;
            }
            // Example: 0 gives 1, 2 gives 3, 5 gives 1.
            if (val - 1 == value) return val;
        }
        return 1;
    }
}
