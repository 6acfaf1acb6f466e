/*
 * Holds a checked flag fixed at construction and a dirty flag that starts false and can be set.
 */
package app.model;

public class ToggleState {
    private boolean checked;
    private boolean dirty;

    public ToggleState(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
