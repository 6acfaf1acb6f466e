/*
 * Declares an empty final class with no members or behavior.
 */
package com.hv.overseas.hltv.util;

public final class ReservedUtilA {
}
