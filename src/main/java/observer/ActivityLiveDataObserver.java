/*
 * Routes a LiveData value to one of five activity screens, chosen by the type index given at
 * construction. Each branch casts the shared host to its own activity class and the emitted object
 * to the value type it expects, then updates that activity's view binding. A sound cover URL loads
 * into the cover image, and a typeface goes to every preview text view. A non-blank avatar URL
 * loads through an avatar transform, a non-blank designer name fills the designer label, and a
 * list of positions refreshes those wallpaper adapter rows. If the type and host don't match, the
 * casts throw ClassCastException on the first emission.
 */
package observer;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import base.BindingActivity;

import customtheme.PreviewHolder;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.red.heartbeat.live.R;
import com.bralerix.sound.ui.SoundContentActivity;
import com.bralerix.tortaren.DiyThemeSaveActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.ui.ThemeContentActivity;
import com.bralerix.ui.result.WallpaperResultActivity;

import kotlin.text.StringsKt;

import java.util.List;

import com.bumptech.glide.request.RequestOptions;

import app.ui.binding.ActivityThemeContentBinding;
import app.ui.binding.BaseSoundDetailBinding;
import app.ui.binding.ThemeDetailBinding;

import app.transform.AvatarTransform;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLiveDataObserver implements Observer {
    /**
     * Picks the branch in onChanged: 0 to 3 select their own case, and every other value falls to
     * the wallpaper-list branch.
     */
    public final int type;
    /**
     * The activity this observer writes into; its runtime class must be the one the chosen branch
     * casts to.
     */
    public final BindingActivity host;

    @Override
    public final void onChanged(final Object o) {
        switch (type) {
            case 0: {
                final SoundContentActivity soundContentActivity = (SoundContentActivity)host;
                final String s3 = (String)o;
                Intrinsics.checkNotNullParameter(soundContentActivity, "this$0");
                // The same color resource serves as placeholder and error image, so a pending or
                // failed load shows a plain background, and centerCrop fills the cover view.
                Glide.with(soundContentActivity).load(s3).placeholder(R.color.item_default_background).error(R.color.item_default_background).apply(new RequestOptions().centerCrop()).into(((BaseSoundDetailBinding)soundContentActivity.getBinding()).coverImage);
                return;
            }
            case 1: {
                final DiyThemeSaveActivity diyThemeSaveActivity = (DiyThemeSaveActivity)host;
                final Typeface typeface = (Typeface)o;
                Intrinsics.checkNotNullParameter(diyThemeSaveActivity, "this$0");
                // A null typeface is ignored, so the preview keeps its current fonts.
                if (typeface != null) {
                    final PreviewHolder previewHolder = diyThemeSaveActivity.mPreviewHolder;
                    // Throws if the preview holder has not been assigned yet, so values must only
                    // arrive after the activity has created it.
                    if (previewHolder == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mPreviewHolder");
                        throw null;
                    }
                    final TextView[] textViews = previewHolder.textViews;
                    Intrinsics.checkNotNullExpressionValue(textViews, "mPreviewHolder.textViews");
                    for (int length = textViews.length, i = 0; i < length; ++i) {
                        textViews[i].setTypeface(typeface);
                    }
                }
                return;
            }
            case 2: {
                final Sticker2ContentActivity sticker2ContentActivity = (Sticker2ContentActivity)host;
                final String s2 = (String)o;
                Intrinsics.checkNotNullParameter(sticker2ContentActivity, "this$0");
                // Only a non-null, non-blank URL is loaded; for null, empty or whitespace-only
                // input the avatar view keeps whatever it already shows.
                if (((s2 == null || StringsKt.isBlank(s2)) ? 1 : 0) == 0) {
                    Glide.with(sticker2ContentActivity).asBitmap().load(s2).apply(new RequestOptions().placeholder(R.drawable.placeholder_avatar).centerCrop().error(R.drawable.placeholder_avatar).transform(new AvatarTransform(sticker2ContentActivity))).into(((ThemeDetailBinding)sticker2ContentActivity.getBinding()).avatarImage);
                }
                return;
            }
            case 3: {
                final ThemeContentActivity themeContentActivity = (ThemeContentActivity)host;
                final String s = (String)o;
                Intrinsics.checkNotNullParameter(themeContentActivity, "this$0");
                ((ActivityThemeContentBinding)themeContentActivity.getBinding()).reserveView.setVisibility(View.GONE);
                // The reserve view above is hidden for every value, blank or not, but only a
                // non-blank name is formatted into theme_designer_name and shown.
                if (((s == null || StringsKt.isBlank(s)) ? 1 : 0) == 0) {
                    ((ActivityThemeContentBinding)themeContentActivity.getBinding()).designerText.setText(themeContentActivity.getString(R.string.theme_designer_name, s));
                }
                return;
            }
            default: {
                final WallpaperResultActivity wallpaperResultActivity = (WallpaperResultActivity)host;
                final List list = (List)o;
                Intrinsics.checkNotNullParameter(wallpaperResultActivity, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "changed");
                // Each element is an adapter position. For example, [2, 5] calls
                // notifyItemChanged(2) and then notifyItemChanged(5), so only those rows rebind.
                // An empty list does nothing, and a null list already failed the check above.
                for (final Number next : (Iterable<Number>)list) {
                    final int intValue = next.intValue();
                    final RecyclerView.Adapter adapter = wallpaperResultActivity.wallpaperAdapter;
                    // The adapter must be initialized before the first list arrives, or this
                    // throws.
                    if (adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("wallpaperAdapter");
                        throw null;
                    }
                    adapter.notifyItemChanged(intValue);
                }
                return;
            }
        }
    }

    /**
     * Pairs the host with a branch index; nothing checks that they match until a value is
     * delivered.
     */
    public ActivityLiveDataObserver(BindingActivity activity, int i) {
        type = i;
        host = activity;
    }
}
