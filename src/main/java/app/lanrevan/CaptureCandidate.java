package app.lanrevan;

/** A scroll-capture candidate that LanreVanHelper sorts. */
public final class CaptureCandidate {
}
