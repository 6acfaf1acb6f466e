/*
 * Mutable holder for one media entry: name, URL, cover, title, duration and an enabled flag, each
 * filled through setters. Getters are provided for name, URL, cover and the enabled flag.
 */
package app.plugin;

public class MediaItem {

    private String name;
    private String url;
    private String cover;
    private String title;
    private int duration;
    /**
     * A primitive boolean, so a new item reads as disabled until setEnabled(true) is called.
     */
    private boolean enabled;

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
