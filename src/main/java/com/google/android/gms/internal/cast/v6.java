package com.google.android.gms.internal.cast;

/** The map from an analytics enum's wire numbers to its values (protobuf-lite enum map). */
interface v6 {
}
