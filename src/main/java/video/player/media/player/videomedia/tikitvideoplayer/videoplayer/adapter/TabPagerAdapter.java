/*
 * FragmentPagerAdapter over a caller-supplied list of fragments, with one page per list element.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    public final FragmentActivity context;
    public final ArrayList fragments;

    public TabPagerAdapter(FragmentActivity activity, FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager);
        this.fragments = arrayList;
        this.context = activity;
    }

    @Override
    public final Fragment getItem(int i) {
        // Returns the instance already in the list rather than creating one; a non-Fragment
        // element makes the cast throw.
        return (Fragment) this.fragments.get(i);
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Positions 0 and 1 each get their own string resource. Every other position, including
        // any beyond 2, shares the third title.
        Context mContext = this.context;
        if (i == 0) {
            return mContext.getString(2131951654);
        }
        if (i == 1) {
            return mContext.getString(2131951795);
        }
        return mContext.getString(2131952036);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }
}
