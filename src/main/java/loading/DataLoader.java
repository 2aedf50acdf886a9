package loading;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loader base of the music screens: load() runs off the main thread, the result is kept and
 * delivered again while the loader lives.
 */
public abstract class DataLoader extends AsyncTaskLoader<Object> {
    public final Context context;
    public Object data;

    public DataLoader(Context context) {
        super(context);
        this.context = context;
    }

    public abstract Object load();

    @Override
    public final Object loadInBackground() {
        return load();
    }

    @Override
    public void deliverResult(Object data) {
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        data = null;
    }
}
