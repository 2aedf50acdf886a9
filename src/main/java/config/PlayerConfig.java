package config;

/**
 * Player options shared by every player view: stretch to fill, and the player mode pushed once by
 * the background-audio button.
 */
public final class PlayerConfig {
    public static boolean scaleEnabled;
    public static boolean modePending;
    public static int mode;
}
