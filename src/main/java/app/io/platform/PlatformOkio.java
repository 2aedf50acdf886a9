package app.io.platform;

import app.io.FilePath;
import app.io.TextBuffer;

/** Turns buffered text into a FilePath. */
public final class PlatformOkio {
    public static FilePath toPath(TextBuffer buffer, boolean normalize) {
        return new FilePath(buffer.readUtf8());
    }
}
