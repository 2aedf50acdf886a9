/*
 * Turns three parallel arrays into the pages of a RecyclerView-backed pager. urls alone sets the
 * page count, and each bind reads the same index from titles and subtitles, so both must be at
 * least as long as urls. Each page inflates item_intro, and PageHolder looks up its three views
 * once. activity must be set before the first bind, because every image load is started from it.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * The intro pages of IntroActivity's ViewPager2: page i shows the image at urls[i] (a placeholder
 * until it loads), titles[i] and subtitles[i].
 */
public final class IntroPagerAdapter extends RecyclerView.Adapter<IntroPagerAdapter.PageHolder> {
    public AppCompatActivity activity;
    public String[] urls;
    public String[] titles;
    public String[] subtitles;

    @Override
    public final int getItemCount() {
        // A null urls array yields an empty pager instead of a crash; titles and subtitles are not
        // checked here.
        return urls == null ? 0 : urls.length;
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intro, parent, false));
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        holder.title.setText(titles[position]);
        holder.subtitle.setText(subtitles[position]);
        // Glide ties the load to the activity's lifecycle and shows intro_placeholder until the
        // image arrives; a new load into a reused holder's ImageView replaces the one started
        // earlier.
        Glide.with(activity).load(urls[position]).placeholder(R.drawable.intro_placeholder).into(holder.image);
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView subtitle;

        public PageHolder(View view) {
            super(view);
            image = view.findViewById(R.id.intro_image);
            title = view.findViewById(R.id.intro_title);
            subtitle = view.findViewById(R.id.intro_subtitle);
        }
    }
}
