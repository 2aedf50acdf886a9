package model;

/**
 * One MediaStore bucket (folder) of videos: its bucket id, display name, number of videos and the
 * path of its newest video. Two entries are equal when they have the same bucket id.
 */
public class VideoFolder {
    public String id;
    public String name;
    public int count;
    public String path;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VideoFolder)) {
            return false;
        }
        String other = ((VideoFolder) obj).id;
        return id == null ? other == null : id.equals(other);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }
}
