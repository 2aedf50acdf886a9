package app.io;

/** A slash-separated file path. */
public final class FilePath {
    public final String text;

    public FilePath(String text) {
        this.text = text;
    }

    /** The last segment. */
    public String name() {
        return text.substring(text.lastIndexOf('/') + 1);
    }
}
