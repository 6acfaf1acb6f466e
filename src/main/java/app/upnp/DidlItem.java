/*
 * Plain mutable record for one DIDL-Lite item: its id and parent container id, title, creator,
 * size and the URIs of its resource and album art. The constructor fills every field through the
 * setters, each can be replaced later, and nothing is validated, so nulls are kept as given.
 */
package app.upnp;

public class DidlItem {

    private String id;
    private String parentId;
    private String title;
    private String creator;
    private long size;
    private String resourceUri;
    private String albumArtUri;

    /**
     * Argument order differs from field order: size sits between title and resourceUri, and
     * creator comes after resourceUri; since most arguments are Strings, a misordered call still
     * compiles.
     */
    public DidlItem(String id, String parentId, String title, long size, String resourceUri, String creator, String albumArtUri) {
        this.setId(id);
        this.setParentId(parentId);
        this.setTitle(title);
        this.setSize(size);
        this.setResourceUri(resourceUri);
        this.setCreator(creator);
        this.setAlbumArtUri(albumArtUri);
    }

    public void setResourceUri(String resourceUri) {
        this.resourceUri = resourceUri;
    }

    public String getTitle() {
        return title;
    }

    public String getResourceUri() {
        return resourceUri;
    }

    public String getParentId() {
        return parentId;
    }

    public String getCreator() {
        return creator;
    }

    public String getId() {
        return id;
    }

    public long getSize() {
        return size;
    }

    public String getAlbumArtUri() {
        return albumArtUri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setAlbumArtUri(String albumArtUri) {
        this.albumArtUri = albumArtUri;
    }

    public void setId(String id) {
        this.id = id;
    }
}
