/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.hv.overseas.hltv.util;

public final class EmptyMarkerEight {
}
