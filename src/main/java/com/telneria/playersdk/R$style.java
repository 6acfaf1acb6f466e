/*
 * Holds two style ids, MGBaseDialog and MGTransparentDialog, as consecutive compile-time int
 * constants, 2131820786 and 2131820787.
 */
package com.telneria.playersdk;

/**
 * Style definitions.
 */
public final class R$style {

    /**
     * R.style.MGBaseDialog
     */
    public static final int MGBaseDialog=2131820786;

    /**
     * R.style.MGTransparentDialog
     */
    public static final int MGTransparentDialog=2131820787;

    private R$style() {
    }
}
