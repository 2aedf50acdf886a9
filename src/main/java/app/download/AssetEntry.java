package app.download;

/** An entry AssetFileLoader reads from the asset. */
public final class AssetEntry {
}
