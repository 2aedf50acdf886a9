package loaders;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import loading.DataLoader;

/**
 * LoaderManager callbacks of the music screens. The activities answer onCreateLoader(Bundle),
 * onLoadFinished(Object) and onLoaderReset(); the library fragments answer createLoader, setItems
 * and clearItems. Every method has a default, so a class may implement only the names it uses.
 */
public interface LoaderCallbacks extends LoaderManager.LoaderCallbacks<Object> {
    default DataLoader onCreateLoader(Bundle args) {
        return createLoader(args);
    }

    default DataLoader createLoader(Bundle args) {
        return null;
    }

    default void onLoadFinished(Object data) {
        setItems(data);
    }

    default void setItems(Object data) {
    }

    default void onLoaderReset() {
        clearItems();
    }

    default void clearItems() {
    }

    @Override
    default Loader<Object> onCreateLoader(int id, Bundle args) {
        return onCreateLoader(args);
    }

    @Override
    default void onLoadFinished(Loader<Object> loader, Object data) {
        onLoadFinished(data);
    }

    @Override
    default void onLoaderReset(Loader<Object> loader) {
        onLoaderReset();
    }
}
