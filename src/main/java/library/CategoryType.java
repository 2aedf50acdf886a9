package library;

/**
 * The library tabs, in their default order.
 */
public enum CategoryType {
    SONGS, ALBUMS, ARTISTS, GENRES, PLAYLISTS
}
