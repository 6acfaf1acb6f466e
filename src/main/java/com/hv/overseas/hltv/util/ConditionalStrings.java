package com.hv.overseas.hltv.util;

public final class ConditionalStrings {
    // Returns the selected value, or an empty string when it is null
    public static final String chooseString(boolean hasConcreteValue, String concreteValue, String fallbackText) {
        // A null chosen value gives an empty string, never the other argument.
        return hasConcreteValue ? concreteValue != null ? concreteValue : "" : fallbackText != null ? fallbackText : "";
    }
}
