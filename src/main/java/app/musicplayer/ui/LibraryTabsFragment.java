/*
 * Hosts the library pages in a ViewPager with a TabLayout and rebuilds the page set when the
 * library_categories preference changes. onCreateView wraps the inflated layout in a
 * DispatchHolder whose first slot is the pager and second slot is the tabs. onViewCreated attaches
 * a LibraryPagerAdapter and registers for preference changes, and onDestroyView removes that
 * registration. On a category change, the page that was showing is looked up in the new set,
 * selected, and stored as last_start_page. Child pages cast their parent to this class to reach it
 * and its activity.
 */
package app.musicplayer.ui;

import adapters.LibraryPagerAdapter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import loaders.LoaderCallbacks;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import app.playback.PlaybackStateHelper;
import app.dispatch.DispatchHolder;
import app.view.ViewFinder;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

public class LibraryTabsFragment extends BaseFragment implements LoaderCallbacks, ViewPager.OnPageChangeListener, SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Null until onViewCreated; the preference listener is registered after this is set, so the
     * listener can rely on it.
     */
    public LibraryPagerAdapter adapter;
    /**
     * Created in onCreateView: first is the ViewPager and second is the TabLayout, and both are
     * read through casts.
     */
    public DispatchHolder binding;

    /**
     * The three page-change callbacks are needed by the interface but do nothing.
     */
    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageSelected(int i) {
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        // Only the category list is handled; every other key is ignored.
        if ("library_categories".equals(str)) {
            LibraryPagerAdapter libraryPagerAdapter = this.adapter;
            int currentItem = ((ViewPager) this.binding.first).getCurrentItem();
            // Finds the page currently shown, preferring the live fragment the adapter tracks for
            // that position; if the reference is missing or cleared, getItem supplies one.
            WeakReference weakReference = (WeakReference) libraryPagerAdapter.fragmentReferences.get(currentItem);
            Fragment fragment = (weakReference == null || weakReference.get() == null) ? libraryPagerAdapter.getItem(currentItem) : (Fragment) weakReference.get();
            // Installs the new categories, then sets the offscreen limit to count minus 1 so all
            // pages stay alive (4 categories give a limit of 3), and hides the tabs when only one
            // category is left.
            this.adapter.setCategories(SettingsStore.getInstance(getActivity()).getLibraryCategories());
            ((ViewPager) this.binding.first).setOffscreenPageLimit(this.adapter.categories.size() - 1);
            int itemPosition = this.adapter.getItemPosition(fragment);
            // A negative position means the old page is not among the new categories, so the pager
            // falls back to the first page.
            if (itemPosition < 0) {
                itemPosition = 0;
            }
            ((ViewPager) this.binding.first).setCurrentItem(itemPosition);
            SharedPreferences.Editor edit = ((SharedPreferences) SettingsStore.getInstance(getContext()).prefs).edit();
            // The index actually selected is stored; apply() writes it without blocking.
            edit.putInt("last_start_page", itemPosition);
            edit.apply();
            ((TabLayout) this.binding.second).setVisibility(this.adapter.categories.size() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent and not attached; the root is cast to LinearLayout below.
        View inflate = layoutInflater.inflate(2131558492, null, false);
        // i holds the id currently being looked up, so the exception below names whichever view
        // was missing.
        int i = R.id.pager;
        ViewPager viewPager = ViewFinder.findView(R.id.pager, inflate);
        if (viewPager != null) {
            i = R.id.tabs;
            TabLayout tabLayout = ViewFinder.findView(R.id.tabs, inflate);
            if (tabLayout != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                this.binding = new DispatchHolder(linearLayout, viewPager, tabLayout, 26);
                return linearLayout;
            }
        }
        // Reached only when the pager or the tabs view is absent from the layout.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Built on the child fragment manager so the page fragments belong to this fragment; the
        // offscreen limit starts at 4 and is recomputed from the category count on change.
        this.adapter = new LibraryPagerAdapter(getActivity(), getChildFragmentManager());
        ((ViewPager) this.binding.first).setAdapter(this.adapter);
        ((ViewPager) this.binding.first).setOffscreenPageLimit(4);
        ((TabLayout) this.binding.second).setupWithViewPager((ViewPager) this.binding.first);
        ((TabLayout) this.binding.second).setVisibility(this.adapter.categories.size() == 1 ? View.GONE : View.VISIBLE);
        ((ViewPager) this.binding.first).addOnPageChangeListener(this);
        // Registered here (and dropped in onDestroyView) so a change of the categories rebuilds
        // the tabs.
        ((SharedPreferences) SettingsStore.getInstance(getActivity()).prefs).registerOnSharedPreferenceChangeListener(this);
        // The mini player is made visible each time the library view is created.
        PlaybackStateHelper.setMiniPlayerVisible(true);
    }

    @Override
    public final void onDestroyView() {
        ((SharedPreferences) SettingsStore.getInstance(getActivity()).prefs).unregisterOnSharedPreferenceChangeListener(this);
        // Removes the registration made in onViewCreated, so later preference changes no longer
        // reach a destroyed view's binding.
        super.onDestroyView();
    }
}
