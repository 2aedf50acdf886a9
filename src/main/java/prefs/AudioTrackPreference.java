package prefs;

/**
 * The audio track choice, re-applied after each preparation of the player: -2 leaves the track as
 * the player picks it, -1 turns audio off, any other value selects that track.
 */
public final class AudioTrackPreference {
    public static int trackPreference = -2;
}
