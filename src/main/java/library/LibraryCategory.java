package library;

/**
 * One library tab as stored (Gson) in the "library_categories" preference.
 */
public class LibraryCategory {
    public CategoryType category;

    public LibraryCategory(CategoryType category) {
        this.category = category;
    }
}
