package app.video.list;

public final class FolderItem {
    public final String displayName;
    public final String folderPath;
    public final String bucketId;
    public final int id;
    /**
     * VideoViewHolder clears this on every item before setting it on one.
     */
    public boolean selected = false;

    public FolderItem(int id, String displayName, String folderPath, String bucketId) {
        this.displayName = displayName;
        this.folderPath = folderPath;
        this.bucketId = bucketId;
        this.id = id;
    }
}
