/*
 * Builds texts by plain concatenation with no added spaces: format(3, 10, "i=", " n=") gives "i=3
 * n=10".
 */
package messages;

/** Message texts for SubList and DispatchRunnable. */
public final class IndexMessages {
    public static String format(int index, int size, String indexLabel, String sizeLabel) {
        return indexLabel + index + sizeLabel + size;
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
