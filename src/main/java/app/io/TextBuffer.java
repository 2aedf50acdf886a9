package app.io;

/** A text buffer written in UTF-8 pieces (MiscHelper.parsePath). */
public final class TextBuffer {
    private final StringBuilder text = new StringBuilder();

    public TextBuffer writeUtf8(String s) {
        text.append(s);
        return this;
    }

    public String readUtf8() {
        return text.toString();
    }
}
