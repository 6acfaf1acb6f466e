/*
 * Holds one string, which only the constructor sets and has no setter.
 */
package app.model;

public class TextHolder {
    private String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
