package app.path;

/** Makes file paths (MiscHelper.parsePath, fromFile). */
public interface PathSource {
}
