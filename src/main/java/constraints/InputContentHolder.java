package constraints;

/**
 * Holds the four views activity/VideoActivity keeps: back arrow, banner container, banner shimmer
 * and pager.
 */
public final class InputContentHolder {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
}
