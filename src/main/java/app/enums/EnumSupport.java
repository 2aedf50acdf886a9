package app.enums;

/** Maps a path direction code to the ordinal PathBuilder switches on (0 counter-clockwise, 1 clockwise). */
public final class EnumSupport {
    public static int ordinalOf(int code) {
        return code;
    }
}
