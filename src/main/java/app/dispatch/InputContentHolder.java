package app.dispatch;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content committed by an input method (DispatchAdapter.commitContent); as a unit of work it
 * carries an id (DispatchRunnable type 0).
 */
public abstract class InputContentHolder {
    public Object id;

    public abstract void requestPermission();

    public abstract Object inputContentInfo();

    public abstract ClipDescription getDescription();

    public abstract Uri contentUri();

    public abstract Uri linkUri();
}
