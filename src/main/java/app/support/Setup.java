package app.support;

/** Set up by MiscHelper's one-argument constructor with a level. */
public final class Setup {
    public final int level;

    public Setup(int level) {
        this.level = level;
    }
}
