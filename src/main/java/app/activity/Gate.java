/*
 * Two boolean checks, isEnabled and isActive, for implementers to report.
 */
package app.activity;

public interface Gate {

    boolean isEnabled();

    boolean isActive();

}
