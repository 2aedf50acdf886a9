/*
 * Feeds a ViewPager with one fragment per LibraryCategory, in the order SettingsStore returns.
 * Songs get a GridRecyclerFragment and playlists a LinearRecyclerFragment. Every other category
 * gets a CategoryListFragment whose "kind" argument is the category's ordinal minus one. Item ids
 * are category ordinals, so FragmentPagerAdapter finds a category's fragment again after a
 * reorder. getItemPosition maps an existing fragment back to its category's new index, or to
 * POSITION_NONE once that category is gone.
 */
package adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

import app.musicplayer.ui.CategoryListFragment;
import app.musicplayer.ui.GridRecyclerFragment;
import app.musicplayer.ui.LinearRecyclerFragment;
import library.CategoryType;
import library.LibraryCategory;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

/**
 * One page per library category, in the order of the "library_categories" setting: songs, albums,
 * artists, genres and playlists by default.
 */
public class LibraryPagerAdapter extends FragmentPagerAdapter {
    public final FragmentActivity activity;
    /**
     * Weak references to the fragments currently instantiated, keyed by page position and kept in
     * step by instantiateItem and destroyItem; they do not keep a fragment alive.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentReferences = new SparseArray<>();
    public List<LibraryCategory> categories;

    public LibraryPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager) {
        // With this behavior, only the page on screen is moved to RESUMED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
        this.categories = SettingsStore.getInstance(activity).getLibraryCategories();
    }

    public void setCategories(List<LibraryCategory> categories) {
        this.categories = categories;
        // The pager then calls getItemPosition for each existing fragment to move or drop it.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        CategoryType type = categories.get(position).category;
        switch (type) {
            case SONGS:
                return new GridRecyclerFragment();
            case PLAYLISTS:
                return new LinearRecyclerFragment();
            default:
                CategoryListFragment fragment = new CategoryListFragment();
                Bundle args = new Bundle();
                // For example, ordinal 2 gives kind 1, and categoryOf adds the 1 back to get 2.
                args.putInt("kind", type.ordinal() - 1);
                fragment.setArguments(args);
                return fragment;
        }
    }

    /** The page's fragment class is tied to its category, so the item id is the category. */
    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter builds its fragment tag from this id, so a category keeps its
        // fragment whatever position it moves to.
        return categories.get(position).category.ordinal();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Super returns the fragment already held by the FragmentManager for this id, or calls
        // getItem to make one.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentReferences.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentReferences.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(Object fragment) {
        // Linear search for the page whose category id matches the fragment's.
        for (int i = 0; i < categories.size(); i++) {
            if (getItemId(i) == categoryOf((Fragment) fragment)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    private static long categoryOf(Fragment fragment) {
        if (fragment instanceof GridRecyclerFragment) {
            return CategoryType.SONGS.ordinal();
        }
        if (fragment instanceof LinearRecyclerFragment) {
            return CategoryType.PLAYLISTS.ordinal();
        }
        // Reverses the minus one applied to "kind" in getItem; requireArguments throws if the
        // fragment has no arguments.
        return fragment.requireArguments().getInt("kind") + 1;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (categories.get(position).category) {
            case SONGS:
                return activity.getString(R.string.songs);
            case ALBUMS:
                return activity.getString(R.string.albums);
            case ARTISTS:
                return activity.getString(R.string.artists);
            case GENRES:
                return activity.getString(R.string.genres);
            default:
                // Any category not listed above, playlists included, is titled "playlists".
                return activity.getString(R.string.playlists);
        }
    }
}
