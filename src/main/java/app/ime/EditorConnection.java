package app.ime;

/** The editor connection MiscHelper.deleteSpansAround batches its delete in. */
public interface EditorConnection {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
