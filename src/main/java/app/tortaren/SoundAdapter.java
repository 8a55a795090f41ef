/*
 * Shows Sound entries as thumbnail rows, circles the entry whose name equals selectedName, and
 * gives each row a SoundItemClickListener. The thumbnail source depends on the sound's type: 4
 * uses the current theme's icon, 5 loads the preview through Glide, and any other type looks up a
 * drawable by the icon name with a fallback image. The listener field is read by the click
 * listener and cast to SoundFragment there.
 */
package app.tortaren;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;
import java.util.List;

import viewutil.EventBusPoster;
import core.AppFilter;
import app.theme.AppInfoProvider;
import customtheme.SoundViewHolder;

public final class SoundAdapter extends RecyclerView.Adapter{

    /**
     * While this is null, row clicks do nothing.
     */
    public SoundSelectListener listener;
    public String selectedName;
    public List<Sound> sounds = new ArrayList<>();

    public SoundAdapter(final String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public final int getItemCount() {
        return this.sounds.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int n) {
        final SoundViewHolder holder = (SoundViewHolder) viewHolder;
        final Sound sound = this.sounds.get(n);
        // When no name is selected, binding position 0 stores that sound's name, so the first
        // sound becomes the default and stays selected on later binds.
        if (TextUtils.isEmpty(this.selectedName) && n == 0) {
            this.selectedName = sound.name;
        }
        // Selection is matched by name, so every sound with that name shows the circle.
        final boolean equals = this.selectedName.equals(sound.name);
        final View selectedCircle = holder.selectedCircle;
        if (equals) {
            selectedCircle.setVisibility(View.VISIBLE);
        }
        else {
            holder.selectedCircle.setVisibility(View.GONE);
        }
        // Reset because a recycled holder may have been padded for another row.
        holder.thumbnail.setPadding(0, 0, 0, 0);
        final int type = sound.type;
        if (type == 4) {
            // Falls back to ic_icon when there is no current theme or the theme has no icon.
            final AppInfoProvider provider = AppFilter.Blocklist.instance.currentTheme;
            Drawable icon = null;
            if (provider == null) {
                icon = null;
            }
            else {
                icon = provider.getIcon();
            }
            if (icon == null) {
                holder.thumbnail.setImageResource(R.drawable.ic_icon);
            }
            else {
                holder.thumbnail.setImageDrawable(icon);
            }
        }
        else if (type == 5) {
            Glide.with(holder.thumbnail.getContext()).load(sound.preview).into(holder.thumbnail);
        }
        else {
            Context context = holder.thumbnail.getContext();
            // getIdentifier returns 0 when the app package has no drawable with that name; for
            // example, a missing icon name gives 0 and the row shows sound_item_img.
            int identifier = context.getResources().getIdentifier(sound.icon, "drawable", context.getPackageName());
            if (identifier == 0) {
                context = holder.thumbnail.getContext();
                identifier = R.drawable.sound_item_img;
            }
            // If loading the drawable throws, the stack trace is printed and the same fallback
            // image is used.
            try {
                holder.thumbnail.setImageDrawable(ContextCompat.getDrawable(context, identifier));
            }
            catch (Exception ex) {
                ex.printStackTrace();
                holder.thumbnail.setImageResource(R.drawable.sound_item_img);
            }
        }
        // The selection state at bind time is passed in, so clicking the row that is already
        // selected does nothing.
        viewHolder.itemView.setOnClickListener(new SoundItemClickListener(this, equals, sound, holder, n));
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, final int n) {
        return new SoundViewHolder(EventBusPoster.inflate(viewGroup, R.layout.view_custom_theme_sound_item, viewGroup, false));
    }

    /**
     * Has no methods; the object set as listener is cast to SoundFragment when a row is clicked.
     */
    public interface SoundSelectListener {
    }
}
