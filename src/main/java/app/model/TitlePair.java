/*
 * Mutable bean holding a title and a subtitle. Both stay null until their setters are called.
 */
package app.model;

public class TitlePair {
    private String title;
    private String subtitle;

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
